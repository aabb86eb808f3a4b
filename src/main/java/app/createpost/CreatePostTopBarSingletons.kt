/*
 * Holds the top bar's logo icon and bold "Post" button label as composable lambdas on one object,
 * so the same lambda instances are handed out on every use.
 */
package app.createpost

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

object CreatePostTopBarSingletons {
    val TopBarIconLambda = @Composable { Icon(painter = painterResource(R.drawable.ic_logo_kotlin), contentDescription = null) }

    /**
     * The RowScope receiver matches the content slot of a Material3 button, so this lambda can be
     * passed there directly.
     */
    val ButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            "Post",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
