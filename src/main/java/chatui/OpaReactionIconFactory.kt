/*
 * Turns a map from reaction type to an inactive drawable and a selected drawable into Stream
 * ReactionIcon painters. createReactionIcons builds its result by calling createReactionIcon for
 * each map key. Both therefore have to run inside composition, because painterResource is a
 * composable call.
 */
package chatui

import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.ui.util.ReactionDrawable
import io.getstream.chat.android.compose.ui.util.ReactionIcon
import io.getstream.chat.android.compose.ui.util.ReactionIconFactory
import androidx.compose.ui.res.painterResource
import app.R

/**
 * The default reaction set can be replaced through the constructor, and isReactionSupported and both
 * create methods follow that map.
 */
class OpaReactionIconFactory(
    private val supportedReactions: Map<String, ReactionDrawable> = mapOf(
        "like" to ReactionDrawable(iconResId = R.drawable.reaction_opa_like_inactive, selectedIconResId = R.drawable.reaction_opa_like),
        "love" to ReactionDrawable(iconResId = R.drawable.reaction_opa_love_inactive, selectedIconResId = R.drawable.reaction_opa_love),
        "haha" to ReactionDrawable(iconResId = R.drawable.reaction_opa_haha_inactive, selectedIconResId = R.drawable.reaction_opa_haha),
        "wow" to ReactionDrawable(iconResId = R.drawable.reaction_opa_wow_inactive, selectedIconResId = R.drawable.reaction_opa_wow),
        "sad" to ReactionDrawable(iconResId = R.drawable.reaction_opa_sad_inactive, selectedIconResId = R.drawable.reaction_opa_sad),
    ),
) : ReactionIconFactory {
    companion object {
        const val MAX_ICONS = 8
    }

    @Composable
    override fun createReactionIcon(type: String): ReactionIcon {
        // An unknown type throws IllegalArgumentException, so callers check isReactionSupported first.
        val icon = requireNotNull(supportedReactions[type])
        return ReactionIcon(
            painter = painterResource(id = icon.iconResId),
            selectedPainter = painterResource(id = icon.selectedIconResId),
        )
    }

    @Composable
    override fun createReactionIcons(): Map<String, ReactionIcon> =
        supportedReactions.mapValues { (type, _) ->
            createReactionIcon(type)
        }

    override fun isReactionSupported(type: String): Boolean {
        // Keys are matched exactly and case-sensitively, so "Like" is unsupported with the default
        // map.
        return type in supportedReactions.keys
    }
}
