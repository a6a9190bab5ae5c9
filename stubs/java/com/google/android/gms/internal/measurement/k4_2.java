// Stand-in for the Phenotype content-provider config store (R8 name k4_2): resolver a, uri d, projection I.
package com.google.android.gms.internal.measurement;

public class k4_2 {
    public static final String[] I = {"key", "value"};
    public final android.content.ContentResolver a;
    public final android.net.Uri d;

    public k4_2(android.content.ContentResolver resolver, android.net.Uri uri) {
        this.a = resolver;
        this.d = uri;
    }
}
