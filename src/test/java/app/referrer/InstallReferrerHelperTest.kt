/*
 * Robolectric test that acts as its own ReferrerListener and checks that connecting ends with the
 * "closed" callback.
 */
package app.referrer

import java.util.concurrent.SynchronousQueue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication

@RunWith(RobolectricTestRunner::class)
class InstallReferrerHelperTest : ReferrerListener {
    /**
     * Each callback blocks until the test thread takes its value, so events are handed over in
     * order.
     */
    private val events = SynchronousQueue<String>()

    override fun onReferrerReceived(referrer: String) = events.put(referrer)

    override fun onConnectionClosed() = events.put("closed")

    /**
     * The timeout bounds take(), which would otherwise wait forever if no callback arrives.
     */
    @Test(timeout = 9000)
    fun connectWithoutPlayStoreCloses() {
        InstallReferrerHelper(getApplication()).connect(this)
        assertEquals("closed", events.take())
    }
}
