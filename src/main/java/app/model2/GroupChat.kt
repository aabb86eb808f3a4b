/*
 * Members are full Pleb objects, while admins are strings; two flags cover admin permissions and
 * public visibility.
 */
package app.model2

data class GroupChat(
    val id: String,
    val channelId: String,
    val name: String,
    val image: String,
    val members: List<Pleb>,
    val admins: List<String>,
    val adminPermissionsEnabled: Boolean,
    val isPublic: Boolean
)
