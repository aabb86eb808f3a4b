/*
 * Wires storage and the backend core into Hilt's singleton graph. A DatabaseProvider and the
 * Environment taken from StartDestination are both needed before the ChatRepository can be built.
 * Settings come from a private SharedPreferences file, wrapped in a SharedPreferenceStore and
 * handed to SettingsRepository.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.chat.session.StartDestination
import app.database.DatabaseProvider
import app.model2.Environment
import app.preferences.SharedPreferenceStore
import app.repository.ChatRepository
import app.settings3.SettingsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object DataModule {

    @Provides
    @Singleton
    fun provideDatabaseDriverFactory(@ApplicationContext context: Context) =
        DatabaseProvider(context = context)

    @Provides
    @Singleton
    fun provideEnvironment() = StartDestination.INSTANCE.startDestination

    @Provides
    @Singleton
    fun provideSdk(
        databaseDriverFactory: DatabaseProvider,
        environment: Environment,
    ) = ChatRepository(
        databaseDriverFactory = databaseDriverFactory,
        environment = environment,
        enableDebugLogs = false,
    )

    @Provides
    @Singleton
    fun providePreferences(
        @ApplicationContext context: Context
    ): SettingsRepository {
        // MODE_PRIVATE keeps the "OPA" preferences file readable only by this app.
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("OPA", Context.MODE_PRIVATE)

        val store =
            SharedPreferenceStore(
                delegate = sharedPreferences,
            )

        return SettingsRepository.getOrCreate(store)
    }
}
