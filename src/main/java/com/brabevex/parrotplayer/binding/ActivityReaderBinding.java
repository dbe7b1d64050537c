/*
 * Inflates or wraps the reader screen layout and exposes five of its views as typed, final fields.
 * Both inflate overloads end in bind. bind looks each view up by id under the given root and
 * builds the instance only when all five are found; otherwise it throws with the missing view's
 * resource name. getRoot returns that root, which bind requires to be a ConstraintLayout.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brabevex.parrotplayer.R;

public final class ActivityReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ExtendedFloatingActionButton fabTimer;

  @NonNull
  public final TextView scrollPercentage;

  @NonNull
  public final Chip timer;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityReaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ExtendedFloatingActionButton fabTimer, @NonNull TextView scrollPercentage,
      @NonNull Chip timer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.fabTimer = fabTimer;
    this.scrollPercentage = scrollPercentage;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view tree is left detached, and the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes in with attachToRoot false so the inflater can still build layout params
    // from it, and attaching happens separately below. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw while id
    // still names that view. For example, if container is found but fabTimer is not, the message
    // names fabTimer. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fabTimer;
      ExtendedFloatingActionButton fabTimer = rootView.findViewById(id);
      if (fabTimer == null) {
        break missingId;
      }

      id = R.id.scrollPercentage;
      TextView scrollPercentage = rootView.findViewById(id);
      if (scrollPercentage == null) {
        break missingId;
      }

      id = R.id.timer;
      Chip timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityReaderBinding((ConstraintLayout) rootView, container, fabTimer,
          scrollPercentage, timer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
