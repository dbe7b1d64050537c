/*
 * Binds the floating_action_button layout to final fields for seven of its ImageViews. inflate
 * builds the tree detached, optionally adds it to parent, and delegates to bind. bind looks up ten
 * IDs in order and throws a NullPointerException naming the first one not found. The root is
 * treated as a ConstraintLayout and is used both as the value of getRoot and as the content
 * argument.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabevex.parrotplayer.R;

import androidx.viewbinding.ViewBinding;

public final class FloatingActionButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnAutoScroll;

  public final ImageView btnNext;

  public final ImageView btnPrev;

  public final ImageView btnRepeat;

  public final ImageView btnSpeedDown;

  public final ImageView btnSpeedUp;

  public final ImageView center;

  /**
   * Receives the root twice, as rootView and content, because bind passes the same
   * ConstraintLayout for both.
   */
  private FloatingActionButtonBinding(ConstraintLayout rootView, ImageView btnAutoScroll,
      ImageView btnNext, ImageView btnPrev, ImageView btnRepeat, ImageView btnSpeedDown,
      ImageView btnSpeedUp, ImageView center, ConstraintLayout content, ImageView horizontalBg,
      ImageView icoPlayPause, ImageView verticalBg) {
    this.rootView = rootView;
    this.btnAutoScroll = btnAutoScroll;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnRepeat = btnRepeat;
    this.btnSpeedDown = btnSpeedDown;
    this.btnSpeedUp = btnSpeedUp;
    this.center = center;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers must always supply parent and
   * attachToParent; when attachToParent is true, parent must be non-null.
   */
  public static FloatingActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false means bind gets this layout's own root, not parent,
    // whether or not it is attached next.
    View root = inflater.inflate(R.layout.floating_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FloatingActionButtonBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAutoScroll;
      ImageView btnAutoScroll = rootView.findViewById(id);
      if (btnAutoScroll == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      ImageView btnRepeat = rootView.findViewById(id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnSpeedDown;
      ImageView btnSpeedDown = rootView.findViewById(id);
      if (btnSpeedDown == null) {
        break missingId;
      }

      id = R.id.btnSpeedUp;
      ImageView btnSpeedUp = rootView.findViewById(id);
      if (btnSpeedUp == null) {
        break missingId;
      }

      id = R.id.center;
      ImageView center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      // The root is not found by ID but cast directly, so it must itself be a ConstraintLayout;
      // otherwise a ClassCastException is thrown before horizontalBg, icoPlayPause and verticalBg
      // are even checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.horizontalBg;
      ImageView horizontalBg = rootView.findViewById(id);
      if (horizontalBg == null) {
        break missingId;
      }

      id = R.id.icoPlayPause;
      ImageView icoPlayPause = rootView.findViewById(id);
      if (icoPlayPause == null) {
        break missingId;
      }

      id = R.id.verticalBg;
      ImageView verticalBg = rootView.findViewById(id);
      if (verticalBg == null) {
        break missingId;
      }

      // content and the rootView argument are the same object, so getRoot returns exactly the view
      // that was handed to bind.
      return new FloatingActionButtonBinding(content, btnAutoScroll, btnNext,
          btnPrev, btnRepeat, btnSpeedDown, btnSpeedUp, center, content, horizontalBg, icoPlayPause,
          verticalBg);
    }
    // id is whichever lookup failed last; for example, a missing icoPlayPause yields the resource
    // name of R.id.icoPlayPause in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
