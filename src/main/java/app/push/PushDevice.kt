/*
 * Pairs a push token with its provider and a provider name.
 */
package app.push

data class PushDevice(val token: String, val pushProvider: PushProvider, val providerName: String)
