/*
 * Activity-scoped Dagger component that injects ApprovalActivity, using bindings from
 * ApprovalActivityModule plus those exposed by BeyondCommonComponent.
 */
package com.sylemex.shadow.ui.approval.di

import com.sylemex.shadow.common.di.BeyondCommonComponent
import com.sylemex.shadow.ui.approval.ApprovalActivity
import com.dalmenex.lima.di.ActivityScope

import dagger.Component

@Component(modules = arrayOf(ApprovalActivityModule::class), dependencies = arrayOf(BeyondCommonComponent::class))
@ActivityScope
interface ApprovalActivityComponent {
    fun inject(activity: ApprovalActivity)
}
