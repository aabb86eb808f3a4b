// Stands in for ExactDate of Stream's chat SDK (io.getstream.chat.android.client.api2.model.dto.utils.internal),
// which the registry does not serve: a date together with the exact text it came as (the server sends
// more than millisecond precision).
package io.getstream.chat.android.client.api2.model.dto.utils.internal

import java.util.Date

data class ExactDate(
    val date: Date,
    val rawDate: String,
)
