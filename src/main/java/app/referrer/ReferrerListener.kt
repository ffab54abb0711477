/*
 * Runnable tasks that report install-referrer setup results to a ReferrerListener.
 * SetupFinishedTask passes the referrer string on only for an OK response, then always asks the
 * helper to disconnect with that listener.
 */
package app.referrer

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse.OK

interface ReferrerListener {
    fun onReferrerReceived(referrer: String)

    fun onConnectionClosed()
}

class DisconnectedTask(private val referrerListener: ReferrerListener) : Runnable {
    override fun run() {
        referrerListener.onConnectionClosed()
    }
}

class SetupFinishedTask(
    private val responseCode: Int,
    private val helper: InstallReferrerHelper,
    private val referrerListener: ReferrerListener
) : Runnable {
    override fun run() {
        if (responseCode == OK) {
            // If the client or either referrer value is null, delivery is skipped with no
            // callback.
            helper.client?.installReferrer?.installReferrer?.let(referrerListener::onReferrerReceived)
        }
        helper.disconnect(referrerListener)
    }
}
