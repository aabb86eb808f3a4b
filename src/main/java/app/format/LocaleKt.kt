package app.format

import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import java.util.Locale

/**
 * Returns whether this locale uses the metric (SI) measurement system.
 */
fun Locale.usesSiUnits(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // ICU's LocaleData is used only from API 28; older devices fall back to the country list
        // below.
        val ulc = ULocale.forLocale(this)

        // Any system other than SI, including the US and UK systems, yields false.
        LocaleData.getMeasurementSystem(ulc) == LocaleData.MeasurementSystem.SI
    } else {
        // Countries that don't use the metric system
        when (country.uppercase()) {
            "US", "GB", "LR", "MM" -> false
            else -> true
        }
    }
