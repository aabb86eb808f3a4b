/*
 * Implements ChatParser with one Moshi instance that is set up with date, event and DTO adapters
 * and shared by Retrofit and the direct fromJson and toJson calls. fromJson sends exactly three
 * classes through DTO parsing followed by a mapping step, and every other class through a plain
 * Moshi adapter. toJson chooses its adapter from the runtime class of the value. The adapter
 * properties read moshi while the object is being built, so the lazy instance is created together
 * with the parser.
 */
package parser

import com.squareup.moshi.Moshi
import converters.ChatAdapters
import events.ChatEventMapper
import io.getstream.chat.android.client.api2.mapping.DtoMapping
import io.getstream.chat.android.client.api2.mapping.ErrorMapping
import io.getstream.chat.android.client.api2.mapping.EventMapping
import io.getstream.chat.android.client.api2.model.dto.ChatEventDto
import io.getstream.chat.android.client.api2.model.dto.UpstreamConnectedEventDto
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import io.getstream.chat.android.client.api2.model.response.SocketErrorResponse
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.ConnectedEvent
import io.getstream.chat.android.client.parser.ChatParser
import io.getstream.chat.android.client.parser2.MoshiUrlQueryPayloadFactory
import io.getstream.chat.android.client.parser2.adapters.AttachmentDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DateAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamChannelDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamMemberDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamMessageDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamModerationDetailsDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamReactionDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.DownstreamUserDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.EventAdapterFactory
import io.getstream.chat.android.client.parser2.adapters.ExactDateAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamChannelDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDataDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMemberDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamMessageDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamReactionDtoAdapter
import io.getstream.chat.android.client.parser2.adapters.UpstreamUserDtoAdapter
import io.getstream.chat.android.client.socket.ErrorResponse
import io.getstream.chat.android.client.socket.SocketErrorMessage
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiChatParser(
    private val eventMapping: EventMapping,
    private val dtoMapping: DtoMapping
) : ChatParser {

    /**
     * Moshi consults added adapters in the order they were added and before its built-in ones, so
     * these take over from default reflection for the listed types.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().apply {
            add(Date::class.java, DateAdapter())
            add(ExactDate::class.java, ExactDateAdapter())
            add(EventAdapterFactory())
            add(DownstreamMessageDtoAdapter)
            add(DownstreamModerationDetailsDtoAdapter)
            add(UpstreamMessageDtoAdapter)
            add(DownstreamChannelDtoAdapter)
            add(UpstreamChannelDtoAdapter)
            add(AttachmentDtoAdapter)
            add(DownstreamReactionDtoAdapter)
            add(UpstreamReactionDtoAdapter)
            add(DownstreamUserDtoAdapter)
            add(UpstreamUserDtoAdapter)
            add(DownstreamMemberDtoAdapter)
            add(UpstreamMemberDtoAdapter)
            add(UpstreamMemberDataDtoAdapter)
            add(ChatAdapters)
        }.build()
    }

    /**
     * A raw Map adapter, used for every Map whatever its key and value types.
     */
    private val mapAdapter = moshi.adapter(Map::class.java)
    private val connectedEventAdapter = moshi.adapter(UpstreamConnectedEventDto::class.java)
    private val socketErrorAdapter = moshi.adapter(SocketErrorResponse::class.java)
    private val errorResponseAdapter = moshi.adapter(SocketErrorResponse.ErrorResponse::class.java)
    /**
     * These five adapters are created once. The else branches in fromJson and toJson ask moshi for
     * a new adapter on each call.
     */
    private val chatEventAdapter = moshi.adapter(ChatEventDto::class.java)

    /**
     * The !! means a JSON literal null throws NullPointerException instead of returning null, and
     * malformed JSON throws from Moshi.
     */
    private fun parseChatEvent(raw: String): ChatEvent {
        val dto = chatEventAdapter.fromJson(raw)!!
        // Two steps: eventMapping turns the DTO into a client event, then ChatEventMapper converts
        // that event into the ChatEvent that is returned.
        val mapped = eventMapping.mapEvent(dto)
        return ChatEventMapper.toDomain(mapped)
    }

    private fun parseErrorResponse(raw: String): ErrorResponse {
        val dto = errorResponseAdapter.fromJson(raw)!!
        return ErrorMapping.mapErrorResponse(dto)
    }

    private fun parseSocketError(raw: String): SocketErrorMessage {
        val dto = socketErrorAdapter.fromJson(raw)!!
        return ErrorMapping.mapSocketError(dto)
    }

    /**
     * The event is first turned into its upstream DTO by dtoMapping, and that DTO is what gets
     * written as JSON.
     */
    private fun serializeConnectedEvent(any: ConnectedEvent): String {
        val dto: UpstreamConnectedEventDto = dtoMapping.toConnectedEventDto(any)
        return connectedEventAdapter.toJson(dto)
    }

    private fun serializeMap(map: Any): String {
        // The cast always succeeds because toJson calls this only after its Map check.
        return mapAdapter.toJson(map as Map<*, *>)
    }

    // Retrofit2 setup
    override fun configRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        // Retrofit uses the first factory that returns a converter for a type, so
        // MoshiUrlQueryPayloadFactory takes precedence and the plain Moshi factory handles the
        // rest.
        return builder
            .addConverterFactory(MoshiUrlQueryPayloadFactory(moshi))
            .addConverterFactory(MoshiConverterFactory.create(moshi).toCallAdapterFactory())
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> fromJson(raw: String, clazz: Class<T>): T {
        // when compares classes by equality, so only these exact classes are mapped. A request for
        // a ChatEvent subclass goes to the else branch and plain Moshi.
        return when (clazz) {
            // In each branch clazz equals the matched class, so the unchecked cast hands back the
            // mapped object as T.
            ChatEvent::class.java          -> parseChatEvent(raw) as T
            ErrorResponse::class.java      -> parseErrorResponse(raw) as T
            SocketErrorMessage::class.java -> parseSocketError(raw) as T
            else -> moshi.adapter(clazz).fromJson(raw)!!
        }
    }

    /**
     * isAssignableFrom matches any Map implementation, and that check runs before the
     * ConnectedEvent check. Otherwise the adapter is chosen by the runtime class, not the declared
     * type.
     */
    override fun toJson(any: Any): String {
        return when {
            // For example, a LinkedHashMap goes to serializeMap, a ConnectedEvent to its DTO path,
            // and any other value to an adapter for its own class.
            Map::class.java.isAssignableFrom(any::class.java) -> serializeMap(any)
            any is ConnectedEvent            -> serializeConnectedEvent(any)
            else                             -> moshi.adapter<Any>(any::class.java).toJson(any)
        }
    }
}
