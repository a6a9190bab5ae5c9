// Stand-in for Mobile Ads' initialization callback (R8 name) bound to the settings manager.
package m4;

public final class h2_2 {
    public final i2_2 a;

    public h2_2(i2_2 settings) {
        this.a = settings;
    }
}
