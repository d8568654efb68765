/*
 * Callback of RemoteSashidoData; a null configuration stands for both a failed request and an
 * empty results list.
 */
package com.valreno.changephotobackground.business.data.remote.sashido

import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration

/**
 * Receives the remote configuration on the main thread; null when the fetch failed.
 */
interface RemoteSashidoActions {
    fun onConfigurationReceived(configuration: BackgroundChangerConfiguration?)
}
