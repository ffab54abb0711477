/*
 * Wraps the install referrer client for one Context. connect starts the service connection, and
 * each service callback is queued as a task through QueueManager.runIncoming rather than handled
 * inside the callback.
 */
package app.referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.devtodev.analytics.internal.queue.QueueManager

class InstallReferrerHelper(private val context: Context) {

    /**
     * The client is built on first access to client. NONE mode does no locking, so concurrent
     * first accesses could each build a separate client.
     */
    private val clientLazy = lazy(LazyThreadSafetyMode.NONE) {
        InstallReferrerClient.newBuilder(context).build()
    }

    val client: InstallReferrerClient? by clientLazy

    fun connect(referrerListener: ReferrerListener) {
        client?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerServiceDisconnected() {
                // Only queues a task. Nothing here reconnects.
                QueueManager.runIncoming(DisconnectedTask(referrerListener))
            }

            // The response code and this helper are handed to SetupFinishedTask together with the
            // listener.
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                QueueManager.runIncoming(
                    SetupFinishedTask(
                        responseCode,
                        this@InstallReferrerHelper,
                        referrerListener
                    )
                )
            }
        })
    }

    // Closes the client connection if it is open, then notifies the listener.
    fun disconnect(referrerListener: ReferrerListener) {
        client?.takeIf { it.isReady }?.endConnection()
        referrerListener.onConnectionClosed()
    }
}
