package com.dalmenex.lima.service

import java.util.PriorityQueue

/**
 * Implementation of a DownloadManager that takes DownloadRequest items
 * and maintains a priority queue (by default) of download activity.
 *
 */
class LimaDownloadManager : DownloadManager {
	/**
	 * Ordered by DownloadRequest.compareTo: the highest priority is at the head, and ties go to
	 * the lower downloadId.
	 */
	private var downloadRequestQueue: PriorityQueue<DownloadRequest>? = PriorityQueue()
	
	
	/**
	 * Enqueues the supplied download request
	 *
	 * @param request Download requested
	 * @return Always 0
	 */
	override fun add(request: DownloadRequest): Int {
		// PriorityQueue rejects null and places each request by priority as it is inserted.
		downloadRequestQueue!!.add(request)
		return 0
	}
	
	override fun cancel(downloadId: Int): Int {
		return 0
	}
	
	override fun cancelAll() {}
	
	override fun isReleased(): Boolean {
		return false
	}
	
	override fun query(downloadId: Int): Int {
		return 0
	}
	
	override fun release() {}
	
}
