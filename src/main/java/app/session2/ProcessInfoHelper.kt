/*
 * Builds Crashlytics ProcessDetails records. They can come from explicit values, from every
 * running process that shares the app's uid, or from the current process. getCurrentProcessInfo
 * searches the same-uid list for its own pid. If that pid is not found, it builds a record from
 * the platform's process name with importance 0 and the default flag off.
 */
package app.session2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

object ProcessInfoHelper {
    /**
     * The result is always marked as a non-default process.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails =
        buildProcessInfo(processName, pid, importance, false)

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    fun getSameUidProcesses(context: Context): List<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
        val uid = context.applicationInfo.uid
        // A running process whose name matches this value is flagged as the default process.
        val packageName = context.applicationInfo.processName
        val activityManager = context.getSystemService("activity") as? ActivityManager
        // If there is no ActivityManager or the process list is null, the list is empty and the
        // method returns an empty result.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses
            .filterNotNull()
            .filter { it.uid == uid }
            .map { runningProcess ->
                CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                    .setProcessName(runningProcess.processName)
                    .setPid(runningProcess.pid)
                    .setImportance(runningProcess.importance)
                    .setDefaultProcess(runningProcess.processName == packageName)
                    .build()
            }
    }

    fun getCurrentProcessInfo(context: Context): CrashlyticsReport.Session.Event.Application.ProcessDetails {
        val currentPid = android.os.Process.myPid()
        val currentProcess = getSameUidProcesses(context).find { it.pid == currentPid }
        // In the fallback record, importance is 0 and isDefaultProcess is false, even when the
        // current process is the main one.
        return currentProcess ?: buildProcessInfo(
            processName = readProcessName(),
            pid = currentPid
        )
    }

    private fun readProcessName(): String {
        return when {
            // API 33 and later use myProcessName, API 28 to 32 use Application.getProcessName with
            // null turned into "", and older versions get "".
            Build.VERSION.SDK_INT >= 33 -> android.os.Process.myProcessName()
            Build.VERSION.SDK_INT >= 28 -> Application.getProcessName().orEmpty()
            else -> ""
        }
    }
}
