package com.dalmenex.lima.service

import android.net.Uri

import com.valrotor.core.model.LINode

/**
 * Class representing a request for downloading in a DownloadService.
 *
 * @param node node to retrieve
 */
class DownloadRequest(node: LINode?) : Comparable<DownloadRequest> {
	/** Node to download */
	var node: LINode? = null
	
	/** Destination Uri */
	var destination: Uri? = null
	
	/** Unique identifier for this download */
	var downloadId: Int = 0
	
	/** Suggested priority of this file */
	var priority: Priority
	
	/** Has the download been cancelled by the user? */
	var isCancelled: Boolean = false
	
	var downloadAction: DownloadAction? = null
	
	enum class DownloadAction {
		OPEN_WITH,
		SHARE,
		DOWNLOAD
	}
	
	/**
	 * Describes the priority of a particular node.
	 */
	enum class Priority {
		/**
		 * Declaration order matters: compareTo ranks by ordinal, so later entries such as
		 * IMMEDIATE sort ahead of LOW.
		 */
		LOW, NORMAL, HIGH, IMMEDIATE
	}
	
	init {
		this.node = node
		this.priority = Priority.NORMAL
		// A null node is rejected here, so every constructed request holds a non-null node.
		if (this.node == null) throw NullPointerException()
		this.isCancelled = false
		this.downloadAction = DownloadAction.DOWNLOAD
		this.priority = Priority.NORMAL
	}
	
	/**
	 * Compare this to another object.
	 * @param other The object to compare to.
	 */
	override fun compareTo(other: DownloadRequest): Int {
		// Higher priority sorts first: HIGH (2) vs NORMAL (1) gives 1 - 2 = -1. Equal priorities
		// fall back to ascending downloadId: ids 3 and 7 give 3 - 7 = -4.
		val left = this.priority
		val right = other.priority
		return when {
			left == right -> this.downloadId - other.downloadId
			else -> right.ordinal - left.ordinal
		}
	}
}
