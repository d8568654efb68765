/*
 * Shared helpers for the Robolectric tests. They provide the server and the URL properties that
 * point the app at it, a content provider that serves temp files as gallery photos, and wrappers
 * that start activities, advance the main looper and find dialogs. Nothing posted to the main
 * looper runs until idle or waitUntil advances it. waitUntil also sleeps for real time so that
 * answers from network threads can arrive between rounds.
 */
package com.valreno.changephotobackground

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valreno.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The stub servers of stubs/server, started once per sandbox; the app's URL settings point at them. */
object Servers {
    /**
     * Built and started only on first use, then shared by every later use in the same sandbox.
     */
    val server: StubServer by lazy { StubServer(0, File("stubs/server/configuration.json"), 64 * 1024).start() }

    fun use(): StubServer {
        // Both properties are rewritten on every call, so a test that pointed sashido.url
        // elsewhere gets the server back.
        System.setProperty("sashido.url", server.url() + "/parse")
        System.setProperty("bgremover.url", server.url())
        return server
    }
}

/** The device's photo gallery (the host's part): a content Uri whose DATA column is a file. */
class PhotoProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query returns one row whose DATA column is the Uri's path, which is the temp file's
     * absolute path, whatever projection or selection was asked for.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(uri.path)) }
    override fun getType(uri: Uri) = "image/png"
    /**
     * The file is opened read-only from the same path, and the mode argument is ignored.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** A photo in the gallery: white background, a red square in the middle. */
fun galleryPhoto(size: Int = 40, bytes: ByteArray? = null): Uri {
    // Registers the provider for the test.photos authority. The Uri built below puts the file's
    // absolute path after that authority, so uri.path is the file path again.
    Robolectric.setupContentProvider(PhotoProvider::class.java, "test.photos")
    val file = File.createTempFile("photo", ".png")
    // Given bytes are written as they are, image or not, and the error tests rely on that.
    if (bytes != null) file.writeBytes(bytes) else {
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) {
            // For size 40 the square spans 10 to 29 on both axes, so the pixel at 20,20 is red and
            // the corners are white.
            val inside = x in size / 4 until size * 3 / 4 && y in size / 4 until size * 3 / 4
            image.setRGB(x, y, if (inside) 0xFF0000 else 0xFFFFFF)
        }
        ImageIO.write(image, "png", file)
    }
    return Uri.parse("content://test.photos" + file.absolutePath)
}

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper (and its clock) until the condition holds; network answers come in real time. */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    // The timeout is counted in real time, not looper time, because the looper clock jumps 50 ms
    // on each round.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // check throws IllegalStateException with this message once time runs out.
        check(System.currentTimeMillis() < end) { "condition not reached" }
        idle(50)
        Thread.sleep(5)
    }
}

/** Starts the app as the launcher does. */
fun launch(intent: Intent? = null): Activity {
    val context = RuntimeEnvironment.getApplication()
    // With no intent, the manifest's launcher intent is used. With one, its action, type and
    // extras are kept and only its target is set to SplashActivity, as for the ACTION_SEND in
    // HomeActivityTest.
    val launcher = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    if (intent != null) launcher.setClassName(context, "com.valreno.changephotobackground.ui.splash.SplashActivity")
    return start(launcher)
}

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The activity that this one started, started in turn (or null). */
fun next(activity: Activity): Activity? = shadowOf(activity).nextStartedActivity?.let { start(it) }

/**
 * Looks only under the tag "TAG", so null means no fragment with that tag is attached. A fragment
 * there that is not a DialogFragment would fail the cast.
 */
fun dialog(activity: Activity) =
    (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("TAG") as DialogFragment?

/** A user's tap: a second after the last one (taps within a second are dropped). */
fun View.tap(): Boolean {
    // Idling one second first puts each tap past the one-second window of setSafeClickListener, so
    // consecutive taps all count.
    idle(1000)
    return performClick()
}

/**
 * requireView throws when the dialog has no view yet.
 */
fun DialogFragment.tap(id: Int) = requireView().findViewById<View>(id).tap()
