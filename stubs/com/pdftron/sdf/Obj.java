/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.sdf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A dictionary object; {@code a} is its handle. */
public class Obj {
    static final Map<Long, Map<String, Object>> DICTS = new ConcurrentHashMap<>();
    public final long a;

    Obj(long handle) {
        this.a = handle;
        DICTS.put(handle, new HashMap<>());
    }

    public static Map<String, Object> get(long handle) {
        return DICTS.get(handle);
    }

    public static void PutNumber(long obj, String key, double value) {
        DICTS.get(obj).put(key, value);
    }

    public static void PutBool(long obj, String key, boolean value) {
        DICTS.get(obj).put(key, value);
    }
}
