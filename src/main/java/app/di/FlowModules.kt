package app.di

import app.chat.contact.CreateGroupFlow
import app.groupchat.GroupChatFlow
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The group chat being viewed, shared by the chat, group info and group details screens; starts empty.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object ConfigModule {
    @Provides
    @Singleton
    @JvmStatic
    fun provide() = GroupChatFlow()
}

/**
 * The contacts picked for a new group, shared by the contact picker and the create-group presenter.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object StartDestinationModule {
    @Provides
    @Singleton
    @JvmStatic
    fun provide() = CreateGroupFlow()
}
