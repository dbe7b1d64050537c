// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): see SimpleExoPlayer.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
}
