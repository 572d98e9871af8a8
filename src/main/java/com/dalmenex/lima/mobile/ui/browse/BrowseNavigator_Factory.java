/*
 * Supplies BrowseNavigator objects. create returns one shared factory, and each get() call builds
 * a new navigator.
 */
package com.dalmenex.lima.mobile.ui.browse;

import dagger.internal.Factory;

public final class BrowseNavigator_Factory implements Factory<BrowseNavigator> {
  private static final BrowseNavigator_Factory INSTANCE = new BrowseNavigator_Factory();

  @Override
  public BrowseNavigator get() {
    return new BrowseNavigator();
  }

  public static BrowseNavigator_Factory create() {
    return INSTANCE;
  }
}
