/*
 * Writes a Bitmap as a lossless PNG into the shared image collection and maps content URIs back to
 * file paths. saveImage inserts a pending MediaStore row under Pictures/BackgroundRemover, streams
 * the PNG into it, and then clears the pending flag. saveImageLegacy instead writes a file named
 * by timestamp into a BackgroundRemover folder on external storage and then registers that path
 * with MediaStore. Both save paths share the same base content values and stream writer. They
 * return the new URI, or null when the write fails, and show a success toast unless the save is
 * for sharing.
 */
package com.valreno.changephotobackground.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import com.valreno.changephotobackground.R
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Saves images to the gallery and resolves their paths
 */
class ImageUtil {

    companion object {

        /**
         * Holds the base metadata shared by both save paths; each caller then adds its own
         * location fields.
         */
        private fun contentValues(): ContentValues {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED holds seconds, hence the division of milliseconds by 1000; DATE_TAKEN
            // holds milliseconds.
            values.put(
                    MediaStore.Images.Media.DATE_ADDED,
                    System.currentTimeMillis() / 1000
            )
            values.put(
                    MediaStore.Images.Media.DATE_TAKEN,
                    System.currentTimeMillis()
            )

            return values
        }
        private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?): Boolean {
            // A null stream writes nothing; a compress or close failure is logged. False tells the
            // caller that the image was not written.
            if (outputStream != null) {
                try {
                    // PNG ignores the quality value of 100 because it is always lossless; the
                    // result reports whether compress succeeded.
                    val written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    return written
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        fun getRealPath(uri: Uri, contentResolver: ContentResolver): String? {
            return try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = contentResolver.query(uri, projection, null, null, null)
                // Any failure, including no matching row or no DATA column, makes this return
                // null. The cursor is closed either way.
                cursor!!.use {
                    // DATA holds a file system path, which is what callers get back instead of a
                    // content URI.
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor.moveToFirst()
                    cursor.getString(column_index)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * RELATIVE_PATH and IS_PENDING are MediaStore columns from Android 10 (API 29), so this
         * path depends on that platform level.
         */
        fun saveImage(context: Context, bitmap: Bitmap, contentResolver: ContentResolver, isFromShare: Boolean = false): Uri?{
            val values = contentValues()

            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "Pictures/BackgroundRemover")
            // While IS_PENDING is true, the row is hidden from other apps, so nobody sees a
            // half-written image.
            values.put(MediaStore.Images.Media.IS_PENDING, true)
            // insert returns null when the provider refuses the row; nothing is then written and
            // null is returned.
            val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (imageUri != null) {
                // A failed write removes the pending entry and returns null: no success toast.
                if (!saveImageToStream(bitmap, contentResolver.openOutputStream(imageUri))) {
                    contentResolver.delete(imageUri, null, null)
                    return null
                }
                // Reusing the same values object resends the MIME type and dates along with the
                // cleared pending flag.
                values.put(MediaStore.Images.Media.IS_PENDING, false)
                contentResolver.update(imageUri, values, null, null)
                if (!isFromShare) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.result_save_success),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            return imageUri
        }

        fun saveImageLegacy(
            context: Context,
            bitmap: Bitmap,
            contentResolver: ContentResolver,
            isFromShare: Boolean = false,
        ): Uri? {
            var imageUri: Uri? = null

            val appDir = File(
                    Environment.getExternalStorageDirectory()
                            .toString() + File.separator + "BackgroundRemover"
            )
            // mkdirs also creates any missing parent folders.
            if (!appDir.exists()) appDir.mkdirs()
            val fileName = System.currentTimeMillis().toString() + ".png"
            val file =
                    File(appDir, fileName)
            val fos = FileOutputStream(file)

            // A failed write deletes the partial file, so no broken PNG is left in the folder.
            if (!saveImageToStream(bitmap, fos)) {
                file.delete()
                return null
            }

            if (null != file.absolutePath) {
                val values = contentValues()
                // The file already exists, so MediaStore is given its DATA path here rather than
                // receiving the bytes through a stream.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                imageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                )
                if (!isFromShare) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.result_save_success),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            return imageUri
        }
    }
}
