/*
 * Exposes one app-wide LocationPermissions instance to Hilt, created from the application context.
 */
package app.di

import android.content.Context
import app.billing.LocationPermissions
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object ProfileModule {

    /**
     * The return type is inferred, so the binding is keyed on LocationPermissions itself.
     */
    @Provides
    @Singleton
    fun provideProfileManager(
        @ApplicationContext context: Context
    ) = LocationPermissions(context)
}
