/*
 * Binds three RxJava schedulers under string names and then combines them into one
 * ISchedulerProvider. Every binding is application-scoped, so the component reuses a single
 * instance of each.
 */
package com.dalmenex.lima.di

import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named

@Module
class ThreadingModule {

    companion object {
        /**
         * These strings are the keys for the Named bindings; a provider and every injection site
         * must use the same value.
         */
        const val IO_THREAD = "io"
        const val MAIN_THREAD = "main"
        const val COMPUTATION_THREAD = "comp"
    }

    @Named(IO_THREAD)
    @ApplicationScope
    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Named(MAIN_THREAD)
    @ApplicationScope
    @Provides
    fun provideMainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Named(COMPUTATION_THREAD)
    @ApplicationScope
    @Provides
    fun provideCompScheduler(): Scheduler = Schedulers.computation()

    @ApplicationScope
    @Provides
    fun providerISchedulerProvider(@Named(ThreadingModule.IO_THREAD) io: Scheduler, @Named(
            ThreadingModule.COMPUTATION_THREAD
    ) computation: Scheduler, @Named(
            ThreadingModule.MAIN_THREAD
    ) ui: Scheduler): ISchedulerProvider {
        // All three arguments are Scheduler, so the compiler will not catch a swapped order here.
        return SchedulerProvider(io, computation, ui)
    }


}
