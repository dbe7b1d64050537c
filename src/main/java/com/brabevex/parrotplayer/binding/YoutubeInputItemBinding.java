/*
 * Binds the listitem_youtube_input layout, a ConstraintLayout root holding a text field, a
 * progress bar, a play label and three image views. inflate builds the tree and hands it to bind.
 * bind looks up six IDs in order and reports the first missing one through the labeled-break
 * pattern. Several fields are named differently from their resource IDs, so match the ID used in
 * bind when editing the layout.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class YoutubeInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up as R.id.clear.
   */
  @NonNull
  public final ImageView clearIcon;

  /**
   * Looked up as R.id.icAlert.
   */
  @NonNull
  public final ImageView alertIcon;

  /**
   * Looked up as R.id.play and typed as a TextView, so a Button at that ID still matches, since
   * Button extends TextView.
   */
  @NonNull
  public final TextView playLabel;

  @NonNull
  public final ProgressBar progress;

  /**
   * An EditText; a plain TextView at this ID would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final EditText youtubeLink;

  /**
   * Looked up as R.id.youtubeLinkBg.
   */
  @NonNull
  public final ImageView youtubeLinkBackground;

  private YoutubeInputItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearIcon,
      @NonNull ImageView alertIcon, @NonNull TextView playLabel, @NonNull ProgressBar progress,
      @NonNull EditText youtubeLink, @NonNull ImageView youtubeLinkBackground) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.alertIcon = alertIcon;
    this.playLabel = playLabel;
    this.progress = progress;
    this.youtubeLink = youtubeLink;
    this.youtubeLinkBackground = youtubeLinkBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must come with a non-null parent, because addView is called on it; with
    // false, the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.listitem_youtube_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeInputItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in the order clear, icAlert, play, progress, youtubeLink, youtubeLinkBg,
      // and the first absent one ends the search.
      id = R.id.clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.icAlert;
      ImageView alertIcon = rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.play;
      TextView playLabel = rootView.findViewById(id);
      if (playLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.youtubeLink;
      EditText youtubeLink = rootView.findViewById(id);
      if (youtubeLink == null) {
        break missingId;
      }

      id = R.id.youtubeLinkBg;
      ImageView youtubeLinkBackground = rootView.findViewById(id);
      if (youtubeLinkBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new YoutubeInputItemBinding((ConstraintLayout) rootView, clearIcon, alertIcon,
          playLabel, progress, youtubeLink, youtubeLinkBackground);
    }
    // id keeps the last value assigned before the break. If clear was found but icAlert was not,
    // id is R.id.icAlert and the message names icAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
