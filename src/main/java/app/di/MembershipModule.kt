/*
 * Builds the membership layer around a single SubscriptionManager, created from the application
 * context and the ChatRepository. Three types are bound to implementations that take that manager.
 * MembershipAnalytics maps to MembershipPurchaser, which also gets the TrackerDispatcher.
 * MembershipRepository maps to MembershipListLoader, which also gets the MembershipFactory mapper.
 * MembershipStatusProvider maps to MembershipRefresher. Because every binding is @Singleton, all
 * three receive the same manager instance.
 */
package app.di

import android.content.Context
import app.billing.SubscriptionManager
import app.chat.MembershipFactory
import app.repository.ChatRepository
import app.subscriptions.MembershipAnalytics
import app.subscriptions.MembershipListLoader
import app.subscriptions.MembershipPurchaser
import app.subscriptions.MembershipRefresher
import app.subscriptions.MembershipRepository
import app.subscriptions.MembershipStatusProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object MembershipModule {

    @Provides
    @Singleton
    fun provideMembershipAnalytics(
        membershipManager: SubscriptionManager,
        tracking: app.analytics.TrackerDispatcher
    ): MembershipAnalytics = MembershipPurchaser(
        membershipManager = membershipManager,
        tracking = tracking
    )

    @Provides
    @Singleton
    fun provideMembershipManager(
        @ApplicationContext context: Context,
        sdk: ChatRepository,
    ) = SubscriptionManager(
        context = context,
        sdk = sdk
    )

    @Provides @Singleton
    fun provideMembershipRepository(
        membershipManager: SubscriptionManager,
        membershipMapper: MembershipFactory
    ): MembershipRepository = MembershipListLoader(
        membershipManager = membershipManager,
        membershipMapper = membershipMapper
    )

    @Provides
    @Singleton
    fun provideMembershipMapper() = MembershipFactory()

    @Provides
    @Singleton
    fun provideMembershipStatusProvider(
        membershipManager: SubscriptionManager,
    ): MembershipStatusProvider = MembershipRefresher(
        membershipManager = membershipManager
    )
}
