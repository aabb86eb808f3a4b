@file:JvmName("NavRoutes")

package app.display

fun V3.x_2.navigateTo(route: String, updateWidget: Boolean) {
    // An IllegalStateException from navigation is passed to vl.a_2.a.c instead of propagating.
    try {
        V(route) {
            applyNavOptions(this@navigateTo, this)
        }
        // Reached only when V returned without throwing.
        if (updateWidget) f0(route, false)
    } catch (e: IllegalStateException) {
        vl.a_2.a.c(e)
    }
}

// Pops up to the graph's start destination and navigates as a single top entry.
private fun applyNavOptions(controller: V3.x_2, options: V3.A_2) {
    options.c(V3.u_2.R
        .b(controller.I())
        .y()) {
        applyPopUpTo(this)
    }
    options.g(true)
    options.j(true)
}

private fun applyPopUpTo(popUpTo: V3.H_2) {
    popUpTo.d(true)
}
