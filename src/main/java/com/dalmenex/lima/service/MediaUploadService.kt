/*
 * Turns each media file that the upload manager reports as imported into two companion remote
 * nodes: a full-quality JPEG thumbnail and a JSON-like meta file that holds the video duration.
 * The upload manager's callback, registered in onCreate, never does the work itself; it sends an
 * ON_IMPORT intent back to this service, so every job runs on the IntentService worker thread
 * under a partial wake lock. Each local/remote path pair is recorded in MediaMetadataUploadQueue
 * before processing. The pair is dropped when its Rx chain completes or when its source file is
 * gone, so pairs left behind are retried by the INITIAL_LOAD action.
 */
package com.dalmenex.lima.service

import android.Manifest
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.PowerManager
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.data.upload.MediaMetadataUploadQueue
import com.dalmenex.lima.service.di.DaggerServiceComponent
import com.dalmenex.lima.service.di.ServiceModule
import com.dalmenex.lima.utils.ApiUtils
import com.dalmenex.lima.utils.BitmapUtils
import com.valrotor.core.mdl.UploadManager
import com.valrotor.core.meta.MetaDatabaseHelper
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.PathUtils

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import javax.inject.Inject

import timber.log.Timber

class MediaUploadService : IntentService(MediaUploadService::class.java.simpleName) {

    @Inject
    lateinit var nodeRepository: NodeRepository
    @Inject
    lateinit var mediaMetadataUploadQueue: MediaMetadataUploadQueue

    @Inject
    lateinit var uploadManager: UploadManager

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    internal var uploadCallback: UploadManager.Callback? = null

    override fun onCreate() {
        super.onCreate()

        // Injection has to come before the addCallback call below, because uploadManager is
        // lateinit and would throw if read first.
        DaggerServiceComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .serviceModule(ServiceModule(this))
                .build()
                .inject(this)

        // Hands each import off as an intent instead of working inside the callback, which queues
        // the job behind any other intents this service is handling.
        uploadCallback = UploadManager.Callback { path, imported ->
            MediaUploadService.onImport(this@MediaUploadService, path, imported)
        }

        uploadManager.addCallback(uploadCallback)
    }

    override fun onDestroy() {
        uploadManager.removeCallback(uploadCallback)
        super.onDestroy()
    }


    private enum class MediaType {
        IMAGE,
        VIDEO
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            val wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PhotoUploadWaveLock")
            // Without reference counting, one release frees the lock. The timeout of 1000*60*6 =
            // 360000 ms caps how long the lock is held if a job hangs.
            wl.setReferenceCounted(false)
            wl.acquire(TIMEOUT_WAKE_LOCK.toLong())

            val action = intent.action

            // An unknown action only takes and releases the wake lock.
            if (ON_IMPORT == action) {
                val localPath = intent.getStringExtra(LOCAL_PATH)
                val importedPath = intent.getStringExtra(IMPORTED_PATH)
                handleActionOnImport(localPath, importedPath)
            } else if (INITIAL_LOAD == action) {
                handleActionInitialUpload()
            }

            // The timeout may already have dropped the lock, so release is called only while it is
            // still held.
            if (wl.isHeld) {
                wl.release()
            }
        }
    }

    private fun addMeta(originalFilePath: String, uploadPath: String) {
        val originalFile = File(originalFilePath)
        // A deleted source can yield neither a thumbnail nor metadata, so its queue entry is
        // discarded instead of being retried forever.
        if (!originalFile.exists()) {
            mediaMetadataUploadQueue.remove(originalFilePath, uploadPath)
            return
        }

        // concat subscribes to writeMeta only after writeThumbnail completes. An error in either
        // stops the chain before the onComplete Action runs, so the pair stays queued and is
        // retried on the next initial load.
        Observable.concat(writeThumbnail(originalFilePath, uploadPath),
                writeMeta(originalFilePath, uploadPath))
                .subscribe(Consumer { success ->
                    if (success)
                        Timber.d("%s import success", originalFilePath)
                    else
                        Timber.e("%s import error", originalFilePath)
                }, Consumer { throwable -> Timber.e(throwable) },
                        Action { mediaMetadataUploadQueue.remove(originalFilePath, uploadPath) })
    }

    private fun addMissingThumbnails() {
        // The queue maps each local path to its remote upload path.
        for ((key, value) in mediaMetadataUploadQueue.get()) {
            // Collapses doubled slashes before lookup; for example, "/photos//a.jpg" becomes
            // "/photos/a.jpg".
            addMeta(key, value.replace("//", "/"))
        }
    }

    private fun handleActionInitialUpload() {
        // Missing thumbnails are still retried when uploading is not allowed, because they only
        // need the already-imported nodes.
        if (mayUpload()) {
            uploadMedia()
        }
        addMissingThumbnails()
    }

    private fun handleActionOnImport(localPath: String, importedPath: String) {
        // The pair is recorded before processing starts, so a job that is interrupted or fails can
        // be picked up again by addMissingThumbnails.
        mediaMetadataUploadQueue.add(localPath, importedPath)
        addMeta(localPath, importedPath)
    }

    /**
     * Uploading needs both read access to external storage and uploadManager.canUpload() to return
     * true; either check failing returns false.
     */
    private fun mayUpload(): Boolean {
        val permissionCheck = if (ApiUtils.currentIsOver(Build.VERSION_CODES.JELLY_BEAN)) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            PackageManager.PERMISSION_GRANTED // treated as granted on older versions
        }
        return if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (uploadManager.canUpload()) {
                Timber.i("Core is started can upload...")
                true
            } else {
                false
            }

        } else {
            Timber.e("Permission Storage not granted")
            false
        }
    }


    private fun uploadMedia() {
        uploadManager.importMedia()
    }

    /**
     * Looks up the remote node, reads the duration with MediaMetadataRetriever, serialises it with
     * MetaDatabaseHelper.writeMeta and creates the meta node beside the remote node. Extraction
     * errors are only logged, so a file with no duration, such as an image, still gets a meta file
     * built from an empty map.
     */
    private fun writeMeta(path: String, uploadPath: String): Observable<Boolean> {
        return nodeRepository.getNode(uploadPath).flatMap { node ->
            var duration: String? = null
            val retriever = MediaMetadataRetriever()
            val file = File(path)

            val fileInputStream = FileInputStream(file)
            try {
                retriever.setDataSource(fileInputStream.fd)

                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } catch (e: FileNotFoundException) {
                Timber.e(e, "File not found")
            } catch (e: IOException) {
                Timber.e(e, "IOException")
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "IllegalArgumentException")
            } catch (e: RuntimeException) {
                Timber.e(e, "RuntimeException")
            } finally {

                // The retriever and the stream are released whether or not extraction succeeded.
                retriever.release()
                fileInputStream.close()
            }
            val map = HashMap<String, Any>()
            if (duration != null) {
                val lduration = duration.toDouble()
                // The retriever reports milliseconds as a string; for example, "90500" is stored
                // as 90.5 seconds.
                map.put("video.duration", lduration / 1000)
            }
            var inputStream: InputStream? = null
            try {
                inputStream = MetaDatabaseHelper.writeMeta(map)
            } catch (e: IOException) {
                // Only a serialisation failure turns into an error of the stream, which stops the
                // concat in addMeta.
                return@flatMap Observable.error<Boolean>(e)
            }

            // The meta node's name and parent are both derived from the path that PathUtils
            // computes from the remote node.
            val jsonPath = PathUtils.getMetaPath(node)
            val meta = LINode()
            meta.name = PathUtils.nameWithExtensionFromPath(jsonPath)
            meta.path = jsonPath
            meta.parent = PathUtils.getParentFolder(jsonPath)
            meta.directory = false

            nodeRepository.create(meta, inputStream)
        }
    }

    private fun writeThumbnail(path: String, uploadPath: String): Observable<Boolean> {
        // zip waits for both the node lookup and the generated bitmap. If either source emits
        // nothing, no thumbnail node is created.
        return Observable.zip(
                nodeRepository.getNode(uploadPath),
                BitmapUtils.getThumbnail(path),
                BiFunction<LINode, Bitmap, Pair<LINode, InputStream>> { node, thumbnail ->
                    val thumbnailPath = PathUtils.getThumbnailPath(node)
                    val meta = LINode()
                    meta.name = PathUtils.nameWithExtensionFromPath(thumbnailPath)
                    meta.path = thumbnailPath
                    meta.parent = PathUtils.getParentFolder(thumbnailPath)
                    meta.directory = false
                    val jpgStream = ByteArrayOutputStream()
                    // Quality 100 keeps the thumbnail lossless as far as JPEG allows. The bytes
                    // are buffered in memory and handed to create as a stream.
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, jpgStream)
                    val thumbnailBytes = jpgStream.toByteArray()
                    val inputStream = ByteArrayInputStream(thumbnailBytes)
                    Pair<LINode, InputStream>(meta, inputStream)
                })
                .flatMap(Function<Pair<LINode, InputStream>, Observable<Boolean>> { nodeInputStreamPair -> nodeRepository.create(nodeInputStreamPair.first!!, nodeInputStreamPair.second) })
    }

    companion object {
        /**
         * Wake lock timeout in milliseconds: six minutes.
         */
        private val TIMEOUT_WAKE_LOCK = 1000 * 60 * 6

        private val INITIAL_LOAD = "com.forgetbox.lima.service.action.INITIAL_LOAD"
        private val ON_IMPORT = "com.dalmenex.lima.service.extra.ON_IMPORT"
        private val LOCAL_PATH = "com.dalmenex.lima.service.extra.LOCAL_PATH"
        private val IMPORTED_PATH = "com.dalmenex.lima.service.extra.IMPORTED_PATH"

        /**
         * Triggers the INITIAL_LOAD path, which imports media when permitted and then retries
         * queued thumbnails and meta files.
         */
        fun startActionInitialUpload(context: Context) {
            Timber.d("startActionInitialUpload")
            val intent = Intent(context, MediaUploadService::class.java)
            intent.action = INITIAL_LOAD
            context.startService(intent)
        }

        /**
         * Called by the upload callback registered in onCreate. The two paths travel as extras
         * that onHandleIntent reads back under the same keys.
         */
        fun onImport(context: Context, localPath: String, importedPath: String) {
            val intent = Intent(context, MediaUploadService::class.java)
            intent.action = ON_IMPORT
            intent.putExtra(LOCAL_PATH, localPath)
            intent.putExtra(IMPORTED_PATH, importedPath)
            context.startService(intent)
        }
    }
}
