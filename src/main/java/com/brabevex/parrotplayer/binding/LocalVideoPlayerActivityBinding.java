/*
 * Gives typed access to the views of the activity_local_video_player layout: each view is looked
 * up by id once and kept in a final field, so callers read fields instead of calling findViewById
 * themselves. Control enters through inflate, which inflates the layout and passes its root to
 * bind, or goes straight to bind on a root that is already inflated. bind checks the ids in a
 * fixed order and throws NullPointerException naming the first id it cannot find, so any instance
 * it returns has every field non-null. Portrait and landscape controls are both looked up, so the
 * layout has to hold both sets at the same time.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import androidx.viewbinding.ViewBinding;
import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.Remocon;

/**
 * Instances can only come from bind, because the constructor is private, and they are immutable
 * after that. Every public field refers to a view inside the tree returned by getRoot.
 */
public final class LocalVideoPlayerActivityBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.controlls, which is spelled differently from this field, so searching the
     * layout for the field name will not find its entry.
     */
    @NonNull
    public final ConstraintLayout controls;

    /**
     * Likewise looked up by R.id.controllsLand.
     */
    @NonNull
    public final ConstraintLayout controlsLand;

    @NonNull
    public final TextView currentSubtitle;

    @NonNull
    public final TextView currentSubtitlePositionLand;

    @NonNull
    public final ImageView enterFullScreenMode;

    @NonNull
    public final ImageView exitFullScreenMode;

    @NonNull
    public final SimpleExoPlayerView exoplayer;

    @NonNull
    public final ExtendedFloatingActionButton fabBookmark;

    @NonNull
    public final ExtendedFloatingActionButton fabFullScreen;

    @NonNull
    public final ExtendedFloatingActionButton fabReader;

    @NonNull
    public final ImageView fastLand;

    /**
     * A ConstraintLayout Group has no children of its own. It references other views by id and
     * applies visibility and elevation changes to all of them together.
     */
    @NonNull
    public final Group groupControllsLand;

    @NonNull
    public final Group groupControllsPortrait;

    @NonNull
    public final TextView languageLand;

    @NonNull
    public final ImageView nextSubtitle;

    @NonNull
    public final ImageView nextSubtitleLand;

    /**
     * Receives the constructor parameter numSubtitlesLand, which bind looks up by
     * R.id.numSubtitleLand.
     */
    @NonNull
    public final TextView numSubtitleLand;

    @NonNull
    public final ImageView playOrPause;

    @NonNull
    public final ImageView playOrPauseLand;

    @NonNull
    public final ImageView prevSubtitle;

    @NonNull
    public final ImageView prevSubtitleLand;

    @NonNull
    public final ImageView repeat;

    @NonNull
    public final ImageView repeatLand;

    /**
     * Not found by id: bind casts the root view itself to ConstraintLayout for this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView seeMore;

    @NonNull
    public final ImageView slowLand;

    @NonNull
    public final TextView speedLand;

    @NonNull
    public final ImageView subtitleLand;

    @NonNull
    public final ImageView subtitleStyleLand;

    /**
     * Looked up by R.id.viewpager, which is all lower case, unlike the field.
     */
    @NonNull
    public final ViewPager viewPager;

    // dictionaryLand and remocon are required by the layout but not exposed
    private LocalVideoPlayerActivityBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout controls,
                                            @NonNull ConstraintLayout controlsLand,
                                            @NonNull TextView currentSubtitle,
                                            @NonNull TextView currentSubtitlePositionLand,
                                            @NonNull ImageView dictionaryLand,
                                            @NonNull ImageView enterFullScreenMode,
                                            @NonNull ImageView exitFullScreenMode,
                                            @NonNull SimpleExoPlayerView exoplayer,
                                            @NonNull ExtendedFloatingActionButton fabBookmark,
                                            @NonNull ExtendedFloatingActionButton fabFullScreen,
                                            @NonNull ExtendedFloatingActionButton fabReader,
                                            @NonNull ImageView fastLand,
                                            @NonNull Group groupControllsLand,
                                            @NonNull Group groupControllsPortrait,
                                            @NonNull TextView languageLand,
                                            @NonNull ImageView nextSubtitle,
                                            @NonNull ImageView nextSubtitleLand,
                                            @NonNull TextView numSubtitlesLand,
                                            @NonNull ImageView playOrPause,
                                            @NonNull ImageView playOrPauseLand,
                                            @NonNull ImageView prevSubtitle,
                                            @NonNull ImageView prevSubtitleLand,
                                            @NonNull Remocon remocon,
                                            @NonNull ImageView repeat,
                                            @NonNull ImageView repeatLand,
                                            @NonNull ConstraintLayout rootLayout,
                                            @NonNull ImageView seeMore,
                                            @NonNull ImageView slowLand,
                                            @NonNull TextView speedLand,
                                            @NonNull ImageView subtitleLand,
                                            @NonNull ImageView subtitleStyleLand,
                                            @NonNull ViewPager viewPager) {
        // Only stores references. dictionaryLand and remocon arrive as arguments but no field
        // receives them, so they stay reachable only through the view tree.
        this.rootView = rootView;
        this.controls = controls;
        this.controlsLand = controlsLand;
        this.currentSubtitle = currentSubtitle;
        this.currentSubtitlePositionLand = currentSubtitlePositionLand;
        this.enterFullScreenMode = enterFullScreenMode;
        this.exitFullScreenMode = exitFullScreenMode;
        this.exoplayer = exoplayer;
        this.fabBookmark = fabBookmark;
        this.fabFullScreen = fabFullScreen;
        this.fabReader = fabReader;
        this.fastLand = fastLand;
        this.groupControllsLand = groupControllsLand;
        this.groupControllsPortrait = groupControllsPortrait;
        this.languageLand = languageLand;
        this.nextSubtitle = nextSubtitle;
        this.nextSubtitleLand = nextSubtitleLand;
        this.numSubtitleLand = numSubtitlesLand;
        this.playOrPause = playOrPause;
        this.playOrPauseLand = playOrPauseLand;
        this.prevSubtitle = prevSubtitle;
        this.prevSubtitleLand = prevSubtitleLand;
        this.repeat = repeat;
        this.repeatLand = repeatLand;
        this.rootLayout = rootLayout;
        this.seeMore = seeMore;
        this.slowLand = slowLand;
        this.speedLand = speedLand;
        this.subtitleLand = subtitleLand;
        this.subtitleStyleLand = subtitleStyleLand;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere; getRoot() has to be added to a window or container before it shows.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is still passed so the inflater can build layout params for the root from it.
        // attachToRoot is false because with true inflate would return the parent instead of the
        // inflated root; attaching is done by hand below, so bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_local_video_player, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null; a null parent throws
            // NullPointerException here, before any view is bound.
            parent.addView(root);
        }
        // Any id absent from the freshly inflated layout makes bind throw, so inflate either
        // returns a complete binding or propagates that exception.
        return bind(root);
    }

    @NonNull
    public static LocalVideoPlayerActivityBinding bind(@NonNull View rootView) {
        // Records the id being looked up, and it is assigned before every break. After a break it
        // therefore holds the id that failed, which is what the message after the block reports,
        // and Java's definite-assignment rule is met there.
        int id;
        // Labeled block used as an early exit: a null lookup breaks to the code after the block,
        // while success returns from inside it, so the statements after the block run only on
        // failure. The later local String missingId may share this label's name because labels
        // have their own namespace.
        missingId:
        {
            // Lookups run in this order and stop at the first null, so if controlls and seeMore
            // were both absent, only controlls would be reported.
            id = R.id.controlls;
            ConstraintLayout controls = rootView.findViewById(id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.controllsLand;
            ConstraintLayout controlsLand = rootView.findViewById(id);
            if (controlsLand == null) {
                break missingId;
            }

            id = R.id.currentSubtitle;
            TextView currentSubtitle = rootView.findViewById(id);
            if (currentSubtitle == null) {
                break missingId;
            }

            id = R.id.currentSubtitlePositionLand;
            TextView currentSubtitlePositionLand = rootView.findViewById(id);
            if (currentSubtitlePositionLand == null) {
                break missingId;
            }

            // The view is checked even though no field keeps it, so a layout without dictLand
            // makes bind throw just like one that lacks an exposed view.
            id = R.id.dictLand;
            ImageView dictionaryLand = rootView.findViewById(id);
            if (dictionaryLand == null) {
                break missingId;
            }

            id = R.id.enterFullScreenMode;
            ImageView enterFullScreenMode = rootView.findViewById(id);
            if (enterFullScreenMode == null) {
                break missingId;
            }

            id = R.id.exitFullScreenMode;
            ImageView exitFullScreenMode = rootView.findViewById(id);
            if (exitFullScreenMode == null) {
                break missingId;
            }

            id = R.id.exoplayer;
            // findViewById is generic, so assigning its result to SimpleExoPlayerView casts
            // implicitly. A view of another class under this id fails with ClassCastException
            // rather than the missing-view exception.
            SimpleExoPlayerView exoplayer = rootView.findViewById(id);
            if (exoplayer == null) {
                break missingId;
            }

            id = R.id.fabBookmark;
            ExtendedFloatingActionButton fabBookmark = rootView.findViewById(id);
            if (fabBookmark == null) {
                break missingId;
            }

            id = R.id.fabFullScreen;
            ExtendedFloatingActionButton fabFullScreen = rootView.findViewById(id);
            if (fabFullScreen == null) {
                break missingId;
            }

            id = R.id.fabReader;
            ExtendedFloatingActionButton fabReader = rootView.findViewById(id);
            if (fabReader == null) {
                break missingId;
            }

            id = R.id.fastLand;
            ImageView fastLand = rootView.findViewById(id);
            if (fastLand == null) {
                break missingId;
            }

            id = R.id.groupControllsLand;
            Group groupControllsLand = rootView.findViewById(id);
            if (groupControllsLand == null) {
                break missingId;
            }

            id = R.id.groupControllsPortrait;
            Group groupControllsPortrait = rootView.findViewById(id);
            if (groupControllsPortrait == null) {
                break missingId;
            }

            id = R.id.languageLand;
            TextView languageLand = rootView.findViewById(id);
            if (languageLand == null) {
                break missingId;
            }

            id = R.id.nextSubtitle;
            ImageView nextSubtitle = rootView.findViewById(id);
            if (nextSubtitle == null) {
                break missingId;
            }

            id = R.id.nextSubtitleLand;
            ImageView nextSubtitleLand = rootView.findViewById(id);
            if (nextSubtitleLand == null) {
                break missingId;
            }

            id = R.id.numSubtitleLand;
            TextView numSubtitlesLand = rootView.findViewById(id);
            if (numSubtitlesLand == null) {
                break missingId;
            }

            id = R.id.playOrPause;
            ImageView playOrPause = rootView.findViewById(id);
            if (playOrPause == null) {
                break missingId;
            }

            id = R.id.playOrPauseLand;
            ImageView playOrPauseLand = rootView.findViewById(id);
            if (playOrPauseLand == null) {
                break missingId;
            }

            id = R.id.prevSubtitle;
            ImageView prevSubtitle = rootView.findViewById(id);
            if (prevSubtitle == null) {
                break missingId;
            }

            id = R.id.prevSubtitleLand;
            ImageView prevSubtitleLand = rootView.findViewById(id);
            if (prevSubtitleLand == null) {
                break missingId;
            }

            id = R.id.remocon;
            Remocon remocon = rootView.findViewById(id);
            if (remocon == null) {
                break missingId;
            }

            id = R.id.repeat;
            ImageView repeat = rootView.findViewById(id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.repeatLand;
            ImageView repeatLand = rootView.findViewById(id);
            if (repeatLand == null) {
                break missingId;
            }

            // No lookup here and no change to id. A root that is not a ConstraintLayout throws
            // ClassCastException, and only after every earlier id has been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.seeMore;
            ImageView seeMore = rootView.findViewById(id);
            if (seeMore == null) {
                break missingId;
            }

            id = R.id.slowLand;
            ImageView slowLand = rootView.findViewById(id);
            if (slowLand == null) {
                break missingId;
            }

            id = R.id.speedLand;
            TextView speedLand = rootView.findViewById(id);
            if (speedLand == null) {
                break missingId;
            }

            id = R.id.subtitleLand;
            ImageView subtitleLand = rootView.findViewById(id);
            if (subtitleLand == null) {
                break missingId;
            }

            id = R.id.subtitleStyleLand;
            ImageView subtitleStyleLand = rootView.findViewById(id);
            if (subtitleStyleLand == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // rootLayout is passed both as the root and for the rootLayout field, so getRoot() and
            // rootLayout are the same object. The argument order must match the constructor's
            // parameter order: many parameters share a type such as ImageView, so a swap would
            // still compile.
            return new LocalVideoPlayerActivityBinding(rootLayout, controls,
                    controlsLand, currentSubtitle, currentSubtitlePositionLand, dictionaryLand,
                    enterFullScreenMode, exitFullScreenMode, exoplayer, fabBookmark, fabFullScreen,
                    fabReader, fastLand, groupControllsLand, groupControllsPortrait, languageLand,
                    nextSubtitle, nextSubtitleLand, numSubtitlesLand, playOrPause, playOrPauseLand,
                    prevSubtitle, prevSubtitleLand, remocon, repeat, repeatLand, rootLayout,
                    seeMore, slowLand, speedLand, subtitleLand, subtitleStyleLand, viewPager);
        }
        // getResourceName gives "package:type/entry", e.g. "com.brabevex.parrotplayer:id/seeMore"
        // if seeMore were the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with the resource name appended; with seeMore absent, the
        // message reads "Missing required view with ID: com.brabevex.parrotplayer:id/seeMore".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
