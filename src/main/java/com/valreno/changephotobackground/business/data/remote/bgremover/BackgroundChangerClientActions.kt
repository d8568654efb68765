/*
 * Each removal request ends in one of these calls, chosen by BackgroundChangerClient from the
 * response.
 */
package com.valreno.changephotobackground.business.data.remote.bgremover

import android.graphics.Bitmap

/**
 * Outcome of a background removal, delivered on the main thread.
 */
interface BackgroundChangerClientActions {
    fun onRemoveBackgroundSuccess(image: Bitmap)
    fun onRemoveBackgroundSizeError()
    fun onRemoveBackgroundGenericError()
}
