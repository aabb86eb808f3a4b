package app.model2

/**
 * Types de suggestions possibles
 * @property apiValue Valeur API correspondante
 */
enum class SuggestionType(val apiValue: String) {

    City("city"),
    User("user"),
    BulkSpecial("bulk_special"),
    /**
     * fromApiValue matches these strings, so they must stay unique.
     */
    DistanceFromMyself("distanceFromMyself");

    companion object {
        /**
         * Récupère une valeur de SuggestionType à partir d'une valeur API
         * @param apiValue Valeur API à convertir
         * @return Constante correspondante ou null si non trouvée
         */
        fun fromApiValue(apiValue: String): SuggestionType? {
            // Exact, case-sensitive match on apiValue; an unknown string gives null instead of
            // throwing like valueOf.
            return entries.find { it.apiValue == apiValue }
        }

        /**
         * Récupère toutes les valeurs possibles
         * @return Liste de toutes les constantes
         */
        fun allValues(): List<SuggestionType> {
            return entries.toList()
        }
    }
}
