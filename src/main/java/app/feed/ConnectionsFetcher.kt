/*
 * Loads one page of users by page number, with an optional search query.
 */
package app.feed

import app.model2.Pleb

interface ConnectionsFetcher {
    suspend fun fetchUsers(page: Int, query: String?): List<Pleb>
}
