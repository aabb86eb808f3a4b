/*
 * Each public check completes the given future with a fixed result, failure for not-roaming and
 * retry for metered. It returns set's Boolean, which is true only if this call completed the
 * future and false if the future was already done.
 */
package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

fun matchesNotRoaming(state: SettableFuture<ListenableWorker.Result>): Boolean = state.checkNotRoaming()

fun matchesMetered(state: SettableFuture<ListenableWorker.Result>): Boolean = state.checkMetered()

/**
 * Each check calls SettableFuture.set with a fixed argument per constraint kind.
 */
private fun SettableFuture<ListenableWorker.Result>.checkNotRoaming() = set(ListenableWorker.Result.failure())
private fun SettableFuture<ListenableWorker.Result>.checkMetered() = set(ListenableWorker.Result.retry())
