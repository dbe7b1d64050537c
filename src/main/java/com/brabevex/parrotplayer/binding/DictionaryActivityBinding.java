/*
 * Binds the activity_dictionary layout, a FrameLayout root holding one FragmentContainerView, to
 * typed fields. inflate creates the view tree and passes it to bind, which requires the
 * dictionaryFragment child and casts the root to FrameLayout before building the instance.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class DictionaryActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView dictionaryFragment;

  private DictionaryActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView dictionaryFragment) {
    this.rootView = rootView;
    this.dictionaryFragment = dictionaryFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params; when attachToParent is true it must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.dictionaryFragment;
      FragmentContainerView dictionaryFragment = rootView.findViewById(id);
      if (dictionaryFragment == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout, so bind
      // accepts only a view tree shaped like this layout.
      return new DictionaryActivityBinding((FrameLayout) rootView, dictionaryFragment);
    }
    // Reports the missing view by full resource name, e.g.
    // "com.brabevex.parrotplayer:id/dictionaryFragment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
