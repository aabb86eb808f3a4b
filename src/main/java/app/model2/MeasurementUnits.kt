package app.model2

import app.format.usesSiUnits
import java.util.Locale

/**
 * Returns defaultUnits based on current default [Locale]
 */
val defaultUnits: UnitSystem = if (Locale.getDefault().usesSiUnits()) UnitSystem.METRIC else UnitSystem.USC
