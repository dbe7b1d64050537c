/*
 * Binds listitem_post, a MaterialCardView item holding four TextViews and a RoundedImageView
 * thumbnail, to final fields. inflate creates the card without attaching it, adds it to parent
 * when attachToParent is true, then calls bind. bind looks up five IDs in order and throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;

public final class PostItemBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView body;

  public final TextView name;

  public final RoundedImageView thumb;

  public final TextView title;

  public final TextView updatedAt;

  private PostItemBinding(MaterialCardView rootView, TextView body, TextView name,
      RoundedImageView thumb, TextView title, TextView updatedAt) {
    this.rootView = rootView;
    this.body = body;
    this.name = name;
    this.thumb = thumb;
    this.title = title;
    this.updatedAt = updatedAt;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static PostItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the card itself is returned and parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.listitem_post, parent, false);
    if (attachToParent) {
      // Reached only after a successful inflate; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PostItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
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

      // Every field is non-null at this point, since each lookup above exits to the throw on null.
      return new PostItemBinding((MaterialCardView) rootView, body, name, thumb, title, updatedAt);
    }
    // For example, a layout without updatedAt passes the first four checks and reports the
    // resource name of R.id.updatedAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
