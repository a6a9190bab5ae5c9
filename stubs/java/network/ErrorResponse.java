// Stand-in for Volley's Response as ExecutorDelivery hands it on: the error it carries.
package network;

public class ErrorResponse {
    public final com.android.volley.VolleyError error;

    public ErrorResponse(com.android.volley.VolleyError error) {
        this.error = error;
    }
}
