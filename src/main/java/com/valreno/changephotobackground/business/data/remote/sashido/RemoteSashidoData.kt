/*
 * Fetches the BackgroundChangerConfiguration class from the Parse Server backend with a GET,
 * adding the application id and REST key headers to the request. It reports the first object
 * found, or null, to a RemoteSashidoActions listener.
 */
package com.valreno.changephotobackground.business.data.remote.sashido

import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import retrofit.Callback
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.http.GET

/**
 * Reads the configuration object from the Sashido backend through the Parse Server REST API.
 */
object RemoteSashidoData {

    private const val APPLICATION_ID = "YOUR_SASHIDO_APP_ID"
    private const val REST_API_KEY = "YOUR_SASHIDO_REST_API_KEY"

    /** The Parse Server address; the system property "sashido.url" points it elsewhere. */
    private val endpoint: String get() = System.getProperty("sashido.url", "http://localhost:8765/parse")

    private interface SashidoService {
        @GET("/classes/BackgroundChangerConfiguration")
        fun getConfiguration(callback: Callback<ConfigurationResults>)
    }

    /**
     * Parse returns queried objects wrapped in a results array, and Gson fills this holder from
     * that JSON.
     */
    private class ConfigurationResults {
        var results: List<BackgroundChangerConfiguration>? = null
    }

    /**
     * Delivers the first configuration object on the main thread, or null on any failure.
     */
    fun getBackgroundRemoverConfiguration(actions: RemoteSashidoActions) {
        // The adapter is built per call, so a changed sashido.url property takes effect on the
        // next fetch.
        RestAdapter.Builder()
            .setEndpoint(endpoint)
            .setRequestInterceptor {
                it.addHeader("X-Parse-Application-Id", APPLICATION_ID)
                it.addHeader("X-Parse-REST-API-Key", REST_API_KEY)
            }
            .build()
            .create(SashidoService::class.java)
            .getConfiguration(object : Callback<ConfigurationResults> {
                override fun success(result: ConfigurationResults?, response: Response?) {
                    // A null body, a missing list and an empty list all report null.
                    actions.onConfigurationReceived(result?.results?.firstOrNull())
                }

                override fun failure(error: RetrofitError?) {
                    // Any failure, HTTP or network, is reported the same way as no data.
                    actions.onConfigurationReceived(null)
                }
            })
    }
}
