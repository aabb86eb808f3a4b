// Part of the stand-in for Stream's chat SDK (not served by the registry): reading and writing the DTOs
// through the JSON object (a map) that Moshi reads and writes; the fields a DTO does not name go to
// and come from its extraData.
package io.getstream.chat.android.client.parser2.adapters

import com.squareup.moshi.JsonDataException
import java.util.Date

internal typealias JsonMap = Map<String, Any?>

internal fun JsonMap.string(key: String): String? = this[key] as? String

internal fun JsonMap.required(key: String): String = string(key) ?: throw JsonDataException("Required value '$key' missing")

internal fun JsonMap.int(key: String): Int? = (this[key] as? Number)?.toInt()

internal fun JsonMap.boolean(key: String): Boolean? = this[key] as? Boolean

internal fun JsonMap.date(key: String): Date? = string(key)?.let(DateAdapter::parse)

@Suppress("UNCHECKED_CAST")
internal fun JsonMap.obj(key: String): JsonMap? = this[key] as? JsonMap

@Suppress("UNCHECKED_CAST")
internal fun JsonMap.objs(key: String): List<JsonMap> = (this[key] as? List<*>).orEmpty().mapNotNull { it as? JsonMap }

/** The fields of this object other than [known], without nulls. */
internal fun JsonMap.extra(known: Set<String>): Map<String, Any> =
    entries.filter { it.key !in known && it.value != null }.associate { it.key to it.value!! }

/** A JSON object of [extraData] and [fields] (the named fields win; nulls are left out). */
internal fun jsonOf(extraData: Map<String, Any>, vararg fields: Pair<String, Any?>): Map<String, Any?> =
    LinkedHashMap<String, Any?>(extraData).apply { fields.forEach { (key, value) -> if (value != null) put(key, value) } }

internal fun Date?.json(): String? = this?.let(DateAdapter::format)
