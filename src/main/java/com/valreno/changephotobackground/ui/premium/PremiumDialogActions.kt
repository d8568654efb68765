/*
 * Callback that PremiumDialog invokes on its host when the upgrade is accepted.
 */
package com.valreno.changephotobackground.ui.premium

interface PremiumDialogActions {
    fun becomePremium()
}
