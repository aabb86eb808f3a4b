/*
 * Turns incoming deep links into Destination values published on a replaying flow, and creates
 * short share links through the Branch SDK. Links reach handleUri either straight from an Intent's
 * data or from the Branch session callback after startSession or continueSession. handleUri maps
 * path segments to a screen, and collectors of deepLinkFlow get the latest result even when they
 * subscribe after it was emitted.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.chat.Destination
import app.chat.Destination.ChatChannel
import app.chat.Destination.Chats
import app.chat.Destination.EventDetails
import app.chat.Destination.Events
import app.chat.Destination.MerchantProfile
import app.chat.Destination.Nearby
import app.chat.Destination.NewMembers
import app.chat.Destination.Search
import app.chat.Destination.UserProfile
import app.chat.Destination.Wallet
import app.display.nullIfBlank
import app.labels.ScreenName
import app.repository.ChatRepository
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeepLinkHandler(
    private val context: Context,
    sdk: ChatRepository,
) {
    /**
     * Used only to build the fallback link in createLink.
     */
    private val linkHost: String = sdk.secrets.branchUniversalLinkDomain

    /**
     * Holds the most recent destination for late subscribers; with DROP_OLDEST a new value
     * replaces it, so tryEmit never suspends or fails.
     */
    private val mutableDeepLinkFlow = MutableSharedFlow<Destination?>(
        replay = 1,
        onBufferOverflow = DROP_OLDEST,
    )
    val deepLinkFlow: Flow<Destination?> get() = mutableDeepLinkFlow

    init {
        // Initialize the Branch singleton
        applyBranchSettings(context)
        Branch.getAutoInstance(context)
    }

    /**
     * Suspends until Branch's callback resolves with a short URL or an exception; slug becomes the
     * canonical identifier that sessionListener falls back to when a link has no canonical URL.
     */
    suspend fun createLink(
        slug: String,
        webUrl: String? = null,
        fallbackUrl: String? = null,
        campaign: String? = null,
        imageUrl: String? = null,
        title: String? = null,
        delinkedParams: Map<String, String> = emptyMap(),
    ): String = suspendCoroutine { cont ->
        val buo = BranchUniversalObject()
            .setCanonicalIdentifier(slug)

        // The key is the literal $always_deeplink; the backslash only stops Kotlin string
        // templating.
        val linkProperties = LinkProperties()
            .addControlParameter("\$always_deeplink", "true")

        // webUrl becomes both the canonical URL, which sessionListener prefers when routing an
        // opened link, and the desktop destination.
        if (webUrl != null) {
            buo.setCanonicalUrl(webUrl)
            linkProperties.addControlParameter("\$desktop_url", webUrl)
        }
        if (fallbackUrl != null) {
            linkProperties.addControlParameter("\$fallback_url", fallbackUrl)
        }
        if (campaign != null) {
            linkProperties.setCampaign(campaign)
        }
        if (imageUrl != null) {
            buo.setContentImageUrl(imageUrl)
        }
        if (title != null) {
            buo.setTitle(title)
        }
        for ((key, value) in delinkedParams) {
            linkProperties.addControlParameter(key, value)
        }

        buo.generateShortUrl(context, linkProperties) { url, error ->
            if (error != null && error.errorCode == -105) {
                // Build the link from the link host and the campaign instead
                if (campaign != null) {
                    cont.resume("https://$linkHost/$campaign")
                } else {
                    cont.resumeWithException(Exception(error.message))
                }
            } else if (error != null) {
                cont.resumeWithException(Exception(error.message))
            } else if (url != null) {
                cont.resume(url)
            }
        }
    }

    fun handleIntent(intent: Intent) {
        handleIntentData(intent)
    }

    private fun handleIntentData(intent: Intent) {
        // Intents without data are ignored and emit nothing.
        val url = intent.data ?: return
        handleUri(url)
    }

    private fun handleUri(url: Uri) {
        val segments = url.pathSegments
        println("DeepLink: $segments")

        // Only one- or two-segment paths produce an emission; any other count returns without
        // touching the flow.
        val screen = when (segments.size) {
            1 -> when (segments.firstOrNull()) {
                "events-tab" -> Events
                "chats" -> Chats
                "newmembers" -> NewMembers
                "nearby" -> Nearby
                "search" -> Search
                "wallet-tab" -> Wallet
                else -> null
            }
            // For /group-chat/abc?join this yields ChatChannel("abc", "group", true,
            // ScreenName.DeepLink); trackingSource is matched by enum name and falls back to
            // DeepLink when it is absent or unknown.
            2 -> {
                // event-chat/:id, user/:id, event/:id
                val trackingSource = url.getQueryParameters("trackingSource")
                    .firstOrNull()
                    ?.let { runCatching { ScreenName.valueOf(it) }.getOrNull() }
                    ?: ScreenName.DeepLink
                val id = segments[1]
                when (segments.firstOrNull()) {
                    "event" -> EventDetails(id)
                    "event-chat" -> ChatChannel(id, "event", trackingSource = trackingSource)
                    "group-chat" -> {
                        // Only the presence of join counts; its value is ignored.
                        val shouldJoin = url.queryParameterNames.contains("join")
                        ChatChannel(id, "group", shouldJoin, trackingSource)
                    }
                    "messaging-chat" -> ChatChannel(id, "messaging", trackingSource = trackingSource)
                    "merchant" -> MerchantProfile(id)
                    "user" -> UserProfile(id)
                    else -> null
                }
            }
            else -> return
        }
        // Unrecognised paths emit null, which replaces the replayed destination.
        screen.deepLinkFlowEmit()
    }

    private fun Destination?.deepLinkFlowEmit() {
        mutableDeepLinkFlow.tryEmit(this)
    }

    fun startSession(activity: Activity, intent: Intent) {
        // Makes Branch open a new session rather than reuse the current one.
        intent.putExtra("branch_force_new_session", true)
        Branch.sessionBuilder(activity)
            .withCallback(sessionListener)
            .reInit()
        // The intent data is also routed right away, so the link may be emitted again when the
        // Branch callback resolves it.
        handleIntentData(intent)
    }

    fun continueSession(activity: Activity, intent: Intent) {
        Branch.sessionBuilder(activity)
            .withCallback(sessionListener)
            .withData(intent.data)
            .init()
    }

    private val sessionListener = Branch.BranchUniversalReferralInitListener { result, _, error ->
        if (error != null) {
            Timber.tag("BranchSDK_Tester").e("branch init failed. Caused by - %s", error.message)
        } else {
            if (result == null) {
                return@BranchUniversalReferralInitListener
            }
            // Prefers the canonical URL; if it is blank, the canonical identifier is put under a
            // fixed scheme and host, so identifier "chats" routes to Chats. With neither value,
            // nothing is emitted.
            val url = result.canonicalUrl
                .nullIfBlank()?.toUri()
                ?: run {
                    val campaignSlug = result.canonicalIdentifier
                        .nullIfBlank()
                    campaignSlug?.let { "sample://links.example/$campaignSlug".toUri() }
                }
                ?: return@BranchUniversalReferralInitListener

            handleUri(url)
        }
    }
}
