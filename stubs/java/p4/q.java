// Stand-in for an R8-merged Firebase class; kind 10 is the analytics event logger used while analytics is unavailable.
package p4;

public class q implements q7.a_2 {
    public final int kind;

    public q(int kind) {
        this.kind = kind;
    }
}
