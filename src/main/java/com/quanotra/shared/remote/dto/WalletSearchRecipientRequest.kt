package com.quanotra.shared.remote.dto

import kotlinx.serialization.Serializable
import app.model2.SuggestionType

/**
 * Search types are sent as their apiValue strings, not enum constants.
 */
@Serializable
data class WalletSearchRecipientRequest(
    val searchTerm: String,
    // Defaults to searching across every suggestion type.
    val searchTypes: List<String> = SuggestionType.entries.map { it.apiValue },
)
