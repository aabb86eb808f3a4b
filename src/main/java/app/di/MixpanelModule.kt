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

    /**
     * Every tracked event goes through this dispatcher; add another tracker to this list to
     * receive events.
     */
    @Provides
    @Singleton
    fun provideTracking(
        mixpanelTracker: AnalyticsTracker,
    ): app.analytics.TrackerDispatcher = TrackerDispatcher(listOf(mixpanelTracker))

    /**
     * authenticationType is read from sdk.settings once, when this singleton is first built.
     */
    @Provides
    @Singleton
    fun provideMixpanelTracker(
        @ApplicationContext context: Context,
        sdk: ChatRepository,
    ): AnalyticsTracker =
        AnalyticsTracker(
            context = context,
            logging = false,
            authenticationType = sdk.settings.authenticationType,
        )

    /**
     * Gets the same AnalyticsTracker instance the dispatcher holds.
     */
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
