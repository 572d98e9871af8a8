/*
 * Sets the SharedPrefHelper on an existing MyApplication. injectMembers takes one helper from the
 * stored provider and hands it to the static injectSetSharedPreferences, which calls the
 * application's setter. A component can call the static method directly and pass a helper it built
 * itself.
 */
package com.sylemex.shadow;

import com.sylemex.shadow.common.utils.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  public MyApplication_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<SharedPrefHelper> sharedPrefHelperProvider) {
      return new MyApplication_MembersInjector(sharedPrefHelperProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // The provider is asked again on every call, so repeated injection may pass a different
    // helper.
    injectSetSharedPreferences(instance, sharedPrefHelperProvider.get());
  }

  public static void injectSetSharedPreferences(MyApplication instance, SharedPrefHelper sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }
}
