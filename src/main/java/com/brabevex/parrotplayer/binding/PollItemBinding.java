/*
 * Binds the poll item layout differently from the other bindings here. inflate adds the layout's
 * views straight into a required parent and then binds that parent, so the binding's root is the
 * caller's container rather than a new view. bind finds a container, percent and item text, a
 * progress bar, and the voter icon with its card by id, and keeps all six as fields.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;

import java.util.Objects;

/**
 * A view binding for the layout resource: R.layout.pollitem.
 */
public final class PollItemBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view bind was given; after inflate it is the parent
   * passed in.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView pollItem;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView votedUserIcon;

  @NonNull
  public final MaterialCardView votedUserIconLayout;

  private PollItemBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull TextView percent, @NonNull TextView pollItem, @NonNull ProgressBar progress,
      @NonNull ImageView votedUserIcon,
      @NonNull MaterialCardView votedUserIconLayout) {
    this.root = rootView;
    this.container = container;
    this.percent = percent;
    this.pollItem = pollItem;
    this.progress = progress;
    this.votedUserIcon = votedUserIcon;
    this.votedUserIconLayout = votedUserIconLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PollItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the inflated views become children of parent
    // instead of forming a separate root.
    inflater.inflate(R.layout.pollitem, parent);
    // Binding parent means getRoot returns the caller's container and the lookups search all of
    // its children.
    return bind(parent);
  }

  @NonNull
  public static PollItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.pollItem;
      TextView pollItem = rootView.findViewById(id);
      if (pollItem == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.votedUserIcon;
      ImageView votedUserIcon = rootView.findViewById(id);
      if (votedUserIcon == null) {
        break missingId;
      }

      id = R.id.votedUserIconLayout;
      MaterialCardView votedUserIconLayout = rootView.findViewById(id);
      if (votedUserIconLayout == null) {
        break missingId;
      }

      // No cast is applied, so any root type is accepted, unlike the other bindings, which cast
      // the root to a specific layout class.
      return new PollItemBinding(rootView, container, percent, pollItem, progress, votedUserIcon,
          votedUserIconLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
