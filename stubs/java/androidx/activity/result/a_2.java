// Stand-in for the activity ActivityResult (R8 name a_2): result code a, data d.
package androidx.activity.result;

public class a_2 {
    public final int a;
    public final android.content.Intent d;

    public a_2(int resultCode, android.content.Intent data) {
        this.a = resultCode;
        this.d = data;
    }
}
