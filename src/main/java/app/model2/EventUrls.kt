/*
 * Builds an event's public web link by appending the id to a fixed base.
 */
package app.model2

object EventUrls {
	fun getEventUrl(id: String): String {
		return "https://public.company.example/event/$id"
	}
}
