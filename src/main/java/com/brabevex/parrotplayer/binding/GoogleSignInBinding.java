/*
 * Binds the sign-in screen layout, whose root is a ConstraintLayout containing a card button, a
 * description, two images and a text label. bind requires all five children to exist. Only the
 * root and btnSignIn are kept in fields; the other four are checked for presence and passed to the
 * constructor without being stored.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

/**
 * A view binding for the layout resource: R.layout.activity_google_singin.
 */
public final class GoogleSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The only child view reachable from an instance; the rest of the layout is reached through
   * getRoot().
   */
  @NonNull
  public final CardView btnSignIn;

  private GoogleSignInBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnSignIn,
      @NonNull TextView description, @NonNull ImageView logo, @NonNull ImageView parrot,
      @NonNull TextView textGoogleSignIn) {
    this.root = rootView;
    this.btnSignIn = btnSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GoogleSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent: the XML root's layout params are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the ConstraintLayout root, which bind casts.
    View root = inflater.inflate(R.layout.activity_google_singin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleSignInBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.btnSignIn;
      CardView btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.parrot;
      ImageView parrot = rootView.findViewById(id);
      if (parrot == null) {
        break missingId;
      }

      id = R.id.textGoogleSignIn;
      TextView textGoogleSignIn = rootView.findViewById(id);
      if (textGoogleSignIn == null) {
        break missingId;
      }

      return new GoogleSignInBinding((ConstraintLayout) rootView, btnSignIn, description, logo,
          parrot, textGoogleSignIn);
    }
    // id is the last assigned lookup, the one that failed; the name in the message lets a layout
    // mismatch be traced to its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
