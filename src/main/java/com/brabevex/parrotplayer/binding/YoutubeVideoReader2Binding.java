/*
 * Binds the second reader layout, a CoordinatorLayout root. It holds a ParrotScrollView with text
 * contents, a progress bar, a scroll percentage label, a timer label with an ImageButton, and a
 * toolbar. inflate builds the tree and passes its root to bind. bind checks seven IDs in order,
 * throws on the first one absent, and also exposes the root a second time as container.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotScrollView;

/**
 * A view binding class for the layout `fragment_youtube_video_reader2.xml`.
 */
public final class YoutubeVideoReader2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final ImageButton fabTimer;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView, so getRoot() and container return one view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView scrollPercentage;

  @NonNull
  public final ParrotScrollView scrollView;

  @NonNull
  public final TextView timer;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; only bind constructs it, with views already checked for null.
   */
  private YoutubeVideoReader2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView contents, @NonNull ImageButton fabTimer, @NonNull ProgressBar progress,
      @NonNull CoordinatorLayout container, @NonNull TextView scrollPercentage,
      @NonNull ParrotScrollView scrollView, @NonNull TextView timer,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contents = contents;
    this.fabTimer = fabTimer;
    this.progress = progress;
    this.container = container;
    this.scrollPercentage = scrollPercentage;
    this.scrollView = scrollView;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoReader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root, which bind casts to
    // CoordinatorLayout; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youtube_video_reader2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoReader2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.contents;
      TextView contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.fabTimer;
      ImageButton fabTimer = rootView.findViewById(id);
      if (fabTimer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // container is the root cast, not a lookup, so it never sets id. A root of another class
      // throws ClassCastException here, before scrollPercentage and the later views are looked up.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.scrollPercentage;
      TextView scrollPercentage = rootView.findViewById(id);
      if (scrollPercentage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ParrotScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // toolbar is looked up last; if every other view is present and this one is missing, the
      // message names toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new YoutubeVideoReader2Binding((CoordinatorLayout) rootView, contents, fabTimer,
          progress, container, scrollPercentage, scrollView, timer, toolbar);
    }
    // The name has the form package:type/entry, for example com.brabevex.parrotplayer:id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
