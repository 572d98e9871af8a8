/*
 * Declares a Dagger component, scoped with BeyondScope, that takes the AppComponent as a
 * dependency and draws its bindings from six modules, so each scoped binding exists once per built
 * instance. Each non-void method is a provision method that hands one binding to callers or to
 * components that depend on this one. Each void method with a single argument is a
 * members-injection method that fills the @Inject fields of the object passed in.
 */
package com.sylemex.shadow.common.di;

import android.app.Activity;
import android.content.Context;

import com.sylemex.shadow.common.authentication.AccountProvider;
import com.sylemex.shadow.common.authentication.AuthRemoteService;
import com.sylemex.shadow.common.authentication.Disconnector;
import com.sylemex.shadow.common.beyond.service.BeyondService;
import com.sylemex.shadow.common.data.preferences.PreferencesHelper;
import com.sylemex.shadow.common.games.data.GamesRepository;
import com.sylemex.shadow.common.utils.NetworkManager;
import com.sylemex.shadow.common.vm.StateService;
import com.sylemex.shadow.common.vm.service.ShadowRestApiService;
import com.sylemex.shadow.common.vm.service.ShadowService;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc;
import com.dalmenex.lima.data.repository.CoreNodeRepository;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.valrotor.core.LimaCore;

import dagger.Component;

/**
 * The cloud-PC graph, built on the Lima AppComponent: sign-in, VM and session services, games
 * data and the preferences they share. Home, games and player components depend on it.
 */
@BeyondScope
@Component(dependencies = AppComponent.class,
        modules = {AccountModule.class, AuthModule.class, PreferencesModule.class, ShadowModule.class,
                GameModule.class, NetworkModule.class})
public interface BeyondCommonComponent {
    RxBootDataSourceRpc getRxBootDataSourceRpc();

    // Dagger reads this, like setProvider below, as members injection into the argument: it
    // injects that object's fields and does not change what getRxBootDataSourceRpc returns.
    void setRxBootDataSourceRpc(RxBootDataSourceRpc rxBootDataSourceRpc);

    ISchedulerProvider getProvider();

    void setProvider(ISchedulerProvider iSchedulerProvider);

    AccountProvider getAccountProvider();

    PreferencesHelper getPreferencesHelper();

    LimaCore getLimaCore();

    // Fully qualified because the PreferencesHelper imported above, returned by
    // getPreferencesHelper, is a different type with the same simple name.
    com.valrotor.core.preferences.PreferencesHelper getCorePreferenceHelper();

    RxSharedPreferences getRxPreferences();

    FirebaseAuth getFirebaseAuth();

    FirebaseApp getFirebaseApp();

    FirebaseDatabase getFirebaseDatabase();

    AuthRemoteService getAuthRemoteService();

    ShadowService getShadowService();

    BeyondService getBeyondService();

    ShadowRestApiService getShadowRestApiService();

    GamesRepository getGameRepository();

    Disconnector getDisconnector();

    Context provideAppContext();

    Preference<String> getAccessToken();

    NetworkManager getNetworkManager();

    CoreNodeRepository getCoreNodeRepository();

    void inject(Activity activity);

    // Runs through StateService_MembersInjector, which sets StateService.shadowService from the
    // same ShadowService binding that getShadowService exposes.
    void inject(StateService stateService);
}
