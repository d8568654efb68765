/*
 * Callbacks that PolicyDialog invokes on its host activity from button taps.
 */
package com.valreno.changephotobackground.ui.policy

interface PolicyDialogActions {
    fun agreePolicy()
    fun viewPolicy()
}
