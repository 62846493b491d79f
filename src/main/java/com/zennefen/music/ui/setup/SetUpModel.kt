/*
 * View model of the settings screens (settings, lock screen, song menu edit, feedback).
 */
package com.zennefen.music.ui.setup

class SetUpModel : VersionUpdateViewModel()
