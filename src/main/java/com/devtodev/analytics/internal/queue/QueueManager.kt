/*
 * Runs submitted tasks one at a time, in submission order, on one background thread.
 */
package com.devtodev.analytics.internal.queue

import java.util.concurrent.Executors

object QueueManager {
    private val incoming = Executors.newSingleThreadExecutor()

    fun runIncoming(task: Runnable) = incoming.execute(task)
}
