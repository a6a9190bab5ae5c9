// Stand-in for UMP's ConsentInformation.PrivacyOptionsRequirementStatus (R8 name).
package d7;

public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
