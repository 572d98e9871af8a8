/*
 * Runs uploads in a started service. onStartCommand turns each intent into an UploadRequest, drops
 * it if a listed request already targets the same node path, and posts it to a handler on a
 * background thread. The handler calls uploadFile, which opens each source URI and passes it to
 * NodeRepository.create. The subscribe callbacks publish a bus event per success or failure and
 * keep a foreground notification built from the shared request list. A request leaves that list
 * only once every one of its sources has completed.
 */
package com.dalmenex.lima.service.upload

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.notification.UploadNotification
import com.dalmenex.lima.service.di.DaggerServiceComponent
import com.dalmenex.lima.service.di.ServiceModule
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.UriUtils
import com.valrotor.core.model.LINode

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException
import java.util.AbstractList
import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import timber.log.Timber

/**
 * Service that takes care of all the uploading.
 */
class UploadService : Service() {

    /**
     * Injected fields are filled at the end of onCreate, before any intent reaches onStartCommand.
     */
    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var nodeRepository: NodeRepository

    private var serviceHandler: ServiceHandler? = null
    private var serviceLooper: Looper? = null
    private var disposables: CompositeDisposable? = null

    // The main thread adds requests while the handler thread reads and removes them.
    private var uploadRequests: CopyOnWriteArrayList<UploadRequest>? = null
    /**
     * The target node of the request uploadFile is working on, read again when a source cannot be
     * opened.
     */
    private var currentUpload: LINode? = null

    override fun onCreate() {
        super.onCreate()

        val thread = HandlerThread("UploadServiceThread", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()

        // Get the HandlerThread's looper and use it for our Handler
        serviceLooper = thread.looper
        serviceHandler = ServiceHandler(serviceLooper!!, this)

        disposables = CompositeDisposable()
        uploadRequests = CopyOnWriteArrayList()

        DaggerServiceComponent
                .builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .serviceModule(ServiceModule(this))
                .build()
                .inject(this)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Intents lacking the node or action extra are only logged and dropped.
        val hasNode = intent.hasExtra(EXTRA_NODE)
        val hasAction = intent.hasExtra(EXTRA_ACTION)

        if (hasNode && hasAction) {
            val node = intent.getParcelableExtra<LINode>(EXTRA_NODE)
            val sources = intent.getParcelableArrayListExtra<Uri>(EXTRA_URI)
            // The action arrives as an enum ordinal with a default of 0, so 0 gives EXTERNAL and 1
            // gives INTERNAL.
            val action = UploadRequest.UploadAction.values()[intent.getIntExtra(EXTRA_ACTION, 0)]

            val uploadRequest = UploadRequest(node!!)
            uploadRequest.sources = sources
            uploadRequest.action = action

            // The start id doubles as the upload id, and the message below carries it so the
            // handler can pass it to stopSelf.
            uploadRequest.uploadId = startId

            // An intent whose node path matches a request still in the list is dropped, so two
            // intents for the same folder while the first is pending yield one upload.
            var exists = false
            for (request in uploadRequests!!) {
                if (request.node.path.equals(node.path)) {
                    exists = true
                }
            }

            if (!exists) {
                uploadRequests!!.add(uploadRequest)

                val msg = serviceHandler!!.obtainMessage()
                msg.arg1 = startId
                // The handler gets this request alone; the queue also holds earlier requests that
                // are still running or have a failed source.
                msg.obj = arrayListOf(uploadRequest)
                serviceHandler!!.sendMessage(msg)
            }
        } else {
            Timber.e("Not enough information provided in intent")
        }

        // After the process is killed, the system does not recreate the service unless new intents
        // are pending.
        return Service.START_NOT_STICKY
    }

    /**
     * Runs on the handler thread. Each source is opened and handed to NodeRepository.create, and
     * the subscribe callbacks then update the completion flags, the notifications and the shared
     * list as results arrive.
     */
    fun uploadFile(uploadRequest: UploadRequest) {
        currentUpload = uploadRequest.node

        // The notification is built from every listed request, not only this one.
        val uploadNotification = UploadNotification()
        uploadNotification.create(applicationContext, uploadRequests!!)
        // The pending notification's own id, which UploadNotification.create and cancel use.
        startForeground(UploadNotification.NOTIFICATION_UPLOAD_TAG.hashCode(), uploadNotification.notification)

        if (currentUpload != null) {
            for (uri in uploadRequest.sources!!) {
                try {
                    // An IOException skips only this source, and the loop goes on with the next
                    // URI.
                    val inputStream = contentResolver.openInputStream(uri)

                    val fileName = UriUtils.getFileName(this, uri)
                    val node = LINode()
                    node.name = fileName
                    // The new node sits directly under the target, e.g. target /docs and photo.jpg
                    // give path /docs/photo.jpg with parent /docs.
                    node.path = uploadRequest.node.path + "/" + fileName
                    node.directory = false
                    node.parent = uploadRequest.node.path

                    nodeRepository.create(node, inputStream)
                            .subscribe(
                                    {
                                        bus.publish(UPLOAD_EVENT, UploadEvent(UPLOAD_EVENT, node, uri))
                                        // Marks the flag at this URI's position, e.g. sources [a,
                                        // b] with a done give [true, false].
                                        uploadRequest.completed!![uploadRequest.sources!!.indexOf(uri)] = true
                                        UploadNotification.cancel(this)

                                        // While sources remain, the notification is rebuilt and
                                        // the service is kept in the foreground.
                                        if (!uploadRequest.isAllCompleted) {
                                            uploadNotification.create(applicationContext, uploadRequests!!)
                                            startForeground(UploadNotification.NOTIFICATION_UPLOAD_TAG.hashCode(),
                                                    uploadNotification.notification)
                                        }
                                    }, { error ->
                                Timber.e(error)
                                // After an error the completion callback does not run, so this
                                // request is not removed from the list.
                                bus.publish(UPLOAD_ERROR_EVENT, UploadEvent(UPLOAD_ERROR_EVENT, node, uri))
                                UploadNotification.cancel(this)
                                UploadNotification.error(this, uploadRequests!!)
                            }, {
                                // Only a request with every source marked done is removed;
                                // otherwise it stays for a later completion to check.
                                if (uploadRequest.isAllCompleted) {
                                    UploadNotification.finish(this, uploadRequests!!)
                                    uploadRequests!!.remove(uploadRequest)
                                }

                                try {
                                    inputStream!!.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            })
                } catch (e: IOException) {
                    // The event names the target node, since no created child node is available
                    // here.
                    bus.publish(UPLOAD_ERROR_EVENT, UploadEvent(UPLOAD_ERROR_EVENT, currentUpload!!, uri))
                    UploadNotification.cancel(this)
                    UploadNotification.error(this, uploadRequests!!)
                }

            }
        }
    }

    override fun onDestroy() {
        // Quitting the looper ends the background thread that onCreate started.
        serviceLooper?.quit()
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        // We don't provide binding, so return null
        return null
    }

    // Handler that receives messages from the thread
    private class ServiceHandler : Handler {
        /**
         * Holds the service so messages can run its uploads; a null service is rejected at
         * construction.
         */
        internal var service: UploadService? = null

        constructor(looper: Looper, service: UploadService?) : super(looper) {
            this.service = service

            if (this.service == null) {
                throw IllegalArgumentException("Received invalid NULL in parameter 'service'")
            }
        }

        override fun handleMessage(msg: Message) {
            // msg.obj is the one-element request list built in onStartCommand.
            val handler = msg.obj as AbstractList<*>

            if (msg.obj != null) {
                for (uploadRequest in handler.toList()) {
                    service?.uploadFile(uploadRequest as UploadRequest)
                }
            }

            // stopSelf with a start id stops the service only if no later start has arrived, so a
            // newer queued intent keeps it running.
            service?.stopSelf(msg.arg1)
        }
    }

    companion object {
        /**
         * Intent extra keys: EXTRA_NODE holds the target LINode, EXTRA_ACTION the action ordinal
         * and EXTRA_URI the list of source URIs.
         */
        val EXTRA_NODE = "NODE"
        val EXTRA_ACTION = "ACTION"
        val EXTRA_URI = "URI"

        /**
         * Each code serves both as the bus channel and as the code stored in the published
         * UploadEvent.
         */
        private const val UPLOAD_EVENT = 7
        private const val UPLOAD_ERROR_EVENT = 8
    }
}
