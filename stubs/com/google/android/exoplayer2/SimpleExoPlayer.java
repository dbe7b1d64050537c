// Stand-in for ExoPlayer 2 (not served here; a renderer is not rebuilt): a player with no
// picture or sound. It opens the media file, knows its duration where the platform can read it,
// and keeps a position that advances at the set speed while playing; seeking, stop and release
// behave as the player's do, and listeners hear each state change on the main thread.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.MediaSource;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private long duration = C.TIME_UNSET;
    private long basePosition;
    private long baseTime;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        basePosition = 0;
        baseTime = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        handler.post(() -> {
            // Only a local file is opened, where ExoPlayer reads any URI through its data source.
            File file = mediaSource.file();
            if (!file.isFile()) {
                setState(STATE_IDLE);
                ExoPlaybackException error = ExoPlaybackException.createForSource(new java.io.FileNotFoundException(file.getPath()));
                for (EventListener listener : listeners) listener.onPlayerError(error);
                return;
            }
            duration = readDuration(file);
            setState(STATE_READY);
        });
    }

    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? C.TIME_UNSET : Long.parseLong(value);
        } catch (RuntimeException e) {
            return C.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    /**
     * Unlike ExoPlayer, which moves to ENDED by itself, this stub notices the end only when the
     * position or playback state is read.
     */
    public long getCurrentPosition() {
        long position = basePosition;
        if (advancing()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseTime) * parameters.speed);
        }
        if (duration != C.TIME_UNSET && position >= duration) {
            position = duration;
            if (state == STATE_READY) {
                basePosition = duration;
                setState(STATE_ENDED);
            }
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    private void rebase() {
        basePosition = getCurrentPosition();
        baseTime = SystemClock.elapsedRealtime();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        rebase();
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    public int getPlaybackState() {
        getCurrentPosition();
        return state;
    }

    public void seekTo(long positionMs) {
        basePosition = Math.max(0, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        baseTime = SystemClock.elapsedRealtime();
        // Seeking back from ENDED goes straight to READY here, where ExoPlayer passes through
        // BUFFERING first.
        if (state == STATE_ENDED && basePosition < duration) setState(STATE_READY);
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onSeekProcessed();
        });
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        parameters = playbackParameters == null ? PlaybackParameters.DEFAULT : playbackParameters;
        PlaybackParameters now = parameters;
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onPlaybackParametersChanged(now);
        });
    }

    public void stop() {
        rebase();
        basePosition = 0;
        setState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        notifyState();
    }

    private void notifyState() {
        boolean when = playWhenReady;
        int now = state;
        handler.post(() -> {
            for (EventListener listener : listeners) listener.onPlayerStateChanged(when, now);
        });
    }
}
