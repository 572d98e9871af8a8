/*
 * Dagger component for BrowseFragment at fragment scope: it draws bindings from AppComponent and
 * browse-specific ones from BrowsePresenterModule, and inject() fills the fragment's fields.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.browse.BrowseFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {BrowsePresenterModule.class})
public interface BrowseFragmentComponent {
    void inject(BrowseFragment fragment);
}
