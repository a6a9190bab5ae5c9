// Stand-in for Mobile Ads' RequestConfiguration (R8 name): child-directed (a) and under-age (b) tags, -1 when unset.
package f4;

public final class r_2 {
    public int a = -1;
    public int b = -1;
}
