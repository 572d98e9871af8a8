/*
 * Runs node downloads in a started Android service on a background HandlerThread. onStartCommand
 * turns each intent into a DownloadRequest, adds it to the shared pendingDownloads list and posts
 * a message, and ServiceHandler then calls downloadFile for every request in that list.
 * downloadFile shows a foreground notification built from the pending list, asks NodeRepository to
 * fetch the node, publishes a DownloadEvent on the bus and removes the request when the fetch
 * ends.
 */
package com.dalmenex.lima.service

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.notification.DownloadNotification
import com.dalmenex.lima.service.DownloadRequest.DownloadAction
import com.dalmenex.lima.service.di.DaggerServiceComponent
import com.dalmenex.lima.service.di.ServiceModule
import com.dalmenex.lima.service.download.DownloadEvent
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.CacheUtils
import com.valrotor.core.model.LINode

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

import timber.log.Timber

class DownloadService : Service() {
	@Inject
	lateinit var bus: Bus
	
	@Inject
	lateinit var notificationManager: NotificationManager
	
	@Inject
	lateinit var nodeRepository: NodeRepository
	
	@Inject
	lateinit var downloadManager: DownloadManager
	
	// The main thread adds requests while the handler thread reads and removes them.
	private val pendingDownloads = CopyOnWriteArrayList<DownloadRequest>()
	
	private var disposables: CompositeDisposable? = null
	
	private var currentDownload: LINode? = null
	
	private var serviceHandler: ServiceHandler? = null
	private var serviceLooper: Looper? = null
	private var downloadBinder: DownloadBinder? = null
	
	
	override fun onCreate() {
		super.onCreate()
		
		downloadBinder = DownloadBinder()
		
		// start a thread running at background priority
		val thread = HandlerThread("DownloadServiceThread", Process.THREAD_PRIORITY_BACKGROUND)
		thread.start()
		
		serviceLooper = thread.looper
		// The handler is bound to the background thread's looper, so handleMessage and the
		// downloadFile calls it makes run off the main thread.
		serviceHandler = ServiceHandler(this.serviceLooper!!, this)
		
		disposables = CompositeDisposable()
		
		// Injection runs after the handler exists, but onStartCommand only comes after onCreate
		// returns, so the lateinit fields are set before any message is sent.
		DaggerServiceComponent.builder()
			.appComponent(DefaultLimaApplication.instance?.appComponent)
			.serviceModule(ServiceModule(this))
			.build()
			.inject(this)
	}
	
	override fun onDestroy() {
		downloadBinder = null
		serviceHandler = null
		
		// Quitting the looper ends the handler thread, and messages still queued are not handled.
		if (this.serviceLooper != null) this.serviceLooper!!.quit()
		serviceLooper = null
		
		disposables?.dispose()
		
		super.onDestroy()
	}
	
	override fun onBind(intent: Intent): IBinder? {
		return downloadBinder
	}
	
	override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
		super.onStartCommand(intent, flags, startId)
		
		if (intent.hasExtra(EXTRA_NODE) && intent.hasExtra(EXTRA_ACTION)) {
			val node = intent.getParcelableExtra<LINode>(EXTRA_NODE)
			// The action extra is read as a DownloadAction ordinal, so 1 selects SHARE, and an
			// index outside 0..2 throws.
			val action = DownloadAction.values()[intent.getIntExtra(EXTRA_ACTION, 0)]
			
			val uri = Uri.Builder().appendPath(CacheUtils.destPathTemporary(this, node.path)).build()
			val download = DownloadRequest(node)
			
			download.destination = uri
			// The start id doubles as the download id, which DownloadRequest.compareTo uses to
			// order requests of equal priority.
			download.downloadId = startId
			download.downloadAction = action
			download.priority = DownloadRequest.Priority.NORMAL
			
			// Requests are matched by node path, so a second intent for a path still pending adds
			// nothing and posts no message.
			val isEnqueued = pendingDownloads.any { it.node?.path == node.path }
			if (!isEnqueued) {
				pendingDownloads.add(download)
				val workMessage = serviceHandler!!.obtainMessage()
				workMessage.arg1 = startId
				// The message carries the whole shared list rather than this one request, and arg1
				// keeps the start id for stopSelf.
				workMessage.obj = pendingDownloads
				serviceHandler!!.sendMessage(workMessage)
			}
		} else Timber.e("Not enough information provided in intent")
		
		/* If we get killed after returning from here, don't restart */
		return Service.START_NOT_STICKY
	}
	
	fun downloadFile(download: DownloadRequest) {
		currentDownload = download.node
		if (currentDownload != null) {
			val notification = DownloadNotification()
			
			notification(notification, download.node?.path)
			
			// The destination is forced non-null here; requests built in onStartCommand always
			// have one, the temporary cache Uri.
			nodeRepository.download(currentDownload!!, download.destination!!.path)
				.subscribe({
					Timber.tag(it.absolutePath)
					// Event code published on the bus depends on the requested action
					var action = 9
					when (download.downloadAction) {
						DownloadAction.OPEN_WITH -> {
							action = 11
							DownloadNotification.finish(this@DownloadService, download)
						}
						DownloadAction.SHARE -> {
							action = 12
							DownloadNotification.finish(this@DownloadService, download)
						}
						else -> {
						}
					}
					bus.publish(action, DownloadEvent(action, download.node!!, download.destination!!))
					
					
					pendingDownloads.remove(download)
					DownloadNotification.cancel(this@DownloadService)
					
					if (pendingDownloads.isNotEmpty()) notification(notification, download.node?.path)
				}, {
					Timber.e(it, "error downloading")
					DownloadNotification.cancel(this@DownloadService)
					pendingDownloads.remove(download)
					
					// Failures publish event code 10 and drop the request, so it is left out of
					// the lists that later messages iterate.
					bus.publish(10, DownloadEvent(10, download.node!!, download.destination!!))
				}, {
					// On completion the foreground state is dropped and its notification removed.
					stopForeground(true)
				})
		}
	}
	
	private fun notification(notification: DownloadNotification, path: String?) {
		// The notification is built from a copy of the pending list, so later changes to the list
		// don't alter the list passed here.
		notification.create(applicationContext, ArrayList(this.pendingDownloads))
		
		// The pending notification's id, which DownloadNotification.cancel uses.
		startForeground(DownloadNotification.NOTIFICATION_TAG.hashCode(), notification.notification)
	}
	
	internal inner class DownloadBinder : Binder()
	
	private class ServiceHandler(looper: Looper, service: DownloadService?) : Handler(looper) {
		internal var service: DownloadService? = service
		
		init {
			if (service == null)
				throw IllegalArgumentException("Received invalid NULL in parameter 'service'")
		}
		
		override fun handleMessage(msg: Message) {
			// msg.obj must be a List of DownloadRequest, as onStartCommand sends.
			val downloads = msg.obj as List<*>
			if (msg.obj != null) {
				for (value in downloads.toList()) {
					this.service?.downloadFile(value as DownloadRequest)
				}
			}
			
			// stopSelf with a start id stops the service only if that id is the most recent one
			// passed to onStartCommand.
			this.service?.stopSelf(msg.arg1)
		}
	}
	
	companion object {
		val EXTRA_NODE = "NODE"
		val EXTRA_ACTION = "ACTION"
	}
	
}
