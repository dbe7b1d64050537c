/*
 * Binds the fragment_guide layout, a ScrollView root, to typed references for its sample area:
 * thumbnails, file-name labels, progress bars, text views and a cover view. inflate creates the
 * tree and hands it to bind. bind looks up seventeen child IDs in a fixed order and stops at the
 * first one missing. The constructor keeps the root and thirteen of those views as public final
 * fields. The three Barrier views and txtSampleVideo must still be present for bind to succeed.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class GuideFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as a TextView, so any widget extending TextView at this ID passes the lookup, a Button
   * included.
   */
  @NonNull
  public final TextView btnSampleDownload;

  /**
   * Held as a plain View, so bind accepts any view type at the cover ID.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final ImageView downloadSampleVideoThumb;

  /**
   * This and sampleVideoItem are ConstraintLayout containers; a different layout type at either ID
   * fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout downloadingLayout;

  @NonNull
  public final ConstraintLayout sampleVideoItem;

  @NonNull
  public final TextView sampleVideoItemTitle;

  @NonNull
  public final TextView subtitleFileName;

  /**
   * subtitleProgress and videoProgress are separate ProgressBar instances, each found by its own
   * ID.
   */
  @NonNull
  public final ProgressBar subtitleProgress;

  @NonNull
  public final TextView txtSampleFile;

  @NonNull
  public final TextView txtSampleSubtitle;

  @NonNull
  public final TextView videoFileName;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final ImageView videoThumb;

  /**
   * Parameters follow the lookup order of bind. Only the root and the views that have matching
   * fields are assigned; the three barriers and txtSampleVideo are accepted but not kept.
   */
  private GuideFragmentBinding(@NonNull ScrollView rootView, @NonNull Barrier barrierSubtitle,
      @NonNull Barrier barrierVideo, @NonNull Barrier barrierVideoInfo,
      @NonNull TextView btnSampleDownload, @NonNull View cover,
      @NonNull ImageView downloadSampleVideoThumb, @NonNull ConstraintLayout downloadingLayout,
      @NonNull ConstraintLayout sampleVideoItem, @NonNull TextView sampleVideoItemTitle,
      @NonNull TextView subtitleFileName, @NonNull ProgressBar subtitleProgress,
      @NonNull TextView txtSampleFile, @NonNull TextView txtSampleSubtitle,
      @NonNull TextView txtSampleVideo, @NonNull TextView videoFileName,
      @NonNull ProgressBar videoProgress, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.btnSampleDownload = btnSampleDownload;
    this.cover = cover;
    this.downloadSampleVideoThumb = downloadSampleVideoThumb;
    this.downloadingLayout = downloadingLayout;
    this.sampleVideoItem = sampleVideoItem;
    this.sampleVideoItemTitle = sampleVideoItemTitle;
    this.subtitleFileName = subtitleFileName;
    this.subtitleProgress = subtitleProgress;
    this.txtSampleFile = txtSampleFile;
    this.txtSampleSubtitle = txtSampleSubtitle;
    this.videoFileName = videoFileName;
    this.videoProgress = videoProgress;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a true attachToParent then needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The barriers are looked up first, so if a layout lacks both a barrier and a visible view,
      // the message names the barrier.
      id = R.id.barrierSubtitle;
      // findViewById is generic, so a view of the wrong type at an ID surfaces as a
      // ClassCastException on assignment, not as the missing-view message.
      Barrier barrierSubtitle = rootView.findViewById(id);
      if (barrierSubtitle == null) {
        break missingId;
      }

      id = R.id.barrierVideo;
      Barrier barrierVideo = rootView.findViewById(id);
      if (barrierVideo == null) {
        break missingId;
      }

      id = R.id.barrierVideoInfo;
      Barrier barrierVideoInfo = rootView.findViewById(id);
      if (barrierVideoInfo == null) {
        break missingId;
      }

      id = R.id.btnSampleDownload;
      TextView btnSampleDownload = rootView.findViewById(id);
      if (btnSampleDownload == null) {
        break missingId;
      }

      id = R.id.cover;
      View cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      // downloadSampleVideoThumb and videoThumb are distinct ImageView IDs, found in that order.
      id = R.id.downloadSampleVideoThumb;
      ImageView downloadSampleVideoThumb = rootView.findViewById(id);
      if (downloadSampleVideoThumb == null) {
        break missingId;
      }

      id = R.id.downloadingLayout;
      ConstraintLayout downloadingLayout = rootView.findViewById(id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.sampleVideoItem;
      ConstraintLayout sampleVideoItem = rootView.findViewById(id);
      if (sampleVideoItem == null) {
        break missingId;
      }

      id = R.id.sampleVideoItemTitle;
      TextView sampleVideoItemTitle = rootView.findViewById(id);
      if (sampleVideoItemTitle == null) {
        break missingId;
      }

      id = R.id.subtitleFileName;
      TextView subtitleFileName = rootView.findViewById(id);
      if (subtitleFileName == null) {
        break missingId;
      }

      id = R.id.subtitleProgress;
      ProgressBar subtitleProgress = rootView.findViewById(id);
      if (subtitleProgress == null) {
        break missingId;
      }

      id = R.id.txtSampleFile;
      TextView txtSampleFile = rootView.findViewById(id);
      if (txtSampleFile == null) {
        break missingId;
      }

      id = R.id.txtSampleSubtitle;
      TextView txtSampleSubtitle = rootView.findViewById(id);
      if (txtSampleSubtitle == null) {
        break missingId;
      }

      // txtSampleVideo is required here even though the binding keeps no field for it; removing it
      // from the layout makes bind throw.
      id = R.id.txtSampleVideo;
      TextView txtSampleVideo = rootView.findViewById(id);
      if (txtSampleVideo == null) {
        break missingId;
      }

      id = R.id.videoFileName;
      TextView videoFileName = rootView.findViewById(id);
      if (videoFileName == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // Passing a child of the layout instead of its root usually fails earlier, because
      // findViewById searches only the given view and its descendants. The cast catches a root of
      // another type that still contains every ID.
      return new GuideFragmentBinding((ScrollView) rootView, barrierSubtitle, barrierVideo,
          barrierVideoInfo, btnSampleDownload, cover, downloadSampleVideoThumb, downloadingLayout,
          sampleVideoItem, sampleVideoItemTitle, subtitleFileName, subtitleProgress, txtSampleFile,
          txtSampleSubtitle, txtSampleVideo, videoFileName, videoProgress, videoThumb);
    }
    // Resource names have the form package:type/entry, e.g.
    // "com.brabevex.parrotplayer:id/videoThumb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
