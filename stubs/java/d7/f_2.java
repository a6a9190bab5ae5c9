// Stand-in for UMP's ConsentInformation.OnConsentInfoUpdateSuccessListener (R8 name).
package d7;

public interface f_2 {
    void r();
}
