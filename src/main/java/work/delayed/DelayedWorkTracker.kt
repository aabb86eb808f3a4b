package work.delayed

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/**
 * Runs launcher.stopWork(token, 3) once delayMillis has passed, unless cancel(token) comes first. The
 * default delay is 90 minutes, or 5,400,000 ms.
 */
class DelayedWorkTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {

    private val lock = Any()

    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    private fun launchToken(token: StartStopToken) {
        // 3 is the reason code handed to the launcher
        launcher.stopWork(token, 3)
    }

    fun cancel(token: StartStopToken) {
        // Synchronize minimally
        val runnable = synchronized(lock) {
            runnables.remove(token)
        }
        if (runnable != null) {
            // The scheduler is called outside the lock, so the lock is never held across it.
            runnableScheduler.cancel(runnable)
        }
    }

    fun schedule(token: StartStopToken) {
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
