// Stand-in for Stream Video's call server (the SDK is not served by the registry): one in-memory
// store of calls for every client of the process. It keeps who was called, who answered, declined,
// is in the call, and whether the call ended, and pushes each change to every client's view of it.
package io.getstream.video.android.core

import io.getstream.chat.android.client.ChatServer
import io.getstream.video.android.model.User

internal object CallService {
    class Record(val type: String, val id: String, val createdBy: String, val memberIds: List<String>) {
        val rejected = HashSet<String>()
        val joined = LinkedHashSet<String>()
        var startedAt: Long? = null
        var ended = false
    }

    private val records = HashMap<String, Record>()
    private val clients = ArrayList<StreamVideo>()

    @Synchronized
    fun register(client: StreamVideo) {
        clients += client
    }

    @Synchronized
    fun unregister(client: StreamVideo) {
        clients -= client
    }

    /** The user of a client of this process with that id, else that user as the chat server knows it (one set of users for both). */
    @Synchronized
    fun user(id: String): User = clients.firstOrNull { it.user.id == id }?.user
        ?: ChatServer.user(id).let { User(id, it.name.ifEmpty { null }, it.image.ifEmpty { null }) }

    /** A view made after the call changed catches up with it. */
    @Synchronized
    fun attach(call: Call) {
        records[call.cid]?.let { call.update(it) }
    }

    @Synchronized
    fun create(call: Call, memberIds: List<String>, ring: Boolean) {
        val existing = records[call.cid]
        if (existing != null && !existing.ended) {
            call.update(existing)
            return
        }
        val me = call.client.user.id
        val record = Record(call.type, call.id, me, (listOf(me) + memberIds).distinct())
        records[call.cid] = record
        call.update(record)
        if (ring) {
            // Each callee whose client runs here gets the call ringing.
            clients.filter { it.user.id != me && it.user.id in record.memberIds }
                .forEach { it.call(call.type, call.id) }
        }
    }

    @Synchronized
    fun accept(call: Call) {
        val record = open(call)
        val me = call.client.user.id
        check(me in record.memberIds) { "${call.cid} was not made for $me" }
        record.rejected -= me
        // The caller's client waits for the first answer and then joins too.
        record.joined += record.createdBy
        record.joined += me
        if (record.startedAt == null) record.startedAt = System.currentTimeMillis()
        publish(record)
    }

    @Synchronized
    fun reject(call: Call) {
        val record = open(call)
        val me = call.client.user.id
        record.rejected += me
        // Before anyone answered, the caller cancelling or every callee declining ends the call.
        val callees = record.memberIds - record.createdBy
        if (record.joined.isEmpty() && (me == record.createdBy || record.rejected.containsAll(callees))) {
            record.ended = true
        }
        publish(record)
    }

    @Synchronized
    fun leave(call: Call) {
        val record = records[call.cid] ?: return
        record.joined -= call.client.user.id
        publish(record)
    }

    @Synchronized
    fun end(call: Call) {
        val record = open(call)
        record.ended = true
        publish(record)
    }

    private fun open(call: Call): Record {
        val record = checkNotNull(records[call.cid]) { "no call ${call.cid}" }
        check(!record.ended) { "call ${call.cid} has ended" }
        return record
    }

    private fun publish(record: Record) {
        val cid = "${record.type}:${record.id}"
        clients.forEach { it.callOrNull(cid)?.update(record) }
    }
}
