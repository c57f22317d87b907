/*
 * Waits maxWaitTime, clears the dispatch job, then passes everything pending in the channel to
 * onCollate.
 */
package com.mineza.door.util

import kotlinx.coroutines.delay

private suspend fun <T> DoorEventCollator<T>.collateAfterMaxWait() {
    delay(maxWaitTime)

    dispatchJob.value = null
    return onCollate(
        channel.tryReceiveAll()
    )
}
