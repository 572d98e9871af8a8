/*
 * Fills the dependencies of a NodeActionActivity from seven providers. injectMembers takes one
 * value from each provider and writes six of them straight into the activity's fields. The media
 * controls presenter instead goes through the static setter on
 * MusicControlsActivity_MembersInjector. The static inject methods set one field at a time with a
 * value the caller already holds, and this class has none for the media controls presenter.
 * Providers are called only during injection, so each injection may receive new or shared objects
 * depending on how they are scoped.
 */
package com.dalmenex.lima.mobile.ui.browse;

import com.dalmenex.lima.data.preferences.PreferencesHelper;
import com.dalmenex.lima.mobile.ui.music.MusicControlsActivity_MembersInjector;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.valrotor.core.LimaCore;
import com.valrotor.core.parser.LINodeParser;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NodeActionActivity_MembersInjector implements MembersInjector<NodeActionActivity> {
  private final Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider;

  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<LimaCore> limaCoreProvider;

  private final Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Navigator> navigatorProvider;

  private final Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Presenter> presenterProvider;

  private final Provider<PreferencesHelper> preferenceHelperProvider;

  private final Provider<LINodeParser> nodeParserProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public NodeActionActivity_MembersInjector(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Navigator> navigatorProvider,
      Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Presenter> presenterProvider,
      Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<LINodeParser> nodeParserProvider) {
    this.mediaControlsPresenterProvider = mediaControlsPresenterProvider;
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.limaCoreProvider = limaCoreProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.nodeParserProvider = nodeParserProvider;
  }

  /**
   * Builds a new injector on every call; nothing is cached.
   */
  public static MembersInjector<NodeActionActivity> create(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<LimaCore> limaCoreProvider,
      Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Navigator> navigatorProvider,
      Provider<com.dalmenex.lima.ui.nodeaction.NodeActionContract.Presenter> presenterProvider,
      Provider<PreferencesHelper> preferenceHelperProvider,
      Provider<LINodeParser> nodeParserProvider) {
    return new NodeActionActivity_MembersInjector(
        mediaControlsPresenterProvider,
        appForegroundStateManagerProvider,
        limaCoreProvider,
        navigatorProvider,
        presenterProvider,
        preferenceHelperProvider,
        nodeParserProvider);
  }

  /**
   * Calls each provider's get() exactly once per call, and overwrites values written by any
   * earlier injection.
   */
  @Override
  public void injectMembers(NodeActionActivity instance) {
    // Written through MusicControlsActivity_MembersInjector's setter rather than by a direct field
    // write here.
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(
        instance, mediaControlsPresenterProvider.get());
    instance.appForegroundStateManager = appForegroundStateManagerProvider.get();
    instance.limaCore = limaCoreProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.preferenceHelper = preferenceHelperProvider.get();
    instance.nodeParser = nodeParserProvider.get();
  }

  /**
   * Each static setter stores its argument as is, with no null check, and leaves the other fields
   * untouched.
   */
  public static void injectAppForegroundStateManager(
      NodeActionActivity instance, AppForegroundStateManager appForegroundStateManager) {
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  public static void injectLimaCore(
      NodeActionActivity instance, LimaCore limaCore) {
    instance.limaCore = limaCore;
  }

  public static void injectNavigator(
      NodeActionActivity instance,
      com.dalmenex.lima.ui.nodeaction.NodeActionContract.Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      NodeActionActivity instance,
      com.dalmenex.lima.ui.nodeaction.NodeActionContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferenceHelper(
      NodeActionActivity instance, PreferencesHelper preferenceHelper) {
    instance.preferenceHelper = preferenceHelper;
  }

  public static void injectNodeParser(
      NodeActionActivity instance, LINodeParser nodeParser) {
    instance.nodeParser = nodeParser;
  }
}
