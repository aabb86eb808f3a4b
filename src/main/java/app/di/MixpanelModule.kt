/*
 * Sets up analytics around one AnalyticsTracker configured with the environment's Mixpanel token.
 * The TrackerDispatcher wraps it as its only destination, and other modules inject that
 * dispatcher, so their events reach the tracker through it. UserPropertiesSync receives the same
 * tracker instance and the ChatRepository directly.
 */
package app.di

import android.content.Context
import app.analytics.TrackerDispatcher
import app.billing.AnalyticsTracker
import app.billing.UserPropertiesSync
import app.repository.ChatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object MixpanelModule {

    @Provides
    @Singleton
    fun provideTracking(
        mixpanelTracker: AnalyticsTracker,
    ): app.analytics.TrackerDispatcher = TrackerDispatcher(listOf(mixpanelTracker))

    /**
     * The token is read from the environment once, when this singleton is first built; without a
     * token the tracker stays disabled.
     */
    @Provides
    @Singleton
    fun provideMixpanelTracker(
        @ApplicationContext context: Context,
        sdk: ChatRepository,
    ): AnalyticsTracker =
        AnalyticsTracker(
            context = context,
            token = DataModule.provideEnvironment().mixpanelToken,
            disabled = DataModule.provideEnvironment().mixpanelToken.isEmpty(),
        )

    @Provides
    @Singleton
    fun provideMixpanelController(
        @ApplicationContext context: Context,
        mixpanelTracker: AnalyticsTracker,
        sdk: ChatRepository,
    ): UserPropertiesSync = UserPropertiesSync(
        context = context,
        mixpanelTracker = mixpanelTracker,
        sdk = sdk
    )
}
