// Stand-in for Firebase Realtime Database (not served): the node at a path as it was when read.
package com.google.firebase.database;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object node;

    DataSnapshot(String path, Object node) {
        this.path = path;
        this.node = node;
    }

    public String getKey() { return Values.key(path); }

    public boolean exists() { return node != null; }

    public DataSnapshot child(String path) {
        String p = Values.normalize(path);
        return new DataSnapshot(Values.join(this.path, p), Values.get(node, p));
    }

    public long getChildrenCount() { return Values.children(node).size(); }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : Values.children(node).entrySet())
            out.add(new DataSnapshot(Values.join(path, e.getKey()), e.getValue()));
        return out;
    }

    /** Map, List, String, Long, Double, Boolean, or null when there is no node. */
    public Object getValue() { return Values.toJava(node); }

    public <T> T getValue(Class<T> valueType) {
        if (valueType == Object.class) return valueType.cast(getValue());
        return map(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) { return map(typeIndicator.type()); }

    private <T> T map(java.lang.reflect.Type type) {
        if (node == null) return null;
        try {
            // Maps through Gson, which sets fields directly, private ones included, and skips
            // setters, unlike the Firebase mapper, which uses public fields and getters or setters
            // and needs a no-argument constructor.
            return Values.GSON.fromJson(Values.toJson(node), type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new DatabaseException("Can't convert the value at " + path + " to " + type.getTypeName(), e);
        }
    }

    @Override
    public String toString() { return "DataSnapshot { key = " + getKey() + ", value = " + Values.toJson(node) + " }"; }
}
