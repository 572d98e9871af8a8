// Stand-in for Firebase Realtime Database (not served): the tree's values and paths. A node is a
// String, Long, Double, Boolean or an (unchanged once stored) key-ordered map of child nodes; lists
// are stored as maps keyed "0", "1", ...; null and empty maps are no node. Models map to and from
// nodes through Gson, naming each field after its @PropertyName (on the field, its getter or its
// setter), else @SerializedName, else the field name (a Kotlin property isX: x).
package com.google.firebase.database;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Values {
    private Values() {}

    private static final Pattern INDEX = Pattern.compile("0|-?[1-9][0-9]{0,9}");
    private static final Pattern BAD_KEY = Pattern.compile("[.#$\\[\\]\\x00-\\x1f\\x7f]");

    /** Keys that are 32-bit integers first, in number order, then the others in text order. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = index(a), y = index(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static final FieldNamingStrategy NAMES = Values::name;
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

    private static Long index(String key) {
        if (!INDEX.matcher(key).matches()) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    private static String name(Field f) {
        PropertyName p = f.getAnnotation(PropertyName.class);
        if (p != null) return p.value();
        String n = f.getName(), cap = Character.toUpperCase(n.charAt(0)) + n.substring(1);
        String bare = n.length() > 2 && n.startsWith("is") && Character.isUpperCase(n.charAt(2)) ? n.substring(2) : null;
        boolean isGetter = false;
        for (Method m : f.getDeclaringClass().getDeclaredMethods()) {
            String mn = m.getName();
            isGetter |= bare != null && mn.equals(n) && m.getParameterCount() == 0;
            if ((mn.equals("get" + cap) || mn.equals("is" + cap) || mn.equals("set" + cap) || mn.equals(n)
                    || (bare != null && mn.equals("set" + bare))) && (p = m.getAnnotation(PropertyName.class)) != null)
                return p.value();
        }
        // a Kotlin property isX has the getter isX(), which names the bean property x
        return isGetter ? Character.toLowerCase(bare.charAt(0)) + bare.substring(1) : n;
    }

    // paths: "a/b/c", "" for the root

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (BAD_KEY.matcher(key).find())
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            if (out.length() > 0) out.append('/');
            out.append(key);
        }
        return out.toString();
    }

    static String join(String a, String b) { return a.isEmpty() ? b : b.isEmpty() ? a : a + "/" + b; }

    static String key(String path) { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }

    @SuppressWarnings("unchecked")
    static Object get(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** A new tree with the node at path replaced; the maps on the way are copied, the rest shared. */
    @SuppressWarnings("unchecked")
    static Object set(Object node, String path, Object value) {
        if (path.isEmpty()) return value;
        int slash = path.indexOf('/');
        String key = slash < 0 ? path : path.substring(0, slash), rest = slash < 0 ? "" : path.substring(slash + 1);
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = set(copy.get(key), rest, value);
        if (child == null) copy.remove(key); else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : new TreeMap<>();
    }

    /** Any value the API is given (plain values, maps, lists, arrays, models) as a node. */
    static Object plain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number || v instanceof Character) return fromJson(GSON.toJsonTree(v));
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) put(map, String.valueOf(e.getKey()), plain(e.getValue()));
        } else if (v instanceof Collection || v instanceof Object[]) {
            int i = 0;
            for (Object o : v instanceof Collection ? (Collection<?>) v : java.util.Arrays.asList((Object[]) v))
                put(map, String.valueOf(i++), plain(o));
        } else {
            return fromJson(GSON.toJsonTree(v));
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object node) {
        normalize(key);
        if (node != null) map.put(key, node);
    }

    static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValueExact() : (Object) d.doubleValue();
            } catch (ArithmeticException tooBig) {
                return d.doubleValue();
            }
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) put(map, String.valueOf(i), fromJson(a.get(i)));
        } else {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) put(map, c.getKey(), fromJson(c.getValue()));
        }
        return map.isEmpty() ? null : map;
    }

    /** A map whose keys are 0..n-1 with at most half missing reads as a list. */
    private static int listSize(Map<String, Object> map) {
        long max = -1;
        for (String k : map.keySet()) {
            Long i = index(k);
            if (i == null || i < 0) return -1;
            max = Math.max(max, i);
        }
        return max < 2L * map.size() ? (int) max + 1 : -1;
    }

    static JsonElement toJson(Object node) {
        if (node == null) return com.google.gson.JsonNull.INSTANCE;
        if (node instanceof String) return new JsonPrimitive((String) node);
        if (node instanceof Boolean) return new JsonPrimitive((Boolean) node);
        if (node instanceof Number) return new JsonPrimitive((Number) node);
        Map<String, Object> map = children(node);
        int size = listSize(map);
        if (size >= 0) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < size; i++) a.add(toJson(map.get(String.valueOf(i))));
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, Object> e : map.entrySet()) o.add(e.getKey(), toJson(e.getValue()));
        return o;
    }

    /** The node as the library hands it out: Map, List, String, Long, Double or Boolean. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = children(node);
        int size = listSize(map);
        if (size >= 0) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toJava(e.getValue()));
        return out;
    }
}
