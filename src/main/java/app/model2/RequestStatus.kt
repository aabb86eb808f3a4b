/*
 * Maps API status strings to states, giving null for unknown strings.
 */
package app.model2

enum class RequestStatus(val apiValue: String) {
	Pending("pending"),
	Success("success");

	companion object {
		fun fromApiValue(apiValue: String): RequestStatus? {
			return entries.find { it.apiValue == apiValue }
		}
	}
}
