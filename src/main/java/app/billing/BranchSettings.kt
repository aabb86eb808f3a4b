package app.billing

import android.content.Context
import app.model2.Environment
import io.branch.referral.Branch

/**
 * Points Branch at the API the settings name (its stand-in, stubs/server BranchStandIn) and gives it their key,
 * before DeepLinkHandler takes the Branch singleton. The settings are read when this runs. Without a key Branch
 * reads the manifest's, which stays empty, so it opens no session and makes no link.
 */
internal fun applyBranchSettings(context: Context, environment: Environment = Environment()) {
    if (environment.branchApiUrl.isNotEmpty()) {
        Branch.setAPIUrl(environment.branchApiUrl)
        Branch.setCDNBaseUrl(environment.branchApiUrl)
    }
    if (environment.branchKey.isNotEmpty()) Branch.getAutoInstance(context, environment.branchKey)
}
