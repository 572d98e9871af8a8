/*
 * Dagger module that binds the presenter contract to ApprovalPresenter, which Dagger builds
 * through its injectable constructor.
 */
package com.sylemex.shadow.ui.approval.di

import com.sylemex.shadow.ui.approval.ApprovalContract
import com.sylemex.shadow.ui.approval.ApprovalPresenter

import dagger.Module
import dagger.Provides

@Module
class ApprovalActivityModule {

    @Provides
    fun provideApprovalPresenter(approvalPresenter: ApprovalPresenter) : ApprovalContract.Presenter {
        return approvalPresenter
    }
}
