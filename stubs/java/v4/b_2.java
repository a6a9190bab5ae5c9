// Stand-in for the Mobile Ads query loader (R8 name v4.b_2): W3 starts a query for a format, c.f() gives its info.
package v4;

public class b_2 {
    public Object g;
    public b_2 c;
    public String format;

    public b_2 W3(Object context, Object request, String format, Object extra, Object listener) {
        b_2 query = new b_2();
        query.format = format;
        query.c = query;
        return query;
    }

    public Object f() {
        return new com.google.android.gms.ads.query.QueryInfo(this.format);
    }
}
