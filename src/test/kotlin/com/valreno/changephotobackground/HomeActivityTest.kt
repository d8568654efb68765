/*
 * Drives the home screen: a tap on the select button must fire a GET_CONTENT picker for images,
 * and the Uri of the picked or shared photo must reach ResultActivity unchanged as the result_uri
 * extra. pick answers the picker with a fake gallery result. resultUri then waits for the activity
 * the home screen starts next, checks that it is ResultActivity and returns its extra. LocalData
 * counters set before launch (app opens, navigations) decide whether the interstitial and rate
 * steps come up.
 */
package com.valreno.changephotobackground

import android.app.Activity
import android.content.Intent
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.ui.home.HomeActivity
import com.valreno.changephotobackground.ui.rate.RateDialog
import com.valreno.changephotobackground.ui.result.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each read goes through getInstance and sees the
     * instance the app is using at that moment.
     */
    private val localData get() = LocalData.getInstance(app)

    private fun home() = start(Intent(app, HomeActivity::class.java))

    private fun pick(home: Activity, photo: String) {
        home.findViewById<android.view.View>(R.id.SelectButton).tap()
        val picker = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        // The result is fed straight back to the activity, as the system would after the user
        // chose a file, with the given string as its data Uri.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.parse(photo)))
    }

    private fun resultUri(home: Activity): String {
        // The result screen starts only after the interstitial steps have run on the looper, so
        // reading nextStartedActivity right after the pick could find nothing.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        return next.getStringExtra("result_uri")!!
    }

    @Test
    fun pickedPhotoOpensTheResultThroughTheHomeInterstitialSteps() {
        val home = home()
        pick(home, "content://test.photos/one.png")
        // navigation 0 asks for the home interstitial: no fill from AdMob nor AppBrain, then on
        assertEquals("content://test.photos/one.png", resultUri(home))
        pick(home, "content://test.photos/two.png")
        assertEquals("content://test.photos/two.png", resultUri(home))
        // Each pick counts one navigation, so two picks give 2.
        assertEquals(2, localData.navigations)
    }

    @Test
    fun sharedImageGoesStraightOnToTheResult() {
        localData.policyAgree = true
        System.setProperty("sashido.url", "http://localhost:1/parse")
        val shared = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse("content://test.photos/shared.png"))
        val splash = launch(shared)
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val home = next(splash)!!
        assertTrue(home is HomeActivity)
        assertEquals("content://test.photos/shared.png", resultUri(home))
        // A shared image goes on to the result without a pick, so no navigation is counted.
        assertEquals(0, localData.navigations)
    }

    @Test
    fun rateDialogFromTheConfiguredOpenOnward() {
        // Four opens before this launch give no rate dialog. A fifth open before the next launch
        // makes it show.
        repeat(4) { localData.incrementAppOpens() }
        val early = home()
        // Two seconds of looper time let a delayed dialog appear before the check.
        idle(2000)
        assertNull(dialog(early))
        localData.incrementAppOpens()
        val fifth = home()
        idle(2000)
        assertTrue(dialog(fifth) is RateDialog)
    }
}
