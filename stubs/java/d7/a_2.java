// Stand-in for UMP's ConsentForm.OnConsentFormDismissedListener (R8 name): a gets the form error, or null.
package d7;

public interface a_2 {
    void a(u2.g_2 error);
}
