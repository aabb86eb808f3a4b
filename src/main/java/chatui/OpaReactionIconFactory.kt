package chatui

import androidx.compose.runtime.Composable
import chat.compose.ui.ReactionIcon
import chat.compose.ui.ReactionIconFactory
import chat.compose.ui.ReactionIconSource
import androidx.compose.ui.res.painterResource
import app.R

/**
 * The default reaction set can be replaced through the constructor, and isSupported and both
 * create methods follow that map.
 */
class OpaReactionIconFactory(
    private val supportedReactions: Map<String, ReactionIconSource> = mapOf(
        "like" to ReactionIconSource(R.drawable.reaction_opa_like, R.drawable.reaction_opa_like_inactive),
        "love" to ReactionIconSource(R.drawable.reaction_opa_love, R.drawable.reaction_opa_love_inactive),
        "haha" to ReactionIconSource(R.drawable.reaction_opa_haha, R.drawable.reaction_opa_haha_inactive),
        "wow" to ReactionIconSource(R.drawable.reaction_opa_wow, R.drawable.reaction_opa_wow_inactive),
        "sad" to ReactionIconSource(R.drawable.reaction_opa_sad, R.drawable.reaction_opa_sad_inactive),
    ),
) : ReactionIconFactory {
    companion object {
        const val MAX_ICONS = 8
    }

    @Composable
    override fun createReactionIcon(type: String): ReactionIcon {
        // An unknown type throws IllegalArgumentException, so callers check isSupported first.
        val icon = requireNotNull(supportedReactions[type])
        return ReactionIcon(
            painter = painterResource(id = icon.active),
            painterInactive = painterResource(id = icon.inactive),
        )
    }

    @Composable
    override fun createReactionIcons(): Map<String, ReactionIcon> =
        supportedReactions.mapValues { (type, _) ->
            createReactionIcon(type)
        }

    override fun isSupported(type: String): Boolean {
        return type in supportedReactions.keys
    }
}
