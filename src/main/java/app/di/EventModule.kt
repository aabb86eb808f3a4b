/*
 * Provides one app-wide ChatSession with debug logs off. It combines the application context, the
 * shared ChatRepository and the TrackerDispatcher.
 */
package app.di

import android.content.Context
import app.billing.ChatSession
import app.repository.ChatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object EventModule {

    /**
     * Dagger must already be able to build ChatRepository and TrackerDispatcher, which DataModule
     * and MixpanelModule supply.
     */
    @Provides
    @Singleton
    fun provideEventTracker(
        @ApplicationContext context: Context,
        sdk: ChatRepository,
        tracking: app.analytics.TrackerDispatcher
    ): ChatSession = ChatSession(
        enableDebugLogs = false,
        context = context,
        sdk = sdk,
        tracking = tracking
    )
}
