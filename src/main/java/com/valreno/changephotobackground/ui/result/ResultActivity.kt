/*
 * Shows a photo the user picked, uploads it for background removal, and lets the user place the
 * cut-out over a chosen pattern, landscape or flat colour before saving or sharing the result.
 * onCreate starts the ad and button setup and then loadImage, which sends the file to
 * BackgroundChangerClient; the client reports back through the onRemoveBackground* callbacks. Save
 * and share clicks go through a storage-permission check and an optional interstitial ad, then
 * reach saveImage or shareImage. Those two methods build the output bitmap from currentBackground
 * and currentBackgroundResource. isBackDisabled blocks back navigation while an upload or the
 * reveal animation is running.
 */
package com.valreno.changephotobackground.ui.result

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.valreno.changephotobackground.R
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.data.remote.bgremover.BackgroundChangerClient
import com.valreno.changephotobackground.business.data.remote.bgremover.BackgroundChangerClientActions
import com.valreno.changephotobackground.databinding.ActivityResultBinding
import com.valreno.changephotobackground.ui.premium.PremiumDialog
import com.valreno.changephotobackground.ui.premium.PremiumDialogActions
import com.valreno.changephotobackground.util.AdsUtil
import com.valreno.changephotobackground.util.ImageUtil
import com.valreno.changephotobackground.util.listeners.setSafeClickListener
import com.valreno.changephotobackground.util.ui.BackgroundChangerActivity
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import retrofit.mime.TypedFile

/**
 * Acts as the callback target for the background-removal client and for the premium dialog's
 * becomePremium request.
 */
class ResultActivity : BackgroundChangerActivity(),
    BackgroundChangerClientActions,
    PremiumDialogActions {

    /**
     * Set in onCreate and cleared in onDestroy; the binding getter's !! throws outside that
     * window.
     */
    private var _binding: ActivityResultBinding? = null
    private val binding: ActivityResultBinding get() = _binding!!
    /**
     * Assigned in loadImage; onBlurClick and onRemoveBackgroundSuccess read it, so they must not
     * run before loadImage.
     */
    private lateinit var imagePicked: Uri
    /**
     * Holds a loaded AdMob interstitial, or null until loading succeeds. It is reset to null after
     * each show attempt so the same ad is not reused.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the start of loadImage until an error callback fires or the reveal animation ends;
     * onBackPressed ignores presses while it is set.
     */
    private var isBackDisabled = false
    /**
     * Lets closeBackgroundLayout reveal the bottom actions and the confetti or rate prompt only
     * the first time the picker closes.
     */
    private var isBackgroundSelected = false
    /**
     * Set after a successful save and cleared whenever the background changes, so the Save button
     * writes the same composition only once; Share ignores this flag.
     */
    var isSaveDisabled = false
    /**
     * Must match one of the keys handled in updateBackgroundResource.
     */
    private val DEFAULT_BACKGROUND = "pattern01"
    /**
     * These request codes are also passed as the "redirect" argument to the ad methods, which
     * decide from them whether to save or share.
     */
    val REQUEST_WRITE_FOR_SAVE_PERMISSION = 1
    val REQUEST_WRITE_FOR_SHARE_PERMISSION = 2
    /**
     * Holds either a drawable key such as "pattern01" or a colour string;
     * currentBackgroundResource tells which of the two it is.
     */
    private var currentBackground = DEFAULT_BACKGROUND
    private var currentBackgroundResource = true

    /**
     * On the first close only, it marks a background as chosen, shows the bottom actions, and then
     * shows either confetti or the rate layout, depending on showConfettiDialog().
     */
    private fun closeBackgroundLayout() {
        binding.BackgroundLayout.visibility = View.GONE
        if (!isBackgroundSelected) {
            isBackgroundSelected = true
            binding.BottomLayout.visibility = View.VISIBLE
            if (showConfettiDialog()) {
                showConfetti()
            } else {
                binding.RateLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * LocalData is fetched once here, but its fields are read inside each listener, so the paywall
     * checks use the values current at click time.
     */
    private fun loadButtons() {

        val localData = LocalData.getInstance(this)

        val blurButtonAvailable = localData.configuration.blurButtonAvailable

        // The paywall test appears in the update, save and share listeners and in
        // onRemoveBackgroundSuccess. For example, with backgroundFreeNumber 3, a non-premium user
        // with the paywall enabled passes at 3 removals today and is blocked from 4, because the
        // check is a strict ">".
        binding.UpdateBackgroundLayout.setSafeClickListener {
            // Free and Premium Action
            if (localData.backgroundRemovedInDay > localData.configuration.backgroundFreeNumber && !localData.isPremium && localData.configuration.paywallAvailable) {
                showPaywall()
            } else {
                // Launch Background Selector Layout
                binding.BackgroundLayout.visibility = View.VISIBLE
            }
        }

        binding.SaveLayout.setSafeClickListener {
            // Free and Premium Action
            if (localData.backgroundRemovedInDay > localData.configuration.backgroundFreeNumber && !localData.isPremium && localData.configuration.paywallAvailable) {
                showPaywall()
            } else {
                // Save Image
                if (!isSaveDisabled) {
                    onSaveClick()
                }
            }
        }

        binding.ShareLayout.setSafeClickListener {
            // Free and Premium Action
            if (localData.backgroundRemovedInDay > localData.configuration.backgroundFreeNumber && !localData.isPremium && localData.configuration.paywallAvailable) {
                showPaywall()
            } else {
                onShareClick()
            }
        }

        // The Blur action is hidden entirely when the remote configuration turns it off.
        if (blurButtonAvailable) {
            binding.BlurLayout.visibility = View.VISIBLE
            binding.BlurLayout.setSafeClickListener {
                onBlurClick()
            }
        } else {
            binding.BlurLayout.visibility = View.GONE
        }

        // Voting greys out the other face and removes both listeners, so only one vote can be
        // cast. A happy vote shows the paywall if it has not yet been shown this session;
        // otherwise it may call showRate(500).
        binding.HappyImage.setSafeClickListener {
            vote("good")
            binding.SadImage.setColorFilter(Color.argb(150, 200, 200, 200))
            binding.HappyImage.setOnClickListener(null)
            binding.SadImage.setOnClickListener(null)

            if (!localData.paywallShowInSession && !localData.isPremium && localData.configuration.paywallAvailable) {
                happyPaywall()
            } else if (showVoteRateDialog()) {
                showRate(500)
            }
        }

        binding.SadImage.setSafeClickListener {
            vote("bad")
            binding.HappyImage.setColorFilter(Color.argb(150, 200, 200, 200))
            binding.HappyImage.setOnClickListener(null)
            binding.SadImage.setOnClickListener(null)
        }

        binding.BackgroundCloseLayout.setSafeClickListener {
            closeBackgroundLayout()
        }

        // Each view's tag is passed as the key for updateBackgroundResource; a tag that is not in
        // that mapping falls back to pattern_001.
        listOf(
            binding.Pattern01, binding.Pattern02, binding.Pattern03, binding.Pattern04, binding.Pattern05,
            binding.Pattern06, binding.Pattern07, binding.Pattern08, binding.Pattern09, binding.Pattern10,
            binding.Landscape01, binding.Landscape02, binding.Landscape03, binding.Landscape04, binding.Landscape05,
            binding.Landscape06, binding.Landscape07, binding.Landscape08, binding.Landscape09, binding.Landscape10,
            binding.Landscape11, binding.Landscape12, binding.Landscape13, binding.Landscape14, binding.Landscape15,
            binding.Landscape16, binding.TransparentColor
        ).forEach { backgroundId ->
            backgroundId.setSafeClickListener {
                updateBackgroundResource(it.tag.toString())
            }
        }

        // Each colour view's tag is passed to Color.parseColor, so it must be a colour string that
        // method accepts, or an IllegalArgumentException is thrown.
        listOf(
            binding.ColorWhite, binding.ColorBlack, binding.Color1, binding.Color2, binding.Color3,
            binding.Color4, binding.Color5, binding.Color6, binding.Color7, binding.Color8,
            binding.Color9, binding.Color10, binding.Color11, binding.Color12, binding.Color13,
            binding.Color14, binding.Color15, binding.Color16
        ).forEach { backgroundId ->
            backgroundId.setSafeClickListener {
                updateBackgroundColor(it.tag.toString())
            }
        }
    }

    /**
     * Reads the "result_uri" extra and shows the original image at once. The upload is deferred by
     * 250 ms on the main looper. If the URI cannot be turned into a file path, back navigation is
     * re-enabled and an indefinite error snackbar is shown instead of uploading.
     */
    private fun loadImage() {
        isBackDisabled = true

        imagePicked = Uri.parse(intent.getStringExtra("result_uri"))

        Glide.with(this)
            .load(imagePicked)
            .into(binding.SelectImage)

        Handler(Looper.getMainLooper()).postDelayed({

            val path = ImageUtil.getRealPath(imagePicked, contentResolver)
            if (path != null) {
                val type = contentResolver.getType(imagePicked)
                val file = File(path)
                val typedFile = TypedFile(type, file)
                // The activity itself is passed as the callback target, so the result arrives in
                // onRemoveBackgroundSuccess, onRemoveBackgroundGenericError or
                // onRemoveBackgroundSizeError.
                BackgroundChangerClient.removeBackground(typedFile, this)
                binding.LoadingLayout.visibility = View.VISIBLE
            } else {
                isBackDisabled = false
                Snackbar.make(
                    binding.ContentLayout,
                    getString(R.string.result_server_generic_error),
                    Snackbar.LENGTH_INDEFINITE
                ).show()
            }

        }, 250)
    }

    /**
     * An ad is requested only when the configuration allows result interstitials and the user is
     * not premium. Either outcome simply updates interstitialAd for the next save or share.
     */
    private fun loadResultInterstitialAd() {
        val localData = LocalData.getInstance(this)

        if (localData.configuration.adInterstitialResultAvailable && !localData.isPremium) {

            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(this, getString(R.string.ca_app_pub_result_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    interstitialAd = null
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }
            })
        }
    }

    /**
     * The blur screen receives the originally picked URI, not the composited result.
     */
    private fun onBlurClick() {
        launchBlurActivity(imagePicked)
    }

    /**
     * On API 23 and later, the permission is requested at runtime if it is missing, and the flow
     * continues in onRequestPermissionsResult under REQUEST_WRITE_FOR_SAVE_PERMISSION. Older
     * versions skip the check.
     */
    fun onSaveClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onSavePermissionGranted()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_FOR_SAVE_PERMISSION)
            }
        } else {
            onSavePermissionGranted()
        }
    }

    /**
     * The download counter is incremented before the ad decision, on every attempt. The image is
     * written only after the chosen ad finishes or fails, or directly if AdsUtil declines both ad
     * types.
     */
    private fun onSavePermissionGranted() {
        val localData = LocalData.getInstance(this)
        localData.incrementDownloads()

        if (AdsUtil.showResultInterstitialAd(this, interstitialAd)) {
            showResultAd(REQUEST_WRITE_FOR_SAVE_PERMISSION)
        } else if (AdsUtil.showResultInterstitialAppbrainAd(this)) {
            showResultAppbrainAd(REQUEST_WRITE_FOR_SAVE_PERMISSION)
        } else {
            saveImage()
        }
    }

    /**
     * Mirrors onSaveClick, but uses REQUEST_WRITE_FOR_SHARE_PERMISSION so the permission result
     * leads to sharing.
     */
    fun onShareClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onSharePermissionGranted()
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_FOR_SHARE_PERMISSION)
            }
        } else {
            onSharePermissionGranted()
        }
    }

    /**
     * Same ad-then-act sequence as onSavePermissionGranted, ending in shareImage.
     */
    private fun onSharePermissionGranted() {
        val localData = LocalData.getInstance(this)
        localData.incrementDownloads()

        if (AdsUtil.showResultInterstitialAd(this, interstitialAd)) {
            showResultAd(REQUEST_WRITE_FOR_SHARE_PERMISSION)
        } else if (AdsUtil.showResultInterstitialAppbrainAd(this)) {
            showResultAppbrainAd(REQUEST_WRITE_FOR_SHARE_PERMISSION)
        } else {
            shareImage()
        }
    }

    /**
     * For drawable backgrounds, the bitmap takes the ResultImage view's on-screen size, and both
     * views are drawn into it. This requires the views to be laid out, because createBitmap
     * rejects a width or height of 0. The "transparent" key skips the background view, so its
     * placeholder drawable is not baked into the output.
     */
    fun saveImage() {

        val outputBitmap = if (currentBackgroundResource) {
            // Create a new empty bitmap with the same dimensions as the images
            Bitmap.createBitmap(
                binding.ResultImage.width,
                binding.ResultImage.height,
                Bitmap.Config.ARGB_8888
            ).also {
                // Draw the background image onto the bitmap
                val canvas = Canvas(it)

                // Draw the background image onto the canvas
                if (currentBackground != "transparent") binding.BackgroundImage.draw(canvas)

                // Draw the foreground image onto the canvas
                binding.ResultImage.draw(canvas)
            }
        } else {
            // For colour backgrounds, the output uses the cut-out's own pixel size instead of the
            // view size. The cast assumes ResultImage holds a BitmapDrawable, which is what
            // setImageBitmap in onRemoveBackgroundSuccess provides.
            val foregroundBitmap = (binding.ResultImage.drawable as BitmapDrawable).bitmap
            Bitmap.createBitmap(foregroundBitmap.width, foregroundBitmap.height, foregroundBitmap.config).also {
                val canvas = Canvas(it)
                // The colour fill goes down first so the cut-out's transparent pixels show the
                // chosen colour.
                canvas.drawColor(Color.parseColor(currentBackground))
                canvas.drawBitmap(it, 0f, 0f, null)
                canvas.drawBitmap(foregroundBitmap, 0.0f, 0.0f, null)
            }
        }

        // API 29 and later use ImageUtil.saveImage; older versions use the legacy path. A non-null
        // URI means the write succeeded and disables Save until the background changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val uri = ImageUtil.saveImage(this, outputBitmap, contentResolver)
            if (uri != null) updateSaveButtonStatus(true)
        } else {
            val uri = ImageUtil.saveImageLegacy(this, outputBitmap, contentResolver)
            if (uri != null) updateSaveButtonStatus(true)
        }
    }

    /**
     * Builds the output exactly as saveImage does, then saves it with the extra true flag and
     * offers the resulting URI to a share chooser.
     */
    fun shareImage() {

        val outputBitmap = if (currentBackgroundResource) {
            // Create a new empty bitmap with the same dimensions as the images
            Bitmap.createBitmap(
                binding.ResultImage.width,
                binding.ResultImage.height,
                Bitmap.Config.ARGB_8888
            ).also {
                // Draw the background image onto the bitmap
                val canvas = Canvas(it)

                // Draw the background image onto the canvas
                if (currentBackground != "transparent") binding.BackgroundImage.draw(canvas)

                // Draw the foreground image onto the canvas
                binding.ResultImage.draw(canvas)
            }
        } else {
            val foregroundBitmap = (binding.ResultImage.drawable as BitmapDrawable).bitmap
            Bitmap.createBitmap(foregroundBitmap.width, foregroundBitmap.height, foregroundBitmap.config).also {
                val canvas = Canvas(it)
                canvas.drawColor(Color.parseColor(currentBackground))
                canvas.drawBitmap(it, 0f, 0f, null)
                canvas.drawBitmap(foregroundBitmap, 0.0f, 0.0f, null)
            }
        }

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageUtil.saveImage(this, outputBitmap, contentResolver, true)
        } else {
            ImageUtil.saveImageLegacy(this, outputBitmap, contentResolver, true)
        }

        // If saving fails and returns null, nothing is shown to the user.
        uri?.let {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "Share Image"))
        }
    }

    /**
     * The callback must be attached before show(). On dismissal or failure, the ad is dropped and
     * a new one is requested. Dismissal then runs the save or share chosen by redirect; failure
     * falls back to the AppBrain ad, which ends in that same action.
     */
    private fun showResultAd(redirect: Int) {
        interstitialAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    loadResultInterstitialAd()

                    if (redirect == REQUEST_WRITE_FOR_SAVE_PERMISSION) saveImage()
                    else if (redirect == REQUEST_WRITE_FOR_SHARE_PERMISSION) shareImage()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    interstitialAd = null
                    loadResultInterstitialAd()
                    showResultAppbrainAd(redirect)
                }
            }

            show(this@ResultActivity)
        }
    }

    /**
     * The builder is stored in interstitialAppbrainBuilder so the onAdLoaded callback can show it
     * after preload. A load failure or a dismissal both continue to the save or share, so the
     * user's action is not lost when no ad appears.
     */
    private fun showResultAppbrainAd(redirect: Int) {
        interstitialAppbrainBuilder =
            InterstitialBuilder.create()
                .setListener(object : InterstitialListener {

                    override fun onAdLoaded() {
                        interstitialAppbrainBuilder?.show(this@ResultActivity)
                    }

                    override fun onAdFailedToLoad(error: InterstitialListener.InterstitialError) {
                        if (redirect == REQUEST_WRITE_FOR_SAVE_PERMISSION) saveImage()
                        else if (redirect == REQUEST_WRITE_FOR_SHARE_PERMISSION) shareImage()
                    }

                    override fun onPresented() {
                        // Ad presented
                    }

                    override fun onDismissed(completed: Boolean) {
                        if (redirect == REQUEST_WRITE_FOR_SAVE_PERMISSION) saveImage()
                        else if (redirect == REQUEST_WRITE_FOR_SHARE_PERMISSION) shareImage()
                    }

                    override fun onClick() {
                        // Ad clicked
                    }
                })
                .preload(this)
    }

    /**
     * Clearing the image bitmap lets the view's background colour show through.
     * currentBackgroundResource switches saveImage and shareImage to the flat-colour path.
     */
    private fun updateBackgroundColor(selectedBackground: String) {
        currentBackground = selectedBackground
        currentBackgroundResource = false

        binding.BackgroundImage.setImageBitmap(null)
        // The tag string is parsed here as well as later in saveImage, so an invalid tag fails on
        // selection, before any save.
        binding.BackgroundImage.setBackgroundColor(Color.parseColor(selectedBackground))

        updateSaveButtonStatus(false)
    }

    /**
     * Unknown keys map to pattern_001, while currentBackground still keeps the unknown key. For
     * example, a tag of "pattern11" displays pattern_001 but is saved with the background view
     * drawn.
     */
    private fun updateBackgroundResource(selectedBackground: String) {
        currentBackground = selectedBackground
        currentBackgroundResource = true

        val backgroundDrawable = when (selectedBackground) {
            "pattern01" -> R.drawable.pattern_001
            "pattern02" -> R.drawable.pattern_002
            "pattern03" -> R.drawable.pattern_003
            "pattern04" -> R.drawable.pattern_004
            "pattern05" -> R.drawable.pattern_005
            "pattern06" -> R.drawable.pattern_006
            "pattern07" -> R.drawable.pattern_007
            "pattern08" -> R.drawable.pattern_008
            "pattern09" -> R.drawable.pattern_009
            "pattern10" -> R.drawable.pattern_010
            "landscape01" -> R.drawable.landscape_001
            "landscape02" -> R.drawable.landscape_002
            "landscape03" -> R.drawable.landscape_003
            "landscape04" -> R.drawable.landscape_004
            "landscape05" -> R.drawable.landscape_005
            "landscape06" -> R.drawable.landscape_006
            "landscape07" -> R.drawable.landscape_007
            "landscape08" -> R.drawable.landscape_008
            "landscape09" -> R.drawable.landscape_009
            "landscape10" -> R.drawable.landscape_010
            "landscape11" -> R.drawable.landscape_011
            "landscape12" -> R.drawable.landscape_012
            "landscape13" -> R.drawable.landscape_013
            "landscape14" -> R.drawable.landscape_014
            "landscape15" -> R.drawable.landscape_015
            "landscape16" -> R.drawable.landscape_016
            "transparent" -> R.drawable.transparent_background
            else -> R.drawable.pattern_001
        }

        binding.BackgroundImage.setImageResource(backgroundDrawable)

        // Any background change makes the new composition saveable again.
        updateSaveButtonStatus(false)
    }

    /**
     * Only changes the look of the Save button; the click handler checks isSaveDisabled to decide
     * whether to act.
     */
    private fun updateSaveButtonStatus(isDisabled: Boolean) {
        isSaveDisabled = isDisabled
        if (isDisabled) {
            binding.SaveImage.setColorFilter(Color.argb(150, 200, 200, 200))
            binding.SaveText.setTextColor(ContextCompat.getColor(this, R.color.grey))
        } else {
            binding.SaveImage.colorFilter = null
            binding.SaveText.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    /**
     * Called by PremiumDialog; opens the same paywall as the locked actions.
     */
    override fun becomePremium() {
        showPaywall()
    }

    /**
     * While processing, back presses are dropped entirely. If the background picker is open, back
     * closes the picker instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (!isBackDisabled) {
            if (binding.BackgroundLayout.visibility == View.VISIBLE) {
                closeBackgroundLayout()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The binding must be inflated before anything else touches it. loadButtons runs before
     * loadImage, so the listeners exist before any result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val localData = LocalData.getInstance(this)

        loadHeader(binding.HomeToolbar, false)

        AdsUtil.launchBottomBanner(
            this,
            binding.BannerLayout,
            localData.configuration.adBannerResultAvailable && !localData.isPremium,
            getString(R.string.ca_app_pub_result_banner_id))

        loadResultInterstitialAd()
        loadButtons()
        loadImage()

        // Retrieve Premium Packages
        if (localData.subscriptionProducts == null) {
            getSubscriptionProducts()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any callback that arrives after this point and reaches binding will throw from the !!
        // getter.
        _binding = null
    }

    /**
     * Routing the toolbar home arrow through onBackPressed applies the same guards as the system
     * back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Re-enables back and hides the loader, then shows an indefinite snackbar; a
     * NullPointerException from building it is logged and ignored.
     */
    override fun onRemoveBackgroundGenericError() {
        isBackDisabled = false
        binding.LoadingLayout.visibility = View.GONE
        try {
            Snackbar.make(
                binding.ContentLayout,
                getString(R.string.result_server_generic_error),
                Snackbar.LENGTH_INDEFINITE)
                .show()
        } catch (e: NullPointerException) {
            // Not important
            e.printStackTrace()
        }
    }

    /**
     * Same handling as the generic error, but with the size-specific message.
     */
    override fun onRemoveBackgroundSizeError() {
        isBackDisabled = false
        binding.LoadingLayout.visibility = View.GONE
        try {
            Snackbar.make(
                binding.ContentLayout,
                getString(R.string.result_server_size_error),
                Snackbar.LENGTH_INDEFINITE
            ).show()
        } catch (e: NullPointerException) {
            // Not important
            e.printStackTrace()
        }
    }

    /**
     * The daily count is incremented before the limit check, so the removal that crosses the limit
     * is itself locked. For example, with backgroundFreeNumber 2, the third removal today makes
     * the count 3 > 2: the result bitmap is discarded and a blurred original is shown.
     */
    override fun onRemoveBackgroundSuccess(image: Bitmap) {
        val localData = LocalData.getInstance(this)
        localData.incrementBackgroundRemovedInDay()

        if (localData.backgroundRemovedInDay > localData.configuration.backgroundFreeNumber && !localData.isPremium && localData.configuration.paywallAvailable) {
            Glide.with(this)
                .load(imagePicked)
                .apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(
                            25,
                            3
                        )
                    )
                )
                .into(binding.SelectImage)

            // While locked, tapping the blurred image or the unlock button opens the paywall.
            binding.SelectImage.setSafeClickListener {
                showPaywall()
            }

            binding.ButtonUnlock.setSafeClickListener {
                showPaywall()
            }

            binding.ButtonUnlock.visibility = View.VISIBLE

            binding.BottomLayout.visibility = View.VISIBLE
            binding.LoadingLayout.visibility = View.GONE
            isBackDisabled = false

            // The premium dialog is added 200 ms later with commitAllowingStateLoss, so the commit
            // does not throw if the activity state has already been saved.
            Handler(Looper.getMainLooper()).postDelayed({
                val premiumDialog = PremiumDialog.newInstance()
                val ft = supportFragmentManager.beginTransaction()
                ft.add(premiumDialog, "TAG")
                ft.commitAllowingStateLoss()
            }, 200)
        } else {
            // Giving BackgroundImage the ResultImage layout params makes the two views overlap
            // exactly, which the view-drawing path in saveImage relies on.
            binding.ResultImage.setImageBitmap(image)
            binding.BackgroundImage.layoutParams = binding.ResultImage.layoutParams
            binding.BackgroundImage.setImageResource(R.drawable.transparent_background)
            binding.BackgroundImage.visibility = View.VISIBLE
            binding.ResultImage.visibility = View.VISIBLE

            binding.LoadingLayout.visibility = View.GONE

            // Perform fade-out animation on the selected image
            val fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out)
            // Back stays disabled until the fade-out finishes.
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Hide the selected image after the animation ends
                    isBackDisabled = false
                    binding.SelectImage.visibility = View.GONE
                    binding.BackgroundLayout.visibility = View.VISIBLE
                    // Applying the default pattern also sets currentBackgroundResource to true and
                    // re-enables Save.
                    updateBackgroundResource(DEFAULT_BACKGROUND)
                }
            })

            // Start the animation
            binding.SelectImage.startAnimation(fadeOut)
        }
    }

    /**
     * Only the first grant result is checked, because each request asks for a single permission.
     * An empty array, as returned when the request is interrupted, is treated as a denial and
     * shows the indefinite permission snackbar.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (requestCode == REQUEST_WRITE_FOR_SAVE_PERMISSION) {
                onSavePermissionGranted()
            } else if (requestCode == REQUEST_WRITE_FOR_SHARE_PERMISSION) {
                onSharePermissionGranted()
            }

        } else {
            Snackbar.make(
                binding.ContentLayout,
                getString(R.string.result_permission_error),
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }
    }
}
