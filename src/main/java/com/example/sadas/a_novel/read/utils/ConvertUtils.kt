/*
 * Converts raw values to display and platform forms: it parses numbers, joins arrays, decodes
 * bytes into bitmaps or drawables, reads streams into text, packs bytes into an int and formats
 * byte counts. The byte-array drawable path runs through toBitmap and then the private toDrawable.
 * Failures are swallowed and come back as -1, null or partial text.
 */
package com.example.sadas.a_novel.read.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DecimalFormat

object ConvertUtils {
    // <B,KB,MB,GB>
    const val GB = 1024L * 1024 * 1024 //定义GB的计算常量
    const val MB = 1024L * 1024 //定义MB的计算常量
    const val KB = 1024L //定义KB的计算常量



    /**
     * Object类型转int
     */
    fun toInt(obj: Any): Int {
        try {
            // Parses the object's toString, and any text that cannot be parsed yields -1, which
            // cannot be told apart from a real -1.
            return Integer.parseInt(obj.toString())
        } catch (e: NumberFormatException) {
            return -1
        }

    }

    /**
     * Object类型转float
     */
    fun toFloat(obj: Any): Float {
        try {
            // Same sentinel rule as toInt: a failed parse returns -1f.
            return java.lang.Float.parseFloat(obj.toString())
        } catch (e: NumberFormatException) {
            return -1f
        }

    }

    /**
     * 自定义分隔符组合字符串
     */
    fun toString(objects: Array<Any>, tag: String): String {
        val sb = StringBuilder()
        for (Object in objects) {
            sb.append(Object)
            // The tag follows every element, including the last, so [a, b] with "," gives "a,b,",
            // and an empty array gives an empty string.
            sb.append(tag)
        }

        return sb.toString()
    }

    /**
     * 字节数组转换为位图
     */
    @JvmOverloads
    fun toBitmap(bytes: ByteArray, width: Int = -1, height: Int = -1): Bitmap? {

        var bmp: Bitmap? = null
        if (bytes.size != 0) {
            try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = null
                if (width > 0 && height > 0) {
                    options.outWidth = width
                    options.outHeight = height
                }
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                // If decoding returns null, the !! throws inside the try, the catch swallows it,
                // and the method returns null.
                bmp!!.density = 96
            } catch (e: Exception) {
            }

        }
        return bmp
    }

    /**
     * 位图转换为Drawable
     */
    private fun toDrawable(bitmap: Bitmap?): Drawable? {
        return if (bitmap == null) null else BitmapDrawable(Resources.getSystem(), bitmap)
    }

    /**
     * 字节数组转换为Drawable
     */
    fun toDrawable(bytes: ByteArray): Drawable? {
        return toDrawable(toBitmap(bytes))
    }

    /**
     * InputStream转换成utf-8编码的字符串
     */
    fun toString(inputStream: InputStream): String {
        return toString(inputStream, "utf-8")
    }

    /**
     * InputStream转换成字符串
     */
    fun toString(`is`: InputStream, charset: String): String {
        val sb = StringBuilder()
        try {
            val br = BufferedReader(InputStreamReader(`is`, charset))
            try {
                while (true) {
                    // readLine drops line terminators and a newline is appended after each line, so
                    // non-empty output always ends with a newline.
                    val str = br.readLine() ?: break
                    sb.append(str)
                    sb.append("\n")
                }
            } finally {
                br.close()
                `is`.close()
            }
        } catch (e: IOException) {

        }

        return sb.toString()
    }

    /**
     * byte数组转成int
     */
    fun toInt(bytes: ByteArray): Int {
        var result = 0
        var i = 0
        val len = bytes.size
        while (i < len) {
            // Little-endian: byte i fills the bits from 8i upward and is masked to stay unsigned,
            // so [0x01, 0x02] gives 0x0201 = 513.
            result += (bytes[i].toInt() and 0xff) shl (i * 8)
            i++
        }
        return result
    }

    /**
     * 文件大小转换
     */
    fun toFileSizeString(fileSize: Long): String {
        val df = DecimalFormat("0.00")
        val fileSizeString: String
        // Picks the largest unit not above the size and shows two decimals, so 1536 gives 1.50K
        // and 500 gives 500B.
        if (fileSize < KB) {
            fileSizeString = fileSize.toString() + "B"
        } else if (fileSize < MB) {
            fileSizeString = df.format(fileSize.toDouble() / KB) + "K"
        } else if (fileSize < GB) {
            fileSizeString = df.format(fileSize.toDouble() / MB) + "M"
        } else {
            fileSizeString = df.format(fileSize.toDouble() / GB) + "G"
        }
        return fileSizeString
    }
}
