/*
 * Binds the activity_youtube_bookmark layout, a LinearLayout root holding a MaterialToolbar and a
 * FragmentContainerView. The one-argument inflate delegates with no parent. The three-argument
 * inflate builds the tree detached, optionally attaches it, and calls bind. bind requires both
 * IDs, checked toolbar first, and throws a NullPointerException naming the first one absent; the
 * binding keeps only the root and the toolbar.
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

public final class YoutubeBookmarkBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialToolbar toolbar;

  private YoutubeBookmarkBinding(LinearLayout rootView, MaterialToolbar toolbar,
      FragmentContainerView youtubeBookmarkFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no parent layout params and must be placed into a
   * hierarchy elsewhere.
   */
  public static YoutubeBookmarkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static YoutubeBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout's root, which
    // bind relies on for its cast.
    View root = inflater.inflate(R.layout.activity_youtube_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static YoutubeBookmarkBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup only proves the container exists; a layout without it fails binding even
      // though no field refers to it.
      id = R.id.youtubeBookmarkFragment;
      FragmentContainerView youtubeBookmarkFragment = rootView.findViewById(id);
      if (youtubeBookmarkFragment == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout; any other root throws a
      // ClassCastException.
      return new YoutubeBookmarkBinding((LinearLayout) rootView, toolbar, youtubeBookmarkFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
