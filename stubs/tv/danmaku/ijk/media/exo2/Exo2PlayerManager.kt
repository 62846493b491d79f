/*
 * Stand-in for GSYVideoPlayer's exo2 bridge (tv.danmaku.ijk.media.exo2), which the package
 * registry doesn't serve: the class the app names to choose ExoPlayer (served as media3). The
 * app plays no video through GSYVideoPlayer, so it holds nothing.
 */
package tv.danmaku.ijk.media.exo2

import com.shuyu.gsyvideoplayer.player.IPlayerManager

class Exo2PlayerManager : IPlayerManager
