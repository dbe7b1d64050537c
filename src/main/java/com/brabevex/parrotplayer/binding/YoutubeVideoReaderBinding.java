/*
 * Binds the first reader layout, a ConstraintLayout root holding a text view, a progress bar and a
 * ParrotScrollView. inflate builds the tree and hands its root to bind. bind checks contents,
 * progress and scrollView in that order and throws NullPointerException naming the first one
 * absent. It returns the binding only when all three are found.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotScrollView;

/**
 * A view binding class for the layout `fragment_youtube_video_reader.xml`.
 */
public final class YoutubeVideoReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contents;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ParrotScrollView scrollView;

  /**
   * Private, so every instance comes from bind, with its fields already checked for null.
   */
  private YoutubeVideoReaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contents,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progress,
      @NonNull ParrotScrollView scrollView) {
    this.rootView = rootView;
    this.contents = contents;
    this.progress = progress;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result the layout root instead of parent; attaching is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_youtube_video_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoReaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.contents;
      TextView contents = rootView.findViewById(id);
      if (contents == null) {
        break missingId;
      }

      // The root is cast here rather than found by ID, so a root of another class throws
      // ClassCastException before progress and scrollView are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ParrotScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new YoutubeVideoReaderBinding((ConstraintLayout) rootView, contents, container,
          progress, scrollView);
    }
    // id holds the last ID tried, which is the one not found, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
