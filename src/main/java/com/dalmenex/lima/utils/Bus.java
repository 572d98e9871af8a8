/*
 * Contract for an integer-keyed event bus: callbacks subscribe per subscriber object, get
 * published events, and are removed per subscriber.
 */
package com.dalmenex.lima.utils;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Event Bus for Lima
 */
public interface Bus {

  void subscribe(int subject, @NonNull Object subscriber, @NonNull Consumer<Object> callback);

  void unregister(@NonNull Object subscriber);

  void publish(int subject, @NonNull Object event);
}
