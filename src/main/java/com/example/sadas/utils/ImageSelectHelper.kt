/*
 * Lets a screen pick an image through the system content chooser and publishes the chosen Uri, as
 * a string, through LiveData. The constructor registers the chooser launcher, so the helper must
 * be built while its activity or fragment is being created, before it is started.
 * doLaunchChoosePic then either opens the chooser or, without the image-read permission, shows a
 * dialog that requests it. After the permission is granted, the caller has to invoke
 * doLaunchChoosePic again.
 */
package com.example.sadas.utils

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.dialog.ConfirmDialogConfig
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.hasPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImageSelectHelper(activity: FragmentActivity?, fragment: Fragment?) {
	val selectPicImagePath = MutableLiveData<String>()

	/**
	 * This stays null when both constructor arguments are null, and then a granted launch does
	 * nothing.
	 */
	private var chooseImageFromGalleryLauncher: ActivityResultLauncher<String>? = null

	init {
		// 优先使用 activity 注册，没有时使用 fragment
		val registerActivity: ActivityResultCaller? = activity ?: fragment
		registerActivity?.let { regActivity ->
			chooseImageFromGalleryLauncher = regActivity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
				if (uri == null) {
					// A cancelled chooser returns null, so nothing is posted.
					return@registerForActivityResult
				}
				transSelectedPic(uri)
			}
		}
	}

	private fun transSelectedPic(imageUri: Uri?) {
		val imagePath = imageUri ?: return
		// postValue may run on any thread, and observers receive the string on the main thread.
		GlobalScope.launch(Dispatchers.IO) {
			// 回传选中的图片地址
			selectPicImagePath.postValue(imagePath.toString())
		}
	}

	fun doLaunchChoosePic() {
		val topActivity = SadaActivityManager.topActivity ?: return
		val context = topActivity
		// The permission is checked against the top activity, which need not be the one the
		// launcher was registered on.
		if (hasPermissions(context, arrayOf("android.permission.READ_MEDIA_IMAGES"))) {
			chooseImageFromGalleryLauncher?.launch("image/*")
		} else {
			val dialogConfig = ConfirmDialogConfig(
				title = getStringCompat(context, R.string.request_permission_text),
				content = getStringCompat(context, R.string.storage_permission_use_reason_text),
				negativeText = getStringCompat(context, R.string.cancel_text),
				positiveText = getStringCompat(context, R.string.goto_request_permission_text),
				onPositiveClickListener = {
					// 申请图片读取权限
					ActivityCompat.requestPermissions(topActivity, arrayOf("android.permission.READ_MEDIA_IMAGES"), 0)
				},
			)
			ConfirmDialogFragment.newInstance(dialogConfig)
				.show(topActivity.supportFragmentManager)
		}
	}
}
