// Stands in for DateAdapter and ExactDateAdapter of Stream's chat SDK
// (io.getstream.chat.android.client.parser2.adapters), which the registry does not serve: dates as the
// chat server writes them in JSON (ISO-8601 in UTC, up to nanoseconds).
package io.getstream.chat.android.client.parser2.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

/** A date; text that is no ISO-8601 instant (an empty string, say) reads as null. */
class DateAdapter : JsonAdapter<Date>() {
    override fun fromJson(reader: JsonReader): Date? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(format(value))
    }

    internal companion object {
        fun parse(raw: String): Date? = runCatching { Date.from(Instant.parse(raw)) }.getOrNull()

        fun format(date: Date): String = DateTimeFormatter.ISO_INSTANT.format(date.toInstant())
    }
}

/** A date that keeps its text, so it is written back exactly as it came. */
class ExactDateAdapter : JsonAdapter<ExactDate>() {
    override fun fromJson(reader: JsonReader): ExactDate? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else parse(reader.nextString())

    override fun toJson(writer: JsonWriter, value: ExactDate?) {
        if (value == null) writer.nullValue() else writer.value(value.rawDate)
    }

    internal companion object {
        fun parse(raw: String): ExactDate? = DateAdapter.parse(raw)?.let { ExactDate(it, raw) }
    }
}
