/*
 * Binds the usage screen layout, a LinearLayout holding a MaterialToolbar and a
 * FragmentContainerView. Both forms of inflate create the root and pass it to bind. bind requires
 * both IDs under the root and throws on the first one absent, so a binding exists only when the
 * fragment container is present as well.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brabevex.parrotplayer.R;

/**
 * A view binding class for the layout `activity_usage.xml`.
 */
public final class UsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private UsageBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull FragmentContainerView usageFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached, with
   * no layout params from a container.
   */
  @NonNull
  public static UsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    // toolbar is tried first, so when both views are missing the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usageFragment;
      FragmentContainerView usageFragment = rootView.findViewById(id);
      if (usageFragment == null) {
        break missingId;
      }

      return new UsageBinding((LinearLayout) rootView, toolbar, usageFragment);
    }
    // Resolves the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
