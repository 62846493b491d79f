/*
 * Helpers for formatting sizes and speeds, opening links in a browser, sharing text, images and
 * web pages to WeChat, and copying content to local files. The three WeChat senders follow the
 * same order: check that WeChat is installed, build a media object, wrap it in a SendMessageToWX
 * request with a time-based transaction and a scene, then send it through the API that
 * BaseApplicationManager.operateFun supplies. Thumbnails are encoded and recycled by
 * bitmapToByteArray. uriToFile copies a content URI into the cache directory, and saveBitmapToFile
 * writes a bitmap to a given file as PNG.
 */
package com.lanbetix.common.zennefen.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentManager
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.R
import com.lanbetix.common.zennefen.manager.ToastManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun getAdvertisingId(context: Context): String {
    return "googleId"
}

/**
 * 格式化文件大小
 */
fun formatSize(size: Float): String {
    // The input is taken as megabytes: 0.5 becomes "512.0 KB" and 1.5 stays "1.5 MB".
    // String.format uses the default locale, so the decimal separator can differ between devices.
    return if (size < 1) {
        // 换算成 KB
        String.format("%.1f KB", size * 1024)
    } else {
        String.format("%.1f MB", size)
    }
}

/**
 * The input is taken as KB/s: 512 gives "512.0 KB/s" and 2048 gives "2.0 MB/s".
 */
fun formatDownloadSpeed(size: Float): String {
    return if (size < 1024) {
        String.format("%.1f KB/s", size)
    } else {
        String.format("%.1f MB/s", size / 1024)
    }
}

/**
 * 格式化文件大小和下载速度
 */
fun formatSize(size: Double): String {
    // This overload gives the same output as formatDownloadSpeed, including the "/s" suffix, so it
    // is not interchangeable with the Float overload.
    return if (size < 1024) {
        String.format("%.1f KB/s", size)
    } else {
        String.format("%.1f MB/s", size / 1024)
    }
}

fun openBrowser(context: Context, url: String) {
    // Any exception thrown by startActivity, for example when no app can handle the URL, ends in
    // the error toast instead of propagating to the caller.
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    } catch (e: Exception) {
        ToastManager.showCustomToast(R.string.error_url)
    }
}

/**
 * 分享
 */
fun shareApp(context: Context?,fragmentManager: FragmentManager, shareUrl: String? = null, shareTitle: String? = null, shareContent: String? = null) {
    // All of the sharing behaviour lives in operateFun, and the nullable arguments are passed on
    // unchanged.
    BaseApplicationManager.operateFun.shareApp(context,fragmentManager,shareUrl,shareTitle,shareContent)
}

fun shareTextToWeChat(text: String, isTimeline: Boolean = false) {
    if (!BaseApplicationManager.operateFun.wxApi.isWXAppInstalled) {
        ToastManager.showCustomToast(R.string.not_find_wx)
        return
    }

    // 1. 创建文本消息对象
    val textObject = WXTextObject().apply {
        this.text = text // 文本内容
    }

    // 2. 创建 Request 对象
    val req = SendMessageToWX.Req().apply {
        // Two requests built in the same millisecond would get the same transaction string.
        transaction = System.currentTimeMillis().toString() // 事务标识（唯一）
        message = WXMediaMessage().apply {
            mediaObject = textObject // 设置文本消息
            description = text // 摘要（与文本内容相同）
        }
        scene = if (isTimeline) {
            SendMessageToWX.Req.WXSceneTimeline // 分享到朋友圈
        } else {
            SendMessageToWX.Req.WXSceneSession  // 分享到微信好友（默认）
        }
    }

    // 3. 调用 API 发送请求
    BaseApplicationManager.operateFun.wxApi.sendReq(req)
}
fun shareImageToWeChat(bitmap: Bitmap, isTimeline: Boolean = false) {
    if (!BaseApplicationManager.operateFun.wxApi.isWXAppInstalled) {
        ToastManager.showCustomToast(R.string.not_find_wx)
        return
    }
    // 1. 创建图片消息对象
    val imageObject = WXImageObject(bitmap)

    // 2. 创建缩略图
    val thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
    // Passing true recycles the scaled thumbnail once its PNG bytes have been written out.
    val thumbData = bitmapToByteArray(thumbBmp, true) // 缩略图字节数组

    // 3. 构建 Request
    val req = SendMessageToWX.Req().apply {
        transaction = System.currentTimeMillis().toString() // 唯一事务标识
        message = WXMediaMessage().apply {
            mediaObject = imageObject
            this.thumbData = thumbData // 设置缩略图
        }
        scene = if (isTimeline) {
            SendMessageToWX.Req.WXSceneTimeline // 分享到朋友圈
        } else {
            SendMessageToWX.Req.WXSceneSession  // 分享到微信好友（默认）
        }
    }

    // 4. 发送请求
    BaseApplicationManager.operateFun.wxApi.sendReq(req)
}

/**
 * 将 Bitmap 转换为字节数组（用于缩略图）
 */
private fun bitmapToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray {
    val output = ByteArrayOutputStream()
    // With PNG the quality argument has no effect, because the format is lossless.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    // Recycling happens after compress, so the bytes already sit in the stream. A caller that
    // passes true must not use the bitmap afterwards.
    if (needRecycle) {
        bitmap.recycle()
    }
    return output.toByteArray()
}

fun shareWebPageToWeChat(
    url: String,
    title: String,
    description: String,
    thumbBmp: Bitmap,
    isTimeline: Boolean = false
) {
    if (!BaseApplicationManager.operateFun.wxApi.isWXAppInstalled) {
        ToastManager.showCustomToast(R.string.not_find_wx)
        return
    }
    // 1. 创建网页媒体对象（WXWebpageObject 的 webpageUrl 是点击后跳转的链接）
    val webpageObject = WXWebpageObject().apply {
        this.webpageUrl = url // 点击后跳转的网页地址
    }

    // 2. 创建 Request
    val req = SendMessageToWX.Req().apply {
        transaction = System.currentTimeMillis().toString() // 唯一事务标识
        message = WXMediaMessage(webpageObject).apply {
            this.title = title       // 链接标题
            this.description = description // 链接摘要
            // The caller's thumbBmp is recycled here, so it cannot be drawn or shared again after
            // this call.
            thumbData = bitmapToByteArray(thumbBmp, true) // 缩略图数据
        }
        scene = if (isTimeline) {
            SendMessageToWX.Req.WXSceneTimeline // 分享到朋友圈
        } else {
            SendMessageToWX.Req.WXSceneSession  // 分享到微信好友（默认）
        }
    }

    // 3. 发送请求
    BaseApplicationManager.operateFun.wxApi.sendReq(req)
}

@SuppressLint("Range")
fun uriToFile(uri: Uri, context: Context): File? {
    // The cursor is null or has no rows when the provider gives no metadata, and in both cases the
    // function returns null.
    val cursor = context.contentResolver.query(uri, null, null, null, null)
    cursor?.use { cursor ->
        val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (cursor.moveToFirst()) {
            val displayName = cursor.getString(columnIndex)
            // 创建缓存文件，只取文件名部分，防止写到缓存目录之外
            val cacheFile = File(context.cacheDir, File(displayName).name)
            context.contentResolver.openInputStream(uri)?.use { input ->
                cacheFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            return cacheFile
        }
    }
    return null
}

// 保存 Bitmap 到文件
fun saveBitmapToFile(bitmap: Bitmap, file: File): Boolean {
    // Only IOException is caught. The result of compress is not checked, so true means only that
    // no IOException was thrown.
    return try {
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}
