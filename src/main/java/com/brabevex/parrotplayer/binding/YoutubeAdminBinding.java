/*
 * Binds the activity_youtube_admin layout, a LinearLayout root holding a MaterialToolbar and a
 * FragmentContainerView. The one-argument inflate delegates with no parent. The three-argument
 * inflate builds the tree detached, optionally attaches it, and calls bind. bind requires both IDs
 * and throws a NullPointerException naming the first one missing; only the toolbar is kept as a
 * field.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.brabevex.parrotplayer.R;

import androidx.viewbinding.ViewBinding;

public final class YoutubeAdminBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  private YoutubeAdminBinding(LinearLayout rootView, MaterialToolbar toolbar,
      FragmentContainerView youtubeAdminFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attaching, the returned root is free-standing and gets no parent
   * layout params.
   */
  public static YoutubeAdminBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YoutubeAdminBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's own LinearLayout root.
    View root = inflater.inflate(R.layout.activity_youtube_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YoutubeAdminBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The fragment container must be present for bind to succeed, though only the toolbar and
      // the root are stored.
      id = R.id.youtubeAdminFragment;
      FragmentContainerView youtubeAdminFragment = rootView.findViewById(id);
      if (youtubeAdminFragment == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; any other root throws a
      // ClassCastException.
      return new YoutubeAdminBinding((LinearLayout) rootView, toolbar, youtubeAdminFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
