// Stand-in for an R8 static of the Maps client that TabActionListener reads into an unused local (play-services-maps is not served).
package q5;

public final class d_2 {
    public static int a;
}
