// Stand-in for Mobile Ads' AdLoadCallback (R8 name): s is onAdFailedToLoad, t is onAdLoaded.
package h4;

public abstract class a_2 {
    public void s(f4.m_2 error) {
    }

    public void t(Object ad) {
    }
}
