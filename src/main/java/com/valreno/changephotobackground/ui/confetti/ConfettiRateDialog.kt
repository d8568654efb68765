/*
 * Reuses the rate dialog unchanged and only records in LocalData that the confetti rating has been
 * shown.
 */
package com.valreno.changephotobackground.ui.confetti

import android.os.Bundle
import android.view.View
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.ui.rate.RateDialog

/**
 * The rate dialog shown once after the first background choice; showing it records confettiDone.
 */
class ConfettiRateDialog : RateDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set once the view exists, so the flag is stored even if the user dismisses the dialog
        // without choosing.
        LocalData.getInstance(context).confettiDone = true
    }

    companion object {
        fun newInstance(): ConfettiRateDialog {
            return ConfettiRateDialog()
        }
    }
}
