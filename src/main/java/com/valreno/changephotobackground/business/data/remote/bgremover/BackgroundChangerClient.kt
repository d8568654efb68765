/*
 * Sends a photo to the background-remover server and hands the decoded cut-out, or a size or
 * generic error, to a BackgroundChangerClientActions listener; a second call posts the user's
 * rating of a result. Both requests go through a Retrofit 1 service that is rebuilt on every use
 * from the current endpoint.
 */
package com.valreno.changephotobackground.business.data.remote.bgremover

import android.graphics.BitmapFactory
import retrofit.Callback
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST
import retrofit.mime.TypedFile

/**
 * Client of the background-remover server: uploads a photo and gets the cut-out back as an image.
 */
object BackgroundChangerClient {

    /** The server rejects an upload over its size limit with this status. */
    private const val STATUS_TOO_LARGE = 413

    /** The server address; the system property "bgremover.url" points it elsewhere. */
    private val endpoint: String get() = System.getProperty("bgremover.url", "http://localhost:8765")

    private interface BackgroundRemoverService {
        @POST("/remove")
        fun removeBackground(@Body image: TypedFile, callback: Callback<Response>)

        @FormUrlEncoded
        @POST("/vote")
        fun vote(@Field("vote") vote: String, callback: Callback<Response>)
    }

    private val service: BackgroundRemoverService
        get() = RestAdapter.Builder().setEndpoint(endpoint).build().create(BackgroundRemoverService::class.java)

    fun removeBackground(image: TypedFile, actions: BackgroundChangerClientActions) {
        service.removeBackground(image, object : Callback<Response> {
            override fun success(result: Response?, response: Response?) {
                // The response body is decoded as an image, and use closes its stream; a null body
                // or bytes that BitmapFactory cannot decode both end in the generic error.
                val bitmap = result?.body?.`in`()?.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) actions.onRemoveBackgroundSuccess(bitmap)
                else actions.onRemoveBackgroundGenericError()
            }

            override fun failure(error: RetrofitError?) {
                // Only an HTTP 413 counts as a size error. Network failures carry no response, so
                // their status is null and they fall to the generic error.
                if (error?.response?.status == STATUS_TOO_LARGE) actions.onRemoveBackgroundSizeError()
                else actions.onRemoveBackgroundGenericError()
            }
        })
    }

    /** Sends the user's vote on a result, "good" or "bad"; the answer is not used. */
    fun vote(rate: String) {
        service.vote(rate, object : Callback<Response> {
            override fun success(result: Response?, response: Response?) {}

            override fun failure(error: RetrofitError?) {}
        })
    }
}
