package com.dalmenex.lima.service

/**
 * Interface specifying behavior of a DownloadManager.
 */
interface DownloadManager {
	/**
	 * Operations report their result as an Int; download ids are Int as well.
	 */
	fun add(request: DownloadRequest): Int
	
	fun query(downloadId: Int): Int
	
	fun cancel(downloadId: Int): Int
	
	fun cancelAll()
	
	fun release()
	
	fun isReleased(): Boolean
}
