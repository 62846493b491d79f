/*
 * Whether a download-delete confirmation is on screen; the download list clears it when the
 * dialog closes.
 */
package com.zennefen.music.multi_load

object DeleteAlertIsShowing {
    var isShowing = false
}
