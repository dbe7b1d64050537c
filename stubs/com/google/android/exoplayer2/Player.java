// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): see SimpleExoPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Keeps only state constants and listener callbacks; ExoPlayer's Player also declares
 * playback-control methods.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onPlayerError(ExoPlaybackException error) {}

        default void onSeekProcessed() {}

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
    }
}
