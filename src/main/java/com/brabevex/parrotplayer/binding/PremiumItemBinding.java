/*
 * Binds one premium feature item: a ConstraintLayout root with an image, a title and a subtitle.
 * inflate builds R.layout.fragment_premium_item against an optional parent and passes the new root
 * to bind. bind resolves the three children by id and returns an object exposing them as fields.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

/**
 * A view binding for the layout resource: R.layout.fragment_premium_item.
 */
public final class PremiumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private so every instance comes from bind after all three lookups have succeeded.
   */
  private PremiumItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mainImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.root = rootView;
    this.mainImage = mainImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the item root; parent only supplies layout params
    // and is touched again only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.mainImage;
      ImageView mainImage = rootView.findViewById(id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new PremiumItemBinding((ConstraintLayout) rootView, mainImage, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
