/*
 * Binds the views of the comment list item layout to typed fields, with a MaterialCardView as the
 * root. inflate builds the view tree and passes its root to bind. bind looks up each required
 * child by ID in a fixed order. It either returns a binding holding all of them or throws, naming
 * the first ID it did not find. Fields are final, so callers reach the children through the public
 * fields and the root through getRoot.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout `listitem_comment.xml`.
 */
public final class ListitemCommentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView deletion;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextView updatedAt;

  /**
   * Private, so a binding comes only from bind, after every required view has been found non-null.
   */
  private ListitemCommentBinding(@NonNull MaterialCardView rootView, @NonNull TextView body,
      @NonNull ImageView deletion, @NonNull TextView divider, @NonNull TextView name,
      @NonNull RoundedImageView thumb, @NonNull TextView updatedAt) {
    this.rootView = rootView;
    this.body = body;
    this.deletion = deletion;
    this.name = name;
    this.thumb = thumb;
    this.updatedAt = updatedAt;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root; with true it would return
    // parent, and bind would then search and cast the parent. parent still supplies layout params,
    // and attaching is done by hand below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listitem_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      // The first failed lookup ends the search; if deletion is absent, id still holds
      // R.id.deletion and the later IDs are never tried.
      if (body == null) {
        break missingId;
      }

      id = R.id.deletion;
      ImageView deletion = rootView.findViewById(id);
      if (deletion == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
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

      id = R.id.updatedAt;
      TextView updatedAt = rootView.findViewById(id);
      if (updatedAt == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a MaterialCardView.
      return new ListitemCommentBinding((MaterialCardView) rootView, body, deletion, divider, name,
          thumb, updatedAt);
    }
    // For example, com.brabevex.parrotplayer:id/updatedAt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
