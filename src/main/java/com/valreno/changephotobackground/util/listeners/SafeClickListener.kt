/*
 * Throttles click handling so the callback runs at most once per defaultInterval milliseconds.
 * Time is measured with SystemClock.elapsedRealtime.
 */
package com.valreno.changephotobackground.util.listeners

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With the 1000 ms default, a click at 5000 ms runs the callback and a click at 5600 ms is
        // dropped, since 600 < 1000. A dropped click does not update lastTimeClicked.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
