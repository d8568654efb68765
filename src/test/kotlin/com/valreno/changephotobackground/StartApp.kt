/*
 * Asserts nothing. It fails only when waitUntil times out or a dialog or window is missing.
 * screen() lays out a view tree if needed, draws it into a bitmap and saves it. run() follows the
 * same path of launch, consent and home as the splash flow test.
 */
package com.valreno.changephotobackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command of the README (not part of the test run): starts the stub servers, launches the
 * app by its launcher intent, agrees to the privacy dialog as a user would and goes on until home,
 * printing each screen reached and writing a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private fun screen(name: String, root: View) {
        // createBitmap rejects a width of 0, so a tree not yet laid out is measured at exactly 320
        // px wide and at most 470 px high, then laid out at that size.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // mkdirs creates target/screens on the first shot. The path is relative to the working
        // directory.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("reached $name -> ${file.path}")
    }

    @Test
    fun run() {
        println("stub servers at " + Servers.use().url())
        val splash = launch()
        screen("1-SplashActivity", splash.window.decorView)
        waitUntil { dialog(splash) != null }
        val policy = dialog(splash)!!
        screen("2-PolicyDialog", policy.dialog!!.window!!.decorView)
        policy.tap(R.id.AgreeButton)
        waitUntil { org.robolectric.Shadows.shadowOf(splash).peekNextStartedActivity() != null }
        val home = next(splash)!!
        // 100 ms of looper time lets work posted by the home screen run before the shot.
        idle(100)
        screen("3-HomeActivity", home.window.decorView)
    }
}
