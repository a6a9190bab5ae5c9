// Stand-in for the GMS RemoteCall role (R8 name d5.b_2): j runs the call on a client.
package d5;

public interface b_2 {
    void j(i_2 client, Object result);
}
