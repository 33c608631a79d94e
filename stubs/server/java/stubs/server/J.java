// A replacement server for local runs and tests: small helpers to read and build Gson JSON trees.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class J {

    private J() {
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    static Long lng(JsonObject o, String key) {
        if (!has(o, key)) {
            return null;
        }
        try {
            JsonPrimitive p = o.getAsJsonPrimitive(key);
            return p.isNumber() ? (Long) p.getAsLong() : Long.valueOf(p.getAsString().trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Double dbl(JsonObject o, String key) {
        if (!has(o, key)) {
            return null;
        }
        try {
            return o.getAsJsonPrimitive(key).getAsDouble();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A boolean sent as true/false, 1/0 or "true"/"1". */
    static boolean bool(JsonObject o, String key) {
        if (!has(o, key) || !o.get(key).isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = o.getAsJsonPrimitive(key);
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            return p.getAsDouble() != 0;
        }
        String s = p.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], el(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(el(v));
        }
        return a;
    }

    /** A FieldError list entry: {field, errors:[{name}]}. */
    static JsonObject fieldError(String field, String name) {
        JsonArray errors = new JsonArray();
        errors.add(obj("name", name));
        return obj("field", field, "errors", errors);
    }
}
