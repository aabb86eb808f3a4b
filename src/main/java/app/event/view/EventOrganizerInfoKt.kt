package app.event.view

import B0.o0_2
import B0.s1_2
import E1.p_2
import V0.e_2
import Z.f_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.d_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.EventOrganizer
import app.ui.common.ChipText
import app.ui.theme.accentColor
import f0.b_2
import n0.i_2
import o1.h_2

@Composable
fun EventOrganizerInfo(organizer: EventOrganizer, onClick: () -> Unit) {
    // The tap handler is on the whole row, so picture and text respond alike.
    Row(
        modifier = androidx.compose.foundation.d_2.f(t_2.k(x_2.h(d_2), 16.dp)) { onClick() },
        horizontalArrangement = b_2.a.n(14.dp),
        verticalAlignment = R0.e_2.a.i()
    ) {
        // The picture gets a 2.dp accentColor outline, and no placeholder is passed.
        ChipText(
            url = organizer.picture,
            modifier = f_2.f(e_2.a(x_2.r(d_2, 48.dp), i_2.f()), 2.dp, accentColor, i_2.f()),
            placeholder = null,
            contentScale = h_2.a.a()
        )

        Column(
            modifier = d_2,
            verticalArrangement = b_2.a.n(4.dp),
            horizontalAlignment = R0.e_2.a.k()
        ) {
            // The fixed label and the organizer's name share 17.sp and differ only in colour and
            // weight.
            s1_2.b(
                text = "Organizer",
                color = accentColor,
                fontSize = 17.sp,
                fontWeight = p_2.C.b()
            )
            s1_2.b(
                text = organizer.name,
                color = o0_2.a.a().u(),
                fontSize = 17.sp,
                fontWeight = p_2.C.f()
            )
        }
    }
}
