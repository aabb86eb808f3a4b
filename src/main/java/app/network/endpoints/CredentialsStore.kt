package app.network.endpoints

/**
 * Where ApiClient reads and writes the bearer tokens; ChatRepository keeps them on the stored user.
 */
interface CredentialsStoreAdapter {
    fun getAccessToken(): String
    fun getCredentials(): CredentialsStoreItem?
    fun saveCredentials(credentials: CredentialsStoreItem)
    fun clearCredentials()
}

data class CredentialsStoreItem(
    val accessToken: String,
    val streamToken: String,
    val refreshToken: String,
)
