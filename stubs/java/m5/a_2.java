// Stand-in for the App Set ID parcel helper (R8 name m5.a_2).
package m5;

public class a_2 {
    public static final int a = 0;
}
