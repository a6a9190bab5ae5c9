// Stand-in for Mobile Ads' LoadAdError (play-services-ads is not served): a code b and its message c (R8 names of the fields behind getCode and getMessage).
package com.google.android.gms.ads;

public final class LoadAdError {
    public final int b;
    public final Object c;

    public LoadAdError(int code, String message) {
        this.b = code;
        this.c = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + this.b + ", message=" + this.c + "}";
    }
}
