/*
 * Binds the bookmark screen layout, a LinearLayout root holding a toolbar and a
 * FragmentContainerView. bind insists that both children exist, but only the root and the toolbar
 * become fields, so the container view is verified and not exposed here.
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
 * A view binding for the layout resource: R.layout.activity_local_video_bookmark.
 */
public final class LocalVideoBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  private LocalVideoBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView localVideoBookmarkFragment,
      @NonNull MaterialToolbar toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocalVideoBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is used and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalVideoBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_video_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalVideoBookmarkBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // The fragment container is checked first; if it is missing, toolbar is never looked up and
      // the message names localVideoBookmarkFragment.
      id = R.id.localVideoBookmarkFragment;
      FragmentContainerView localVideoBookmarkFragment = rootView.findViewById(id);
      if (localVideoBookmarkFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new LocalVideoBookmarkBinding((LinearLayout) rootView, localVideoBookmarkFragment,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
