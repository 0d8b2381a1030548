/*
 * Builds the app's network stack for Dagger, with one OkHttpClient and one Retrofit service per
 * backend area, each kept as a singleton. Every named OkHttpClient is made by getOkHttpClient with
 * the same auth and logging interceptors and timeouts. Each service provider takes its matching
 * named client as a Dagger Lazy, so the client is built on the first request rather than when the
 * graph is created. All services share the base URL from provideBaseURL, except promotions, which
 * swap the path. Every service parses responses with a lenient Gson converter.
 */
package com.bosch.ptmt.cloudconnectionhandler.di.module

import android.net.Uri

import com.bosch.ptmt.cloudconnectionhandler.cloudapi.UserClient
import com.bosch.ptmt.cloudconnectionhandler.core.app.api.AppClient
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.cloudapi.ICanvasApi
import com.bosch.ptmt.cloudconnectionhandler.core.eu_data_act.EUDataActClientFactory
import com.bosch.ptmt.cloudconnectionhandler.core.logo.LogoClient
import com.bosch.ptmt.cloudconnectionhandler.core.picture.PictureClient
import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient
import com.bosch.ptmt.cloudconnectionhandler.core.promotion.api.PromotionClient
import com.bosch.ptmt.cloudconnectionhandler.core.subscription.api.SubscriptionClient
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.google.gson.GsonBuilder

import dagger.Lazy
import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Call
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    /**
     * Each named provider builds its own OkHttpClient from a new builder. So each backend area
     * gets its own connection pool and dispatcher and does not share sockets with the others.
     */
    @Provides
    @Singleton
    @Named("UserSettingClient")
    fun provideUserSettingClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }

    @Provides
    @Singleton
    @Named("SubscriptionClient")
    fun provideSubscriptionClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }

    @Provides
    @Singleton
    @Named("PromotionClient")
    fun providePromotionClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }

    /**
     * Dagger ignores the method name and binds by type plus the "PictureClient" qualifier, which
     * is what provideSolneZaService asks for.
     */
    @Provides
    @Singleton
    @Named("PictureClient")
    fun provideSolneZaClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }


    @Provides
    @Singleton
    @Named("AppConfigClient")
    fun provideAppConfigClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }

    @Provides
    @Singleton
    @Named("ProjectClient")
    fun provideProjectClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }

    @Provides
    @Singleton
    @Named("CanvasClient")
    fun provideCanvasClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }


    @Provides
    @Singleton
    @Named("LogoClient")
    fun provideLogoClient(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): okhttp3.OkHttpClient {
        return getOkHttpClient(authInterceptor, httpLoggingInterceptor)
    }


    /**
     * Shared recipe behind every named client. Because each caller passes the same singleton
     * interceptors, all clients attach credentials and log the same way.
     */
    private fun getOkHttpClient(
        authInterceptor: AuthInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor
    ): okhttp3.OkHttpClient {
        // Application interceptors run in the order added. The logging interceptor therefore sees
        // each request after authInterceptor has changed it. Each timeout is applied on its own,
        // so one slow call can take up to 20 seconds to connect plus 20 more per read or write
        // wait.
        return okhttp3.OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Retrofit builds the UserClient interface into a proxy. Each method call becomes an HTTP
     * request against the base URL, with bodies converted by Gson.
     */
    @Provides
    @Singleton
    fun provideUserSettingService(
        @Named("UserSettingClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): UserClient {
        // Wrapping the Lazy in a Call.Factory defers client.get() until a request is made.
        // Dagger's Lazy then keeps that first instance for every later call.
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(UserClient::class.java)
    }

    @Provides
    @Singleton
    fun provideSubscriptionService(
        @Named("SubscriptionClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): SubscriptionClient {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(SubscriptionClient::class.java)
    }

    /**
     * Promotions use the same host but a different path root from every other service.
     */
    @Provides
    @Singleton
    fun providePromotionService(
        @Named("PromotionClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): PromotionClient {
        // path() replaces the whole path, not only its last segment. A base path of gateway/v1/
        // becomes gateway/proms, and the trailing slash is added back because Retrofit rejects a
        // base URL that does not end in "/".
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(Uri.parse(provideBaseURL(appPrefs)).buildUpon().path("gateway/proms").toString() + "/")
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(PromotionClient::class.java)
    }

    @Provides
    @Singleton
    fun provideSolneZaService(
        @Named("PictureClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): PictureClient {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(PictureClient::class.java)
    }

    @Provides
    @Singleton
    fun provideAppConfigService(
        @Named("AppConfigClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): AppClient {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(AppClient::class.java)
    }

    @Provides
    @Singleton
    fun provideProjectService(
        @Named("ProjectClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): ProjectClient {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(ProjectClient::class.java)
    }

    @Provides
    @Singleton
    fun provideCanvasService(
        @Named("CanvasClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): ICanvasApi {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(ICanvasApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLogoService(
        @Named("LogoClient") client: Lazy<okhttp3.OkHttpClient>,
        appPrefs: AppSharedPreference
    ): LogoClient {
        return Retrofit.Builder()
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(provideBaseURL(appPrefs))
            .addConverterFactory(
                GsonConverterFactory.create(GsonBuilder().setLenient().create())
            )
            .build()
            .create(LogoClient::class.java)
    }


    /**
     * Generic form of the service providers above, with T resolved at the call site through
     * reified inlining. modifiedBaseUrl defaults to identity. A caller can pass a function that
     * rewrites the base, as the promotion provider does by hand.
     */
    private inline fun <reified T> provideService(
        client: Lazy<okhttp3.OkHttpClient>,
        appSharedPreference: AppSharedPreference,
        modifiedBaseUrl: (String) -> String = { it }
    ): T {
        val retrofit = Retrofit.Builder()
            // The OkHttpClient is only created when the first call is made.
            .callFactory(Call.Factory { request -> client.get().newCall(request) })
            .baseUrl(modifiedBaseUrl.invoke(provideBaseURL(appSharedPreference)))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
        // T must be a Retrofit-annotated interface. Otherwise create() throws when it validates
        // the interface.
        return retrofit.create(T::class.java)
    }

    /**
     * One logging interceptor is shared by every client, so changing its level here affects all
     * traffic.
     */
    @Provides
    @Singleton
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // Level NONE makes the interceptor pass requests through without logging headers or
        // bodies.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    /**
     * Single source of the base URL for every service provider. It is read once per service, when
     * the singleton Retrofit instance is built, so a later change only applies to services created
     * afterwards.
     */
    @Suppress("unused")
    private fun provideBaseURL(appPrefs: AppSharedPreference): String {
        // Must end with "/" so that Retrofit can resolve relative endpoint paths against it. The
        // base-URL setting, when one is stored, names the gateway instead.
        return appPrefs.baseURLInDebug.ifEmpty { "https://service.example/gateway/v1/" }
    }
    /**
     * Created with no arguments and kept as one instance for the whole component.
     */
    @Suppress("unused")
    @Provides
    @Singleton
    fun provideEUDataActClientFactory(): EUDataActClientFactory {
        return EUDataActClientFactory()
    }

    companion object {
        /**
         * Seconds, used for the connect, read and write timeouts of every client built by
         * getOkHttpClient.
         */
        const val TIMEOUT = 20L
        /**
         * Name of the standard HTTP header that carries request credentials.
         */
        const val AUTHORIZATION        = "Authorization"
    }
}
