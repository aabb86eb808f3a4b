/*
 * Supplies Hilt's singleton graph with one PermissionFilter built from the application context.
 */
package app.di

import android.content.Context
import app.billing.PermissionFilter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object CacheModule {

    @Provides
    @Singleton
    fun provideCacheManager(
        @ApplicationContext context: Context,
    ) = PermissionFilter(context)
}
