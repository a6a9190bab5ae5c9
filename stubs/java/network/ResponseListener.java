// Stand-in for Volley's Response.Listener and ErrorListener as one role: onLoadingDone runs on an error, handed on from the served onErrorResponse.
package network;

public interface ResponseListener extends com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    void onLoadingDone();

    @Override
    default void onErrorResponse(com.android.volley.VolleyError error) {
        onLoadingDone();
    }
}
