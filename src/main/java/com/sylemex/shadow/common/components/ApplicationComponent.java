/*
 * Declares the singleton component built from the application context and shared preference
 * modules. It offers member injection for the application, the account authenticator and the
 * player menu bottom sheet.
 */
package com.sylemex.shadow.common.components;

import com.sylemex.shadow.MyApplication;
import com.sylemex.shadow.common.modules.ApplicationContextModule;
import com.sylemex.shadow.common.modules.SharedPrefModule;
import com.sylemex.shadow.register.services.AuthenticatorService;
import com.sylemex.shadow.ui.player.PlayerMenuBottomSheetDialogFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationContextModule.class,
        SharedPrefModule.class
})
public interface ApplicationComponent {

    void inject(MyApplication application);

    // Present in the interface, but DaggerApplicationComponent sets nothing on the authenticator.
    void inject(AuthenticatorService.Authenticator authenticator);

    void inject(PlayerMenuBottomSheetDialogFragment playerMenuBottomSheetDialogFragment);

}
