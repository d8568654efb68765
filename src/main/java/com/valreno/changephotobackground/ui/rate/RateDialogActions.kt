/*
 * Callbacks for a RateDialog host. RateDialog itself calls only rate.
 */
package com.valreno.changephotobackground.ui.rate

interface RateDialogActions {
    fun rate()
    fun happyPaywall()
}
