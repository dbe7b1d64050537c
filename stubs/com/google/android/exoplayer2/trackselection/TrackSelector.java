// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): see SimpleExoPlayer.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
