/*
 * Binds the pre-playback options screen, whose root is a ConstraintLayout. It covers the
 * thumbnail, the bookmark, the language chips and language list, a loading indicator, and the
 * reader and play controls. inflate makes the tree detached, attaches it on request, and calls
 * bind. bind looks up twelve IDs under the root and throws NullPointerException naming the first
 * one absent. It also exposes the root itself as container. Once built, all fields are final and
 * non-null.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.customwidget.ParrotChip;

/**
 * A view binding class for the layout `activity_video_player_preoptions.xml`.
 */
public final class VideoPlayerPreoptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmark;

  /**
   * findViewById casts to the declared type, so if the layout gives this ID a class other than
   * ParrotChip, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ParrotChip languagePrimary;

  @NonNull
  public final RecyclerView languageRecyclerView;

  @NonNull
  public final ParrotChip languageSub;

  @NonNull
  public final ProgressBar loadingSubtitles;

  @NonNull
  public final LinearLayout readerMode;

  /**
   * Refers to the same object as rootView, so container and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout selectLanguage;

  @NonNull
  public final TextView selectLanguageTitle;

  @NonNull
  public final LinearLayout startPlay;

  @NonNull
  public final ImageView videoThumb;

  /**
   * Private; only bind calls it, passing views it has already checked for null.
   */
  private VideoPlayerPreoptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmark, @NonNull Button delete, @NonNull View divider,
      @NonNull ParrotChip languagePrimary, @NonNull RecyclerView languageRecyclerView,
      @NonNull ParrotChip languageSub, @NonNull ProgressBar loadingSubtitles,
      @NonNull LinearLayout readerMode, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout selectLanguage, @NonNull TextView selectLanguageTitle,
      @NonNull LinearLayout startPlay, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.languagePrimary = languagePrimary;
    this.languageRecyclerView = languageRecyclerView;
    this.languageSub = languageSub;
    this.loadingSubtitles = loadingSubtitles;
    this.readerMode = readerMode;
    this.container = container;
    this.selectLanguage = selectLanguage;
    this.selectLanguageTitle = selectLanguageTitle;
    this.startPlay = startPlay;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerPreoptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerPreoptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, so bind casts the right view;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_player_preoptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerPreoptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.languagePrimary;
      ParrotChip languagePrimary = rootView.findViewById(id);
      if (languagePrimary == null) {
        break missingId;
      }

      id = R.id.languageRecyclerView;
      RecyclerView languageRecyclerView = rootView.findViewById(id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = R.id.languageSub;
      ParrotChip languageSub = rootView.findViewById(id);
      if (languageSub == null) {
        break missingId;
      }

      id = R.id.loadingSubtitles;
      ProgressBar loadingSubtitles = rootView.findViewById(id);
      if (loadingSubtitles == null) {
        break missingId;
      }

      id = R.id.readerMode;
      LinearLayout readerMode = rootView.findViewById(id);
      if (readerMode == null) {
        break missingId;
      }

      // No lookup happens for container: it is the root cast directly, so it can never trigger the
      // missing-ID path. A root that is not a ConstraintLayout throws ClassCastException here,
      // before selectLanguage and the later IDs are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on id again tracks each lookup; if selectLanguage is absent, the message names
      // it, because id was last set here.
      id = R.id.selectLanguage;
      ConstraintLayout selectLanguage = rootView.findViewById(id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.selectLanguageTitle;
      TextView selectLanguageTitle = rootView.findViewById(id);
      if (selectLanguageTitle == null) {
        break missingId;
      }

      id = R.id.startPlay;
      LinearLayout startPlay = rootView.findViewById(id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // rootView is cast a second time here and is the same object as container.
      return new VideoPlayerPreoptionsBinding((ConstraintLayout) rootView, bookmark, delete,
          divider, languagePrimary, languageRecyclerView, languageSub, loadingSubtitles, readerMode,
          container, selectLanguage, selectLanguageTitle, startPlay, videoThumb);
    }
    // For example, com.brabevex.parrotplayer:id/videoThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
