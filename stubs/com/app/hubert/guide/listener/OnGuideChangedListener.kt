/*
 * Stand-in for NewbieGuide's OnGuideChangedListener (com.app.hubert.guide), which the package
 * registry doesn't serve: told when a guide shows and when it is removed.
 */
package com.app.hubert.guide.listener

import com.app.hubert.guide.core.Controller

interface OnGuideChangedListener {
    fun onShowed(controller: Controller?)

    fun onRemoved(controller: Controller?)
}
