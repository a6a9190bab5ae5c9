/*
 * Orders JSONObject values by the single field named key, as ints when kind is 0 and as strings
 * otherwise, for sorting APIs that take a raw Comparator.
 */
package com.dordafen.travel;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldComparator implements Comparator {
    // 0: compare as int, otherwise compare as string
    public final int kind;
    public final String key;

    public JsonFieldComparator(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    public final int compareValues(JSONObject first, JSONObject second) {
        int kind = this.kind;
        String key = this.key;
        switch (kind) {
            case 0:
                try {
                    // The int order is the difference, so 3 against 7 gives -4; a missing or
                    // non-numeric field is logged and counts as equal.
                    return first.getInt(key) - second.getInt(key);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            default:
                try {
                    // Strings compare with String.compareTo, which goes by character code, so "B"
                    // sorts before "a".
                    return first.getString(key).compareTo(second.getString(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
        }
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // Both branches delegate to compareValues, which switches on kind itself; a
                // non-JSONObject element throws ClassCastException.
                return compareValues((JSONObject) first, (JSONObject) second);
            default:
                return compareValues((JSONObject) first, (JSONObject) second);
        }
    }
}
