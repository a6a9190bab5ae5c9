// Stand-in for the Mobile Ads QueryInfo (R8 name g7.a_2).
package g7;

public class a_2 {
    public final String format;

    public a_2(String format) {
        this.format = format;
    }
}
