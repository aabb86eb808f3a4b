/*
 * Assembles a domain GroupChat from the remote chat record and a member list that the caller
 * supplies and that is stored as passed. Admin ids are copied as given, and remote.public becomes
 * isPublic.
 */
package app.wallet.mapper

import app.model2.GroupChat
import app.model2.Pleb
import com.quanotra.shared.remote.dto.GroupChatDto

class GroupChatMapper {
    
    fun mapGroupChat(
        remote: GroupChatDto,
        members: List<Pleb>,
        currentUser: Pleb,
    ): GroupChat {
        // adminPermissionsEnabled is true only when the current user's id is in
        // admins.
        return GroupChat(
            id = remote.id,
            channelId = remote.channelId,
            name = remote.name,
            image = remote.image,
            members = members,
            admins = remote.admins,
            adminPermissionsEnabled = remote.admins.contains(currentUser.id),
            isPublic = remote.public,
        )
    }
}
