/*
 * Binds the listitem_youtube_video_admin layout, a MaterialCardView root, to the buttons and radio
 * buttons of a list item. bind requires nine child IDs, checked in a fixed order, and passes all
 * of them to the constructor. The constructor keeps the root, the delete and play buttons and the
 * two radio buttons as fields. chipLanguage, groupActivate, languagePrimary, title and videoThumb
 * must therefore be present in the layout even though the binding gives no access to them.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class YoutubeVideoAdminItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Looked up as R.id.delete.
   */
  @NonNull
  public final Button deleteButton;

  /**
   * Looked up as R.id.play. The same ID name is typed as a TextView in YoutubeInputItemBinding,
   * which works because each lookup searches only its own root.
   */
  @NonNull
  public final Button playButton;

  @NonNull
  public final RadioButton radioActive;

  @NonNull
  public final RadioButton radioInActive;

  /**
   * Parameter order mirrors the lookups in bind; only five of the views are assigned.
   */
  private YoutubeVideoAdminItemBinding(@NonNull MaterialCardView rootView,
      @NonNull CardView chipLanguage, @NonNull Button deleteButton,
      @NonNull RadioGroup groupActivate, @NonNull TextView languagePrimary,
      @NonNull Button playButton, @NonNull RadioButton radioActive,
      @NonNull RadioButton radioInActive, @NonNull TextView title,
      @NonNull RoundedImageView videoThumb) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.playButton = playButton;
    this.radioActive = radioActive;
    this.radioInActive = radioInActive;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeVideoAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; a true attachToParent then needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.listitem_youtube_video_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeVideoAdminItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chipLanguage;
      CardView chipLanguage = rootView.findViewById(id);
      if (chipLanguage == null) {
        break missingId;
      }

      id = R.id.delete;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.groupActivate;
      RadioGroup groupActivate = rootView.findViewById(id);
      if (groupActivate == null) {
        break missingId;
      }

      id = R.id.languagePrimary;
      TextView languagePrimary = rootView.findViewById(id);
      if (languagePrimary == null) {
        break missingId;
      }

      id = R.id.play;
      Button playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      // The radio buttons are found directly by ID, not through groupActivate, because
      // findViewById searches the whole tree under the root.
      id = R.id.radioActive;
      RadioButton radioActive = rootView.findViewById(id);
      if (radioActive == null) {
        break missingId;
      }

      id = R.id.radioInActive;
      RadioButton radioInActive = rootView.findViewById(id);
      if (radioInActive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      // RoundedImageView comes from the roundedimageview library; a plain ImageView at this ID
      // would fail the assignment with ClassCastException.
      RoundedImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new YoutubeVideoAdminItemBinding((MaterialCardView) rootView, chipLanguage,
          deleteButton, groupActivate, languagePrimary, playButton, radioActive, radioInActive,
          title, videoThumb);
    }
    // If title is absent, for example, id still holds R.id.title and the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
