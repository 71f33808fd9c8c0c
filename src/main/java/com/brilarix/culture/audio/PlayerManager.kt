/*
 * Drives one process-wide ExoPlayer, held in the companion object, by URL, and broadcasts each
 * change in playing state to callbacks registered under string keys. A key that is added again
 * replaces its earlier callback. init builds the player once and must run before play, togglePlay
 * or getPlayer, whose non-null assertion throws otherwise. pause and the state queries tolerate a
 * missing player.
 */
package com.brilarix.culture.audio

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * 全局共用一个播放器，按 url 播放/暂停，并把状态变化通知给各回调
 */
class PlayerManager {
    companion object {
        private var player: SimpleExoPlayer? = null
        private var currentUrl: String? = null
        private val callbacks = LinkedHashMap<String, PlaybackCallback>()

        fun init(context: Context, url: String) {
            if (player == null) {
                player = SimpleExoPlayer.Builder(context).build().also {
                    it.addListener(object : Player.Listener {
                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            // Iterates over a copy, so a callback may add or remove callbacks
                            // while it is being notified.
                            callbacks.values.toList().forEach { callback -> callback.onStateChanged() }
                        }
                    })
                }
            }
        }

        fun getPlayer(): SimpleExoPlayer = player!!

        fun play(url: String) {
            val p = getPlayer()
            // A new URL replaces the media and prepares it. The same URL after it finished seeks
            // to 0 so that play restarts it. The same URL while paused just resumes.
            if (url != currentUrl) {
                currentUrl = url
                p.setMediaItem(MediaItem.fromUri(url))
                p.prepare()
            } else if (p.playbackState == Player.STATE_ENDED) {
                p.seekTo(0)
            }
            p.play()
        }

        fun pause() {
            player?.pause()
        }

        fun togglePlay(url: String) {
            if (isPlaying(url)) pause() else play(url)
        }

        /**
         * True only for the current URL while playback is wanted and has not finished;
         * isAnyPlaying skips both of those checks.
         */
        @JvmStatic
        fun isPlaying(url: String): Boolean =
            url == currentUrl && player?.playWhenReady == true && player?.playbackState != Player.STATE_ENDED

        @JvmStatic
        fun isAnyPlaying(): Boolean = player?.playWhenReady == true

        fun addCallback(key: String, callback: PlaybackCallback) {
            callbacks[key] = callback
        }

        fun removeCallback(key: String) {
            callbacks.remove(key)
        }
    }
}
