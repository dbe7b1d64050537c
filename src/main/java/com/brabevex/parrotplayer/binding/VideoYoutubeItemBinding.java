/*
 * Wraps the inflated YouTube video list item and exposes its duration, title and thumbnail views.
 * inflate builds the view tree and passes it to bind. bind checks that five child ids are present
 * before it builds the holder.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;

public final class VideoYoutubeItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView duration;

  public final TextView title;

  public final ImageView videoThumb;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private VideoYoutubeItemBinding(MaterialCardView rootView, CardView chipLanguage, TextView duration, TextView languagePrimary, TextView title, ImageView videoThumb) {
    this.rootView = rootView;
    this.duration = duration;
    this.title = title;
    this.videoThumb = videoThumb;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static VideoYoutubeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so parent may be null only
    // when attachToParent is false; otherwise addView throws.
    View root = inflater.inflate(R.layout.listitem_video_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return VideoYoutubeItemBinding.bind(root);
  }

  public static VideoYoutubeItemBinding bind(View rootView) {
    // Looks up each required child view and reports the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id,
    // which skips the return below.
    missingId: {
      id = R.id.chipLanguage;
      CardView chipLanguage = rootView.findViewById(id);
      if (chipLanguage == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.languagePrimary;
      TextView languagePrimary = rootView.findViewById(id);
      if (languagePrimary == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new VideoYoutubeItemBinding((MaterialCardView) rootView, chipLanguage, duration,
          languagePrimary, title, videoThumb);
    }
    // For example, if R.id.title is absent, id is R.id.title at the break and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
