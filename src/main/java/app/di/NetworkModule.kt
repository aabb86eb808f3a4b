/*
 * Binds the Syncable type to a single LocationTracker built from the application context. Every
 * Syncable injection in Hilt's singleton graph gets that same tracker.
 */
package app.di

import android.content.Context
import app.billing.LocationTracker
import app.billing.Syncable
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object NetworkModule {

    @Provides
    @Singleton
    fun provideNetworkClient(
        @ApplicationContext context: Context,
    ): Syncable = LocationTracker(context)
}
