package com.dalmenex.lima.data.upload

/**
 * Holds pairs of original path and import path; an original path is a key, so get() returns one
 * import path for each.
 */
interface MediaMetadataUploadQueue {

  /**
   * Enqueue [importPath] into the queue identified by [originalPath]
   */
  fun add(originalPath: String, importPath: String)

  /**
   * Dequeue [importPath] from the queue identified by [originalPath]
   */
  fun remove(originalPath: String, importPath: String)

  /**
   * Map of queued original paths to their import paths
   */
  fun get(): Map<String, String>

  /**
   * Clean the queue
   */
  fun clean()
}
