/*
 * Keeps pending metadata uploads in SharedPreferences as one string set, each entry joining an
 * original path and an import path with a fixed separator. Every add or remove reads the stored
 * set into a copy, edits the copy and commits it synchronously. Reads split each entry back into a
 * map keyed by original path.
 */
package com.dalmenex.lima.data.upload

import android.content.SharedPreferences
import timber.log.Timber
import javax.inject.Inject

class PreferencesMetadataUploadQueue
@Inject constructor(
  internal var sharedPreferences: SharedPreferences
) : MediaMetadataUploadQueue {

  companion object {
    private const val TAG = "MediaMetaDataUploadQueue"
    val PREF_KEY_META_WAITING_LIST_ORIGINAL_PATH = "meta_waiting_list_original_path"
    private val IMPORT_PATH = "#importPath="
  }

  fun getWaitingList(): HashMap<String, String> {
    val uploadWaitingList = HashMap<String, String>()
    val stringWaitingSet = getList()

    stringWaitingSet.forEach { uploadPair ->
      val split = uploadPair.split(IMPORT_PATH.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      // Entries sharing an original path collapse to whichever the HashSet iterates last; an entry
      // without the separator, or with an empty import path, maps to "".
      uploadWaitingList[split.getOrElse(0) { "" }] = split.getOrElse(1) { "" }
    }

    return uploadWaitingList
  }

  private fun getList(): HashSet<String> {
    // Copied because the set returned by getStringSet must not be modified in place.
    return HashSet(sharedPreferences.getStringSet(PREF_KEY_META_WAITING_LIST_ORIGINAL_PATH, HashSet()))
  }

  private fun setList(set: Set<String>) {
    val editor = sharedPreferences.edit()
    editor.putStringSet(PREF_KEY_META_WAITING_LIST_ORIGINAL_PATH, set)

    // A failed commit is only logged; callers are not told.
    if (!editor.commit()) {
      Timber.e("error adding thumbnails to queue")
    }
  }

  override fun add(originalPath: String, importPath: String) {
    val list = getList()
    val newObject = originalPath + IMPORT_PATH + importPath
    if (!list.contains(newObject)) {
      list.add(newObject)
      setList(list)
    }
  }

  override fun remove(originalPath: String, importPath: String) {
    val list = getList()
    val obj = originalPath + IMPORT_PATH + importPath
    if (list.contains(obj)) {
      list.remove(obj)
      setList(list)
    }
  }

  override fun get(): Map<String, String> {
    return getWaitingList()
  }

  override fun clean() {
    sharedPreferences.edit().remove(PREF_KEY_META_WAITING_LIST_ORIGINAL_PATH).apply()
  }
}
