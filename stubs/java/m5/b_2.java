// Stand-in for the App Set ID client (R8 name m5.b_2): p = the connected service.
package m5;

public class b_2 extends d5.i_2 {
    public Object service;

    public Object p() {
        return this.service;
    }
}
