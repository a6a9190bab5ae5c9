package com.dordafen.travel;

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
public final class JsonInflateRequest extends v2.h_2 {
    /** Charset for request. */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /** Content type for request. */
    static {
        String.format("application/json; charset=%s", PROTOCOL_CHARSET);
    }
    public final v2.k_2 successListener;

    public final v2.j_2 errorListener;

    public JsonInflateRequest(String url, v2.k_2 successListener, v2.j_2 errorListener) {
        super(url);
        this.successListener = successListener;
        this.errorListener = errorListener;
        K = new k5.c_2(55000, 5);
    }

    @Override
    public final void c(VolleyError error)
    {
        // The error itself is not passed to the listener.
        errorListener.l();
    }

    @Override
    public final void d(Object rObject)
    {
        JSONObject response = (JSONObject) rObject;
        successListener.f(response);
    }

    @Override
    public final VolleyError l(VolleyError error)
    {
        return error;
    }
    @Override
    public final Map<String, String> g()
    {
        return Collections.emptyMap();
    }

    /**
     * The body is read as zlib-deflated data and inflated into memory in 8 KB chunks.
     */
    @Override
    public final v2.l_2 m(v2.f_2 response) {
        JSONObject jsonObject = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(response.a);
            InputStream inf = new InflaterInputStream(byteArrayInputStream);
            ByteArrayOutputStream o = new ByteArrayOutputStream(8192);

            byte[] array = new byte[8192];
            int len;
            // A read error, including malformed compressed data, is only logged. Whatever was
            // inflated before it is still parsed.
            try {
                while ((len = inf.read(array)) != -1)
                {
                    o.write(array, 0, len);
                }
            } catch (IOException e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
            // Decodes with the platform default charset.
            String jsonString = o.toString();
            try {
                // A parse failure leaves jsonObject null, and it is still delivered as a success.
                // Only exceptions outside the inner blocks produce a ParseError.
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return new v2.l_2(jsonObject, d7.h_2.w(response));
        } catch (Exception je) {
            return new v2.l_2(new ParseError(je));
        }
    }
}
