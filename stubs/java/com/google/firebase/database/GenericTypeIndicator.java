// Stand-in for Firebase Realtime Database (not served): subclassed anonymously to name a generic
// type for DataSnapshot.getValue.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    /** The T of the anonymous subclass. */
    Type type() {
        Class<?> c = getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) c = c.getSuperclass();
        Type t = c.getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) throw new DatabaseException("GenericTypeIndicator needs a type argument");
        return ((ParameterizedType) t).getActualTypeArguments()[0];
    }
}
