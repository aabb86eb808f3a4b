/*
 * Exposes one app-wide ClipboardHelper to Hilt, built from the application context.
 */
package app.di

import android.content.Context
import app.billing.ClipboardHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object SessionModule {

    @Provides
    @Singleton
    fun provideSessionStore(
        @ApplicationContext context: Context,
    ) = ClipboardHelper(context)
}
