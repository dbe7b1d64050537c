/*
 * Binds activity_youtube_video_player to final fields. Its ConstraintLayout root holds a
 * YouTubePlayerView, a ViewPager, a ProgressBar, a nested ConstraintLayout and four ImageViews.
 * inflate builds the tree detached and optionally attaches it. bind looks up eight IDs in order
 * and throws a NullPointerException naming the first one missing. The root is also exposed as
 * container, so rootView and container always refer to the same object.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.brabevex.parrotplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

public final class YoutubeVideoPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar buffering;

  public final ConstraintLayout container;

  public final ConstraintLayout controlls;

  public final ImageView nextSubtitle;

  public final ImageView playOrPause;

  public final ImageView prevSubtitle;

  public final ImageView repeat;

  public final ViewPager viewpager;

  public final YouTubePlayerView youtubeView;

  /**
   * Parameter order differs from field order, with container coming after repeat, so a positional
   * mix-up between the two ConstraintLayout parameters would still compile; bind passes the root
   * for both rootView and container.
   */
  private YoutubeVideoPlayerBinding(ConstraintLayout rootView, ProgressBar buffering,
      ConstraintLayout controlls, ImageView nextSubtitle, ImageView playOrPause,
      ImageView prevSubtitle, ImageView repeat, ConstraintLayout container, ViewPager viewpager,
      YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.buffering = buffering;
    this.container = container;
    this.controlls = controlls;
    this.nextSubtitle = nextSubtitle;
    this.playOrPause = playOrPause;
    this.prevSubtitle = prevSubtitle;
    this.repeat = repeat;
    this.viewpager = viewpager;
    this.youtubeView = youtubeView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the returned root detached.
   */
  public static YoutubeVideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YoutubeVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Using attachToRoot false guarantees that bind receives the layout's own root, which it casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_youtube_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YoutubeVideoPlayerBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.buffering;
      ProgressBar buffering = rootView.findViewById(id);
      if (buffering == null) {
        break missingId;
      }

      id = R.id.controlls;
      // controlls is a ConstraintLayout found by ID inside the root, distinct from container,
      // which is the root itself.
      ConstraintLayout controlls = rootView.findViewById(id);
      if (controlls == null) {
        break missingId;
      }

      id = R.id.nextSubtitle;
      ImageView nextSubtitle = rootView.findViewById(id);
      if (nextSubtitle == null) {
        break missingId;
      }

      id = R.id.playOrPause;
      ImageView playOrPause = rootView.findViewById(id);
      if (playOrPause == null) {
        break missingId;
      }

      id = R.id.prevSubtitle;
      ImageView prevSubtitle = rootView.findViewById(id);
      if (prevSubtitle == null) {
        break missingId;
      }

      id = R.id.repeat;
      ImageView repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException before viewpager and youtubeView are checked, and a missing one of
      // those would go unreported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.youtubeView;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // container is passed twice, as rootView and as container, which is why getRoot and the
      // container field return the same view.
      return new YoutubeVideoPlayerBinding(container, buffering, controlls, nextSubtitle,
          playOrPause, prevSubtitle, repeat, container, viewpager, youtubeView);
    }
    // id is the last ID tried; if only youtubeView is absent, all seven earlier checks pass and
    // its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
