/*
 * Supplies the app-wide objects: an HTTP client that adds auth headers to each request, a Gson
 * instance, the Retrofit API built from both, and the Room database with its DAOs. Dagger resolves
 * the chains client and Gson to API, and database to DAOs. The DAO providers are unscoped, so each
 * injection asks the single database for its DAO again.
 */
package com.ixnofen.app.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.ixnofen.app.BuildConfig
import com.ixnofen.app.data.local.NovaDatabase
import com.ixnofen.app.data.local.dao.AppDao
import com.ixnofen.app.data.local.dao.DownloadDao
import com.ixnofen.app.data.local.dao.FavoriteDao
import com.ixnofen.app.data.local.dao.InstalledAppDao
import com.ixnofen.app.data.remote.IxnoFenApi
import com.ixnofen.app.data.remote.UserTokenHolder
import com.ixnofen.app.data.remote.apiBaseUrl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /** Every request carries the store's API token and, once signed in, the user's token. */
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenHolder: UserTokenHolder): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("Authorization", "Bearer ${BuildConfig.API_TOKEN}")
                // The holder is read on every request, so signing in or out takes effect on the
                // next call without rebuilding the client. With no token, the header is left off.
                tokenHolder.getToken()?.let { request.header("X-User-Token", it) }
                chain.proceed(request.build())
            }
            .build()

    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()

    /**
     * apiBaseUrl() is read only once, when the singleton API is first built, so later changes to
     * the system property do not reach it. Retrofit rejects a base URL whose path does not end in
     * "/".
     */
    @Provides
    @Singleton
    fun provideApi(client: OkHttpClient, gson: Gson): IxnoFenApi =
        Retrofit.Builder()
            .baseUrl(apiBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(IxnoFenApi::class.java)

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): NovaDatabase =
        Room.databaseBuilder(context, NovaDatabase::class.java, "nova.db").build()

    @Provides
    fun provideInstalledAppDao(db: NovaDatabase): InstalledAppDao = db.installedAppDao()

    @Provides
    fun provideDownloadDao(db: NovaDatabase): DownloadDao = db.downloadDao()

    @Provides
    fun provideFavoriteDao(db: NovaDatabase): FavoriteDao = db.favoriteDao()

    @Provides
    fun provideAppDao(db: NovaDatabase): AppDao = db.appDao()
}
