// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): see SimpleExoPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.File;

public final class ExtractorMediaSource implements MediaSource {
    private final File file;

    private ExtractorMediaSource(File file) {
        this.file = file;
    }

    @Override
    public File file() {
        return file;
    }

    public static final class Factory {
        public Factory(DataSource.Factory dataSourceFactory) {
        }

        /**
         * The URI just becomes a local file, and the data source goes unused.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            String path = uri.getScheme() == null ? Uri.decode(uri.toString()) : uri.getPath();
            return new ExtractorMediaSource(new File(path));
        }
    }
}
