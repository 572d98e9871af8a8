/*
 * Implements ISchedulerProvider by returning the three Scheduler instances injected under the
 * names "io", "comp" and "main"; each method hands back its stored scheduler unchanged.
 */
package com.dalmenex.lima.scheduler

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

/**
 * Default class for providing[Scheduler]
 */
class SchedulerProvider @Inject constructor(
	@param:Named("io") private val ioScheduler: Scheduler,
	@param:Named("comp") private val computationScheduler: Scheduler,
	@param:Named("main") private val uiScheduler: Scheduler) : ISchedulerProvider {
	override fun computation(): Scheduler {
		return computationScheduler
	}
	
	override fun io(): Scheduler {
		return ioScheduler
	}
	
	override fun ui(): Scheduler {
		return uiScheduler
	}
}
