/*
 * String helpers for lenient integer parsing, a character-class test, phone checks and masking, an
 * MD5 hex digest, splitting on "=", and a rolling hash.
 */
package com.zennefen.music.ext

import java.security.MessageDigest
import java.util.regex.Pattern

/**
 * Returns an Int when the whole string parses, otherwise the string itself.
 */
fun String.tryParseInt(): Any = try {
    this.toInt()
} catch (e: Exception) {
    // 处理非数值的情况
    this
}

fun String.containsUighur(): Boolean {
    val regex =
        "[–~!@—#\$%^&*()_“”+={}（）￥/|<>、【】《》:：，·.,。？'?a;；\\s¥\"-zA-z0-9-\\u4e00-\\u9fa5]+"
    val pattern = Pattern.compile(regex)
    return !pattern.matcher(this).matches()
}

fun String.phoneNumber(): Boolean {
    return this.length == 11 && this.startsWith("1")
}

fun String.handlePhoneNumber(): String {
    if (this.length == 11) {
        val prefix = this.substring(0, 3)
        val suffix = this.substring(7)
        return "$prefix****$suffix"
    } else {
        throw IllegalArgumentException("Invalid phone number length. Expected 11 digits.")
    }
}


fun String.md5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(this.toByteArray())
    val hexString = StringBuilder(digest.size * 2)

    for (byte in digest) {
        // A byte of 10 gives "a", padded to "0a"; -1 gives "ffffffff", cut to "ff".
        var hex = Integer.toHexString(byte.toInt())
        if (byte < 16) {
            hex = "0$hex"
        }
        // 取最后两位，负数字节的前导 f 也一并去掉
        hexString.append(hex.substring(hex.length - 2))
    }
    return hexString.toString()
}

/**
 * For "a=b=c" the three helpers return a, b and c; missing parts give "unknown" or "".
 */
fun String.payForMusic(): String {
    return this.split("=").getOrNull(0) ?: "unknown"
}

fun String.payOrderIdMusic(): String {
    return this.split("=").getOrNull(1) ?: ""
}

fun String.payProductId(): String {
    return this.split("=").getOrNull(2) ?: ""
}

fun String.hashToLong(): Long {
    var result = 0L
    for (char in this) {
        // "ab" gives 31*97+98 = 3105; long strings wrap silently on overflow.
        result = 31 * result + char.code.toLong()
    }
    return result
}
