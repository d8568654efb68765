/*
 * Checks rules that need no full screen flow: the one-second debounce of setSafeClickListener, the
 * every-Nth counting of the interstitial checks in AdsUtil, and that the stored configuration is
 * read back from preferences by a new LocalData instance. Each check is called before its counter
 * is incremented, so the count seen at each call equals the loop index.
 */
package com.valreno.changephotobackground

import android.view.View
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import com.valreno.changephotobackground.util.AdsUtil
import com.valreno.changephotobackground.util.listeners.setSafeClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun secondTapWithinASecondIsDropped() {
        val view = View(app)
        var taps = 0
        // tap() idles one second first, so the first click counts. A click straight after it and
        // one 999 ms later are dropped, and the one at 1000 ms counts, so taps goes 1 then 2.
        view.setSafeClickListener { taps++ }
        assertTrue(view.tap())
        view.performClick()
        idle(999)
        view.performClick()
        assertEquals(1, taps)
        idle(1)
        view.performClick()
        assertEquals(2, taps)
    }

    @Test
    fun interstitialsShowOnEveryNthCountAndNeverForPremium() {
        val localData = LocalData.getInstance(app)
        // The home check fires every 3rd navigation and the result check every 2nd download. With
        // counts 0 to 6 the home check is true at 0, 3 and 6. With counts 0 to 3 the result check
        // is true at 0 and 2.
        localData.configuration = BackgroundChangerConfiguration(adInterstitialHomeNumber = 3, adInterstitialResultNumber = 2)
        val home = (0..6).map { AdsUtil.showHomeInterstitialAppbrainAd(app).also { localData.incrementNavigations() } }
        assertEquals(listOf(true, false, false, true, false, false, true), home)
        val result = (0..3).map { AdsUtil.showResultInterstitialAppbrainAd(app).also { localData.incrementDownloads() } }
        assertEquals(listOf(true, false, true, false), result)
        // null as the second argument is expected to give false.
        assertFalse(AdsUtil.showHomeInterstitialAd(app, null))
        localData.setIsPremium(true)
        // Downloads is 4 here, a count the every-2nd rule would accept, so false can only come
        // from premium.
        assertFalse(AdsUtil.showResultInterstitialAppbrainAd(app))
        localData.configuration = BackgroundChangerConfiguration(adInterstitialHomeAvailable = false)
        localData.setIsPremium(false)
        // With the home interstitial switched off, the check must give false.
        assertFalse(AdsUtil.showHomeInterstitialAppbrainAd(app))
    }

    @Test
    fun storedConfigurationSurvivesANewInstance() {
        LocalData.getInstance(app).configuration = BackgroundChangerConfiguration(backgroundFreeNumber = 9, confettiDelay = 5L)
        LocalData.getInstance(app).subscriptionProducts = emptyList()
        // as after a restart of the app: the singleton is gone, the preferences stay
        LocalData::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val fresh = LocalData.getInstance(app)
        assertEquals(9, fresh.configuration.backgroundFreeNumber)
        assertEquals(5L, fresh.configuration.confettiDelay)
        // An empty product list that was stored reads back as null, not as an empty list.
        assertNull(fresh.subscriptionProducts)
    }
}
