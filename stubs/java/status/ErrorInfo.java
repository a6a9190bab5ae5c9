// Stand-in for the GMS ConnectionResult: its error code.
package status;

public class ErrorInfo {
    public final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }
}
