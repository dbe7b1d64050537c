// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): see SimpleExoPlayer.
package com.google.android.exoplayer2.source;

import java.io.File;

public interface MediaSource {
    /** The local file this source reads. */
    File file();
}
