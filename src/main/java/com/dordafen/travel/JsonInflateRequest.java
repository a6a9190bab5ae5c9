/*
 * Downloads a zlib-compressed JSON document with a Volley GET request, inflates and parses it, and
 * hands the resulting JSONObject to the success listener. Volley calls parseNetworkResponse on its
 * network thread and then passes the result to deliverResponse, or any error to deliverError. Each
 * of those forwards to the listener given to the constructor. No request headers are sent.
 */
package com.dordafen.travel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A canned request for getting a JSON object from server. The
 * body is inflated, decoded and passed to success listener as a {@link JSONObject}.
 */
public final class JsonInflateRequest extends Request {
    /** Charset for request. */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /** Content type for request. */
    static {
        String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    }
    public final Response.Listener successListener;

    public final Response.ErrorListener errorListener;

    public JsonInflateRequest(String url, Response.Listener successListener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, url, null);
        this.successListener = successListener;
        this.errorListener = errorListener;
        // Starts with a 55000 ms timeout and allows up to 5 retries; Volley grows the timeout on
        // each retry by the default backoff multiplier.
        setRetryPolicy(new DefaultRetryPolicy(55000, 5, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public final void deliverError(VolleyError error)
    {
        errorListener.onErrorResponse(error);
    }

    @Override
    public final void deliverResponse(Object rObject)
    {
        // The cast holds because parseNetworkResponse succeeds only with a JSONObject, which may
        // be null.
        JSONObject response = (JSONObject) rObject;
        successListener.onResponse(response);
    }

    @Override
    public final VolleyError parseNetworkError(VolleyError error)
    {
        return error;
    }
    @Override
    public final Map<String, String> getHeaders()
    {
        return Collections.emptyMap();
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        JSONObject jsonObject = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(response.data);
            // InflaterInputStream with its default Inflater expects zlib-wrapped deflate data, not
            // gzip or raw deflate.
            InputStream inf = new InflaterInputStream(byteArrayInputStream);
            ByteArrayOutputStream o = new ByteArrayOutputStream(8192);

            byte[] array = new byte[8192];
            int len;
            try {
                // Copies inflated bytes in 8 KB chunks until read returns -1 at the end of the
                // stream.
                while ((len = inf.read(array)) != -1)
                {
                    o.write(array, 0, len);
                }
            } catch (IOException e) {
                // A read failure is only logged, so parsing goes on with whatever bytes were
                // inflated before it.
                System.out.println(e.toString());
                e.printStackTrace();
            }
            inf.close();
            // Decodes the bytes with the platform default charset.
            String jsonString = o.toString();
            try {
                // If the text is not a JSON object, jsonObject stays null and a success result
                // carrying null is still returned below.
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            // Any other exception, such as one from close, becomes a ParseError and reaches the
            // error listener through deliverError.
            return Response.error(new ParseError(je));
        }
    }
}
