/*
 * Activities of the music module without the floating mini-player bar (dispatch, lock screen);
 * each says itself whether it shows the download bar and what a tap on it does.
 */
package com.zennefen.music.base

import androidx.viewbinding.ViewBinding
import com.lanbetix.common.zennefen.base.activity.BaseFragmentActivity
import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel

abstract class BaseCommonActivity<VB : ViewBinding, VM : BaseViewModel> : BaseFragmentActivity<VB, VM>()
