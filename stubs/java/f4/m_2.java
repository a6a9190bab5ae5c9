// Stand-in for Mobile Ads' LoadAdError (R8 name): a code and its message c.
package f4;

public final class m_2 {
    public final int b;
    public final Object c;

    public m_2(int code, String message) {
        this.b = code;
        this.c = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + this.b + ", message=" + this.c + "}";
    }
}
