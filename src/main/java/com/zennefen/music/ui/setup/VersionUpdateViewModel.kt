/*
 * Base of the view models of screens that start the version check; the check itself is the
 * host's (OperateFun.checkUpdate).
 */
package com.zennefen.music.ui.setup

import com.lanbetix.common.zennefen.base.viewmodel.BaseViewModel

open class VersionUpdateViewModel : BaseViewModel()
