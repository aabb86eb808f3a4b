/*
 * Provides a single DeepLinkHandler built from the application context and the shared
 * ChatRepository. Dagger must therefore resolve ChatRepository from DataModule before building it.
 */
package app.di

import android.content.Context
import app.billing.DeepLinkHandler
import app.repository.ChatRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object StorageModule {
    @Provides
    @Singleton
    fun provideStorageManager(
        @ApplicationContext context: Context,
        sdk: ChatRepository
    ) = DeepLinkHandler(context, sdk)
}
