package work.delayed

import androidx.work.impl.A_2
import androidx.work.impl.N_2
import java.util.concurrent.TimeUnit
import scheduling.RunnableScheduler

/**
 * Runs launcher.d(token, 3) once delayMillis has passed, unless cancel(token) comes first. The
 * default delay is 90 minutes, or 5,400,000 ms.
 */
class DelayedWorkTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: N_2,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()

    private val runnables = mutableMapOf<A_2, Runnable>()

    private fun launchToken(token: A_2) {
        // 3 is the reason code handed to the launcher
        launcher.d(token, 3)
    }

    fun cancel(token: A_2) {
        // Synchronize minimally
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }
        if (runnable != null) {
            // The scheduler is called outside the lock, so the lock is never held across it.
            runnableScheduler.cancel(runnable)
        }
    }

    fun schedule(token: A_2) {
        // Synchronize minimally
        val runnable = Runnable {
            launchToken(token)
        }
        synchronized(lock) {
            // Stored before scheduling, so a cancel that follows right after schedule still finds
            // the runnable.
            runnables[token] = runnable
        }

        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }
}
