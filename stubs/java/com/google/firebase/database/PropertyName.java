// Stand-in for Firebase Realtime Database (not served): the database name of a model property;
// DataSnapshot.getValue and DatabaseReference.setValue honour it on fields, getters and setters.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface PropertyName {
    String value();
}
