// Stand-in for core's font-file entry (R8 name a0.g_2): weight b, italic c.
package a0;

public class g_2 {
    public int b;
    public boolean c;
}
