/*
 * Exercises ResultActivity against the local stub server: the photo is uploaded, the cut-out comes
 * back and the background selector opens, and then tiles, save, share, votes, errors and the
 * free-use gate are checked. Each test opens the activity with a result_uri extra for a photo made
 * by galleryPhoto. removed() waits until the selector layout is visible, which is how every flow
 * knows the server's answer has arrived. GraphicsMode NATIVE makes bitmaps hold real pixels, so
 * colours read with getPixel are the drawn ones. LocalData holds the counters (removals in the
 * day, downloads, confetti, paywall) that decide which dialog or gate appears.
 */
package com.valreno.changephotobackground

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.appbrain.AppBrainBanner
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import com.valreno.changephotobackground.ui.confetti.ConfettiRateDialog
import com.valreno.changephotobackground.ui.paywall.PaywallDialog
import com.valreno.changephotobackground.ui.premium.PremiumDialog
import com.valreno.changephotobackground.ui.result.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val localData get() = LocalData.getInstance(app)
    /**
     * Set in setUp. A test replaces it before calling open() when it needs another upload, because
     * open() reads it at call time through its default argument.
     */
    private lateinit var photo: Uri

    @Before
    fun setUp() {
        // Points the app's URL properties at the shared server before any activity starts.
        Servers.use()
        photo = galleryPhoto()
    }

    private fun open(uri: Uri = photo) =
        start(Intent(app, ResultActivity::class.java).putExtra("result_uri", uri.toString())) as ResultActivity

    private fun ResultActivity.view(id: Int) = findViewById<View>(id)

    /** The photo goes to the server; the cut-out shows and the background selector opens. */
    private fun removed(): ResultActivity = open().apply {
        waitUntil { view(R.id.BackgroundLayout).visibility == View.VISIBLE }
    }

    private fun ResultActivity.snackbar(): String {
        // Waits until the Material snackbar's text view is attached, so the message is read only
        // once it exists. It fails when waitUntil times out.
        waitUntil { findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        return findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    /**
     * Top-left pixel of the view's bitmap drawable. Compared with resourceColor, it tells which
     * background resource is shown, so the resources compared must differ at that pixel.
     */
    private fun ResultActivity.drawableColor(id: Int) = ((view(id) as ImageView).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    private fun resourceColor(res: Int) = (ContextCompat.getDrawable(app, res) as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun removalShowsTheCutOutAndTilesSwitchTheBackground() {
        val result = removed()
        val cutOut = ((result.view(R.id.ResultImage) as ImageView).drawable as BitmapDrawable).bitmap
        // The 40-pixel photo has white corners and a red square from 10 to 29. After removal the
        // corner must be fully transparent, and the centre pixel 20,20 must keep its red.
        assertEquals(0, Color.alpha(cutOut.getPixel(0, 0)))
        assertEquals(Color.RED, cutOut.getPixel(cutOut.width / 2, cutOut.height / 2))
        assertEquals(View.GONE, result.view(R.id.SelectImage).visibility)
        // This first removal counts 1 for the day, and the first pattern is the starting
        // background.
        assertEquals(1, localData.backgroundRemovedInDay)
        assertEquals(resourceColor(R.drawable.pattern_001), result.drawableColor(R.id.BackgroundImage))

        for ((tile, drawable) in listOf(R.id.Pattern10 to R.drawable.pattern_010,
            R.id.Landscape07 to R.drawable.landscape_007, R.id.TransparentColor to R.drawable.transparent_background)) {
            result.view(tile).tap()
            assertEquals(resourceColor(drawable), result.drawableColor(R.id.BackgroundImage))
        }
        result.view(R.id.Color5).tap()
        // The tile's tag is expected to hold a colour string that Color.parseColor accepts, and
        // that colour becomes the view's background.
        val tag = result.view(R.id.Color5).tag.toString()
        assertEquals(Color.parseColor(tag), (result.view(R.id.BackgroundImage).background as ColorDrawable).color)
        // A colour tile clears the image bitmap, so the colour below shows through.
        assertNull(((result.view(R.id.BackgroundImage) as ImageView).drawable as BitmapDrawable?)?.bitmap)
    }

    @Test
    fun oversizedUploadAndNonImageShowTheirErrors() {
        // 100,000 random bytes are expected to be refused by the server as too large.
        photo = galleryPhoto(bytes = Random.nextBytes(100_000))
        assertEquals(app.getString(R.string.result_server_size_error), open().snackbar())
        // Bytes that are not an image give the generic error, and the loading layer must be hidden
        // again afterwards.
        photo = galleryPhoto(bytes = "no image".toByteArray())
        val result = open()
        assertEquals(app.getString(R.string.result_server_generic_error), result.snackbar())
        assertEquals(View.GONE, result.view(R.id.LoadingLayout).visibility)
    }

    @Test
    fun closingTheSelectorFirstShowsConfettiOnceThenTheRateLayout() {
        val result = removed()
        result.view(R.id.BackgroundCloseLayout).tap()
        assertEquals(View.VISIBLE, result.view(R.id.BottomLayout).visibility)
        // The first close shows ConfettiRateDialog and records confettiDone. The second removal in
        // this test therefore gets no dialog, only the rate layout.
        waitUntil { dialog(result) != null }
        assertTrue(dialog(result) is ConfettiRateDialog)
        assertTrue(localData.confettiDone)

        val again = removed()
        again.view(R.id.BackgroundCloseLayout).tap()
        idle(2000)
        assertNull(dialog(again))
        assertEquals(View.VISIBLE, again.view(R.id.RateLayout).visibility)
        // An idle pass lets layout run so top and bottom hold real values. The rate layout must
        // sit below the result image, not over it.
        idle()
        assertTrue(again.view(R.id.RateLayout).top >= again.view(R.id.ResultImage).bottom)
    }

    @Test
    fun saveWritesTheCompositeThroughAdsAndStaysDisabledUntilTheBackgroundChanges() {
        localData.confettiDone = true
        val result = removed()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Two downloads already counted make this save the third, so downloads goes from 2 to 3.
        localData.incrementDownloads(); localData.incrementDownloads()
        // the third download asks for the result interstitial: no fill from either service, saved all the same
        result.view(R.id.SaveLayout).tap()
        // isSaveDisabled turning true is taken as the sign that the save has finished.
        waitUntil { result.isSaveDisabled }
        assertEquals(3, localData.downloads)
        // The stored DATE_TAKEN must be the time of the save, within one minute.
        val taken = shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsLong(MediaStore.Images.Media.DATE_TAKEN)
        assertTrue(abs(System.currentTimeMillis() - taken) < 60_000)
        // A second save with the same background does nothing and downloads stays 3. Picking
        // another pattern enables save again.
        result.view(R.id.SaveLayout).tap()
        assertEquals(3, localData.downloads)
        result.view(R.id.Pattern02).tap()
        assertFalse(result.isSaveDisabled)

        result.view(R.id.ShareLayout).tap()
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream must be the saved MediaStore entry, not the picked photo's test.photos
        // Uri.
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://media/"))
    }

    @Test
    fun deniedPermissionShowsItsSnackbar() {
        val result = removed()
        result.view(R.id.SaveLayout).tap()
        // With no grant, the save must request WRITE_EXTERNAL_STORAGE. The denial is then fed in
        // by hand, with the activity's own request code.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(result).lastRequestedPermission.requestedPermissions[0])
        result.onRequestPermissionsResult(result.REQUEST_WRITE_FOR_SAVE_PERMISSION,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.result_permission_error), result.snackbar())
        // After a denial the save button stays usable for another try.
        assertFalse(result.isSaveDisabled)
    }

    @Test
    fun blurOpensTheStorePageOrTheInstalledApp() {
        val result = removed()
        val bundle = app.getString(R.string.blur_background_bundle)
        result.view(R.id.BlurLayout).tap()
        // With the app not installed, the tap opens the store page built by formatting
        // google_play_market_url with the bundle.
        assertEquals(String.format(app.getString(R.string.google_play_market_url), bundle),
            shadowOf(result).nextStartedActivity.data.toString())

        val pm = shadowOf(app.packageManager)
        // Registering the package with a launcher activity makes it installed and launchable, so
        // the second tap must send the photo to that app instead.
        pm.installPackage(PackageInfo().apply { packageName = bundle; applicationInfo = ApplicationInfo().apply { packageName = bundle } })
        val main = ComponentName(bundle, "$bundle.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        result.view(R.id.BlurLayout).tap()
        val sent = shadowOf(result).nextStartedActivity
        assertEquals(bundle, sent.component!!.packageName)
        // The picked photo's Uri is passed on, not the cut-out.
        assertEquals(photo, sent.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun votesReachTheServerOnceAndHappyOffersThePaywallOncePerSession() {
        // The server lives for the whole sandbox, so vote counts are compared with their values
        // before the tap, not with zero.
        val server = Servers.use()
        val good = server.votes().getOrDefault("good", 0)
        val result = removed()
        result.view(R.id.HappyImage).tap()
        // Right after one vote both faces have lost their listeners, so no second vote can be sent
        // from this screen.
        assertFalse(result.view(R.id.HappyImage).hasOnClickListeners() || result.view(R.id.SadImage).hasOnClickListeners())
        waitUntil { server.votes()["good"] == good + 1 && dialog(result) is PaywallDialog }
        assertTrue(localData.paywallShowInSession)

        val bad = server.votes().getOrDefault("bad", 0)
        val second = removed()
        second.view(R.id.SadImage).tap()
        assertFalse(second.view(R.id.HappyImage).hasOnClickListeners())
        waitUntil { server.votes()["bad"] == bad + 1 }
        // One second of looper time for any dialog that would come late.
        idle(1000)
        assertNull(dialog(second))
    }

    @Test
    fun pastTheFreeLimitTheResultIsGatedButNeverForPremium() {
        // Two removals already today: the third still shows its result and the fourth is gated, so
        // the counter reads 4 after both.
        localData.backgroundRemovedInDay = 2
        val third = removed()
        assertEquals(View.VISIBLE, third.view(R.id.ResultImage).visibility)
        val gated = open()
        waitUntil { gated.view(R.id.ButtonUnlock).visibility == View.VISIBLE && dialog(gated) != null }
        assertEquals(4, localData.backgroundRemovedInDay)
        assertEquals(View.GONE, gated.view(R.id.ResultImage).visibility)
        // The gated screen shows the picked photo in SelectImage in place of the cut-out.
        waitUntil { (gated.view(R.id.SelectImage) as ImageView).drawable != null }
        // the banner had no AdMob fill: the AppBrain banner holds the area
        assertTrue((gated.view(R.id.BannerLayout) as ViewGroup).getChildAt(0) is AppBrainBanner)
        (dialog(gated) as PremiumDialog).tap(R.id.AgreeLayout)
        waitUntil { dialog(gated) is PaywallDialog }
        dialog(gated)!!.dismiss()
        gated.view(R.id.UpdateBackgroundLayout).tap()
        waitUntil { dialog(gated) is PaywallDialog }

        // The counter is already 4 here, so premium must lift the gate and hide the banner area
        // even past the limit.
        localData.setIsPremium(true)
        val premium = removed()
        assertEquals(View.VISIBLE, premium.view(R.id.ResultImage).visibility)
        assertEquals(View.GONE, premium.view(R.id.BannerLayout).visibility)
    }

    @Test
    fun bannerOffHidesTheArea() {
        // Only adBannerResultAvailable is changed, and every other field keeps its default.
        localData.configuration = BackgroundChangerConfiguration(adBannerResultAvailable = false)
        assertEquals(View.GONE, open().view(R.id.BannerLayout).visibility)
    }
}
