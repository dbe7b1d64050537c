/*
 * Wraps the tutorial page layout and exposes its main text, sub text and image as final fields.
 * inflate creates the layout and hands it to bind. bind finds each view by id beneath the root and
 * throws a NullPointerException naming the first one it cannot find. The root must be a
 * ConstraintLayout for the cast in bind to succeed.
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

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainText,
      @NonNull TextView subText, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.subText = subText;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params available without
    // attaching. addView below attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run in the order mainText, subText, tutorialImage. Breaking out leaves id on the
    // view that failed, so the thrown message names it by resource name.
    missingId: {
      id = R.id.mainText;
      TextView mainText = rootView.findViewById(id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tutorialImage;
      ImageView tutorialImage = rootView.findViewById(id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type raises ClassCastException here.
      return new FragmentTutorialBinding((ConstraintLayout) rootView, mainText, subText,
          tutorialImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
