/*
 * Wraps a click callback in a SafeClickListener with its default interval, so rapid repeat taps on
 * the view are dropped.
 */
package com.valreno.changephotobackground.util.listeners

import android.view.View

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
