/*
 * Immutable state for the referral screen, replaced by copy on each reduce.
 */
package app.elvotor

import app.model2.RewardsStatus
import app.ui.common.ViewState

data class ElvoTorViewState(
    val loading: Boolean = false,
    val rewardsStatus: RewardsStatus? = null,
    val copied: Boolean = false,
    val copiedInput: Boolean = false
): ViewState
