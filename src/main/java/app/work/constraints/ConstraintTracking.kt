package app.work.constraints

import androidx.work.impl.utils.futures.c_2
import app.work.WorkLogger

/**
 * Log tag for the constraint-tracking worker, with the WorkLogger prefix applied.
 */
val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")

fun matchesNotRoaming(state: c_2): Boolean = state.checkNotRoaming()

fun matchesMetered(state: c_2): Boolean = state.checkMetered()

/**
 * Each check calls c_2.p with a fixed argument per constraint kind.
 */
private fun c_2.checkNotRoaming() = p(androidx.work.c_2.a_2.a())
private fun c_2.checkMetered() = p(androidx.work.c_2.a_2.c())
