/*
 * Renders a membership's price as bold text in a row, preceded by a sats icon when the membership
 * asks for one; the icon and text sit 4 dp apart and are centred vertically.
 */
package app.subscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.Membership
import app.chat.session.AppResourceIds

class ChoiceCardLabel (membership: Membership){
    private val membership: Membership = membership

    @Composable
    fun renderLabel(label: RowScope) {
        Row (
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative and only the price text is read out.
            if(membership.showSatsIcon){
                Icon(painterResource(AppResourceIds.satsIcon),contentDescription=null)
            }
            // formattedPrice is shown exactly as the membership supplies it; no formatting happens
            // here.
            Text(
                text = membership.formattedPrice,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.25.sp,
            )
        }
    }
}
