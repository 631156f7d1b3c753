/*
 * Converts ARGB bitmaps to encoder input bytes in the YUV420 layout that the device's AVC encoder
 * takes. colorFormat picks the layout once. convertBitmap writes planar output only for the planar
 * value and semi-planar output for any other value.
 */
package com.app.main.media

import android.graphics.Bitmap
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.media.MediaFormat

/** Turns bitmaps into the YUV420 frames the video encoder takes (BT.601, limited range). */
object YuvConverter {
    private const val PLANAR = CodecCapabilities.COLOR_FormatYUV420Planar
    private const val SEMI_PLANAR = CodecCapabilities.COLOR_FormatYUV420SemiPlanar

    /** The first YUV420 planar or semi-planar input format an AVC encoder offers; semi-planar if none says. */
    val colorFormat: Int by lazy {
        // Scans the regular codecs once, on first access; encoders are checked in list order and
        // the first planar or semi-planar format wins.
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .filter { info -> info.isEncoder && info.supportedTypes.any { it.equals(MediaFormat.MIMETYPE_VIDEO_AVC, true) } }
            .flatMap { it.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).colorFormats.toList() }
            .firstOrNull { it == PLANAR || it == SEMI_PLANAR } ?: SEMI_PLANAR
    }

    /** I420 (Y, U, V planes) for the planar format, NV12 (Y plane, interleaved UV) otherwise. */
    fun convertBitmap(colorFormat: Int, bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Chroma sizes round up for odd dimensions: a 5x3 bitmap gets chromaWidth 3 and chromaSize
        // 6, so out holds 15 + 12 = 27 bytes.
        val chromaWidth = (width + 1) / 2
        val chromaSize = chromaWidth * ((height + 1) / 2)
        val out = ByteArray(width * height + 2 * chromaSize)
        for (i in pixels.indices) {
            val p = pixels[i]
            // Alpha is ignored. White gives ((220*255+128) shr 8)+16 = 235 and black gives 16;
            // values over 127 wrap negative in the byte.
            out[i] = (((66 * (p shr 16 and 0xFF) + 129 * (p shr 8 and 0xFF) + 25 * (p and 0xFF) + 128) shr 8) + 16).toByte()
        }
        val ySize = width * height
        for (y in 0 until height step 2) {
            for (x in 0 until width step 2) {
                // Each chroma sample comes from the top-left pixel of its 2x2 block, without
                // averaging; white gives U and V of 128.
                val p = pixels[y * width + x]
                val r = p shr 16 and 0xFF
                val g = p shr 8 and 0xFF
                val b = p and 0xFF
                val u = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                val v = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                val c = (y / 2) * chromaWidth + x / 2
                if (colorFormat == PLANAR) {
                    out[ySize + c] = u
                    out[ySize + chromaSize + c] = v
                } else {
                    // Semi-planar puts U and V side by side at 2c, filling the same 2*chromaSize
                    // bytes that the planar branch splits into two planes.
                    out[ySize + 2 * c] = u
                    out[ySize + 2 * c + 1] = v
                }
            }
        }
        return out
    }
}
