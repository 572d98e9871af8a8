/*
 * Implements Bus with one PublishSubject per integer subject and one CompositeDisposable per
 * subscriber object. Both maps are static, so every RxBus instance, including each one the Dagger
 * factory builds, shares the same subjects and subscriptions. A subject is created on first use by
 * either subscribe or publish, and unregister disposes everything a subscriber registered. The ids
 * below are distinct, from 1 to 16.
 */
package com.dalmenex.lima.utils;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RxBus implements Bus {

  /**
   * Declared as short while the others are int; they widen to int when passed as a subject.
   */
  public static final short DOWNLOAD = 9;
  public static final short DOWNLOAD_ERROR = 10;
  public static final short OPEN_WITH = 11;
  public static final short SHARE = 12;
  public static final int MOVE = 1;
  public static final int CREATE = 2;
  public static final int DELETE = 3;
  public static final int RENAME = 4;
  public static final int PIN = 5;
  public static final int DOWNLOADED = 6;
  public static final int UPLOAD = 7;
  public static final int UPLOAD_ERROR = 8;

  public static final int DIAGNOSTIC_ERROR_GENERATE = 13;
  public static final int DIAGNOSTIC_ERROR_SERVER = 14;
  public static final int DIAGNOSTIC_GENERATED = 15;
  public static final int CORE_RUNNING = 16;

  /**
   * Marker for subject parameters; it lists no allowed values, so any int is accepted.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface Subject {
  }

  private static SparseArray<PublishSubject<Object>> sSubjectMap = new SparseArray<>();

  /**
   * Keyed by subscriber with HashMap equality, so two equal subscriber objects share one set.
   */
  private static Map<Object, CompositeDisposable> sSubscriptionsMap = new HashMap<>();

  @Inject
  public RxBus() {
  }

  @NonNull
  private PublishSubject<Object> getSubject(@Subject int subject) {
    // Locking the map makes the check and create one step, so two threads asking for a new id get
    // the same subject.
    synchronized (sSubjectMap) {
      PublishSubject<Object> subjectList = sSubjectMap.get(subject);
      if (subjectList == null) {
        subjectList = PublishSubject.create();
        sSubjectMap.put(subject, subjectList);
      }

      return subjectList;
    }
  }

  @NonNull
  private CompositeDisposable getCompositeDisposable(@NonNull Object object) {
    synchronized (sSubscriptionsMap) {
      CompositeDisposable compositeDisposables = sSubscriptionsMap.get(object);
      if (compositeDisposables == null) {
        compositeDisposables = new CompositeDisposable();
        sSubscriptionsMap.put(object, compositeDisposables);
      }

      return compositeDisposables;
    }
  }

  @Override public void subscribe(@Subject int subject, @NonNull Object object, @NonNull Consumer<Object> action) {
    // A PublishSubject delivers only events published after this call, so earlier events are never
    // replayed. A callback that throws is disposed, and its error goes to RxJavaPlugins because no
    // error handler is given.
    // Events reach the subscriber on the main thread, whatever thread publishes them.
    Disposable disposable = getSubject(subject).observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    getCompositeDisposable(object).add(disposable);
  }

  @Override public void unregister(@NonNull Object object) {
    CompositeDisposable compositeDisposables;
    synchronized (sSubscriptionsMap) {
      // Removed rather than only disposed: a disposed set disposes anything later added to it, so
      // keeping it would cancel a later subscribe from the same object.
      compositeDisposables = sSubscriptionsMap.remove(object);
    }
    if (compositeDisposables != null) {
      compositeDisposables.dispose();
    }
  }

  @Override public void publish(@Subject int subject, @NonNull Object message) {
    PublishSubject<Object> target = getSubject(subject);
    // Keeps onNext calls on one subject from overlapping, as a PublishSubject requires; an event
    // with no subscribers is dropped.
    synchronized (target) {
      target.onNext(message);
    }
  }
}
