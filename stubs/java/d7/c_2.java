// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateFailureListener (R8 name).
package d7;

public interface c_2 {
    void d(u2.g_2 error);
}
