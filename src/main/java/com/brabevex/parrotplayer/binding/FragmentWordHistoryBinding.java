/*
 * Wraps the word history layout and exposes its clear button, guide container and
 * ParrotRecyclerView. Both inflate overloads funnel into bind. bind requires four views, the three
 * exposed plus guideDesc, and throws a NullPointerException naming the first one missing. The root
 * must be a FrameLayout.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.recyclerview.ParrotRecyclerView;

public final class FragmentWordHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final LinearLayout guide;

  @NonNull
  public final ParrotRecyclerView recyclerView;

  private FragmentWordHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button clear,
      @NonNull LinearLayout guide, @NonNull TextView guideDesc,
      @NonNull ParrotRecyclerView recyclerView) {
    this.rootView = rootView;
    this.clear = clear;
    this.guide = guide;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached tree that the caller adds to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it while attachment
    // stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_word_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run clear, guide, guideDesc, recyclerView. Each null result breaks here with id left
    // on that view for the error message.
    missingId: {
      id = R.id.clear;
      Button clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.guide;
      LinearLayout guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      // guideDesc is required too: if the layout lacks it, bind throws naming its id even when the
      // other three exist.
      id = R.id.guideDesc;
      TextView guideDesc = rootView.findViewById(id);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ParrotRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a FrameLayout raises ClassCastException.
      return new FragmentWordHistoryBinding((FrameLayout) rootView, clear, guide, guideDesc,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
