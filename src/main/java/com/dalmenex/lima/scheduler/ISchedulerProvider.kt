package com.dalmenex.lima.scheduler

import io.reactivex.Scheduler

/**
 * Callers depend on this interface rather than on fixed schedulers, so any implementation can
 * supply them.
 */
interface ISchedulerProvider {
	
	/**
	 * Returns a [Scheduler] meant for computation-bound work.
	 */
	fun computation(): Scheduler
	
	/**
	 * Returns a [Scheduler] meant for IO-bound work.
	 */
	fun io(): Scheduler
	
	/**
	 * Returns a [Scheduler] that executes its Schedulables on the UI thread.
	 */
	fun ui(): Scheduler
}
