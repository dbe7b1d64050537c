/*
 * Binds the listitem_post_in_list layout, whose root is a MaterialCardView, to typed references
 * for its text views and thumbnail. inflate builds the card detached, adds it to parent only when
 * asked, and passes it to bind. bind requires eight IDs, checked one at a time, and throws a
 * NullPointerException naming the first absent one. The binding keeps six of those views plus the
 * root.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class PostInListItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView body;

  public final TextView commentCount;

  public final TextView name;

  public final RoundedImageView thumb;

  public final TextView title;

  public final TextView updatedAt;

  private PostInListItemBinding(MaterialCardView rootView, TextView body, View bottomDivider,
      TextView commentCount, ImageView icComment, TextView name, RoundedImageView thumb,
      TextView title, TextView updatedAt) {
    this.rootView = rootView;
    this.body = body;
    this.commentCount = commentCount;
    this.name = name;
    this.thumb = thumb;
    this.title = title;
    this.updatedAt = updatedAt;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always choose the parent; attachToParent true
   * with a null parent throws a NullPointerException.
   */
  public static PostInListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the card as the returned root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.listitem_post_in_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostInListItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      // A layout lacking bottomDivider fails here, even though the binding exposes no field for
      // it; the same holds for icComment.
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.icComment;
      ImageView icComment = rootView.findViewById(id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumb;
      RoundedImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updatedAt;
      TextView updatedAt = rootView.findViewById(id);
      if (updatedAt == null) {
        break missingId;
      }

      // The cast requires the card to be the layout's top view; a different root type throws a
      // ClassCastException.
      return new PostInListItemBinding((MaterialCardView) rootView, body, bottomDivider,
          commentCount, icComment, name, thumb, title, updatedAt);
    }
    // The message names only the first missing ID; any later missing views stay unreported until
    // that one is added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
