// Stand-in for Google Maps' OnMarkerClickListener under its R8 name (play-services-maps is not served).
package r5;

public interface e_2 {
    void f(t5.c_2 marker);
}
