/*
 * Glide transformation that center-crops only portrait bitmaps (narrower than they are tall) and
 * returns landscape or square bitmaps untouched. Equality, hash and disk cache key depend only on
 * the fixed ID, so any two instances count as the same transformation. A separate cropLandscae
 * helper scales the bitmap to 90% of its fitting side and draws it into a pooled bitmap through
 * applyMatrix with the shared paint.
 */
package com.sylemex.shadow.games.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

class CenterCropPortraitOnly : BitmapTransformation() {

    val PAINT_FLAGS = Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG

    internal var DEFAULT_PAINT = Paint(PAINT_FLAGS)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {

        return if (toTransform.width < toTransform.height)
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        else
            toTransform
    }

    override fun equals(other: Any?): Boolean {
        return other is CenterCropPortraitOnly
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }


    fun cropLandscae(pool: BitmapPool, inBitmap: Bitmap, width: Int,
        height: Int): Bitmap {
        if (inBitmap.width == width && inBitmap.height == height) {
            return inBitmap
        }

        val m = Matrix()

        var dx = 0f
        var dy = 0f

        val scale: Float

        // When the source is wider than the target ratio, it is fitted to 90% of the height and
        // centred horizontally. For example, 200x100 into 100x100 gives scale 0.9 and a 180x90
        // image with dx -40. Because dy stays 0, the unfilled 10 px are at the bottom.
        if (inBitmap.width * height > width * inBitmap.height) {
            scale = height * 0.9f / inBitmap.height
            dx = (width - inBitmap.width * scale) * 0.5f
        } else {
            scale = width * 0.9f / inBitmap.width
            dy = (height - inBitmap.height * scale) * 0.5f
        }

        m.setScale(scale, scale)
        // Adding 0.5 and truncating snaps the offsets to whole pixels. Truncation is toward zero,
        // so -40 becomes -39.
        m.postTranslate((dx + 0.5f).toInt().toFloat(), (dy + 0.5f).toInt().toFloat())

        val result = pool.get(width, height, getSafeConfig(inBitmap))
        TransformationUtils.setAlpha(inBitmap, result)
        applyMatrix(inBitmap, result, m)
        return result
    }


    private fun applyMatrix(inBitmap: Bitmap, targetBitmap: Bitmap, matrix: Matrix) {
        val canvas = Canvas(targetBitmap)
        canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT)
        // Detaches the target so the canvas keeps no reference to it after drawing.
        canvas.setBitmap(null)
    }

    private fun getSafeConfig(bitmap: Bitmap): Bitmap.Config {
        return if (bitmap.config != null) bitmap.config else Bitmap.Config.ARGB_8888
    }

    companion object {

        private val ID = "com.bumptech.glide.load.resource.bitmap.CenterCrop"
        private val ID_BYTES = ID.toByteArray(charset("UTF-8"))
    }
}
