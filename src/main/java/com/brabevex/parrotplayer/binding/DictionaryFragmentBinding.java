/*
 * Inflates the fragment_dictionary layout and hands back typed references to its views, so callers
 * do not need repeated lookups. Both inflate overloads build the view tree unattached, add it to a
 * parent only when asked, and then pass the root to bind. bind checks six IDs in a fixed order and
 * throws a NullPointerException that names the first one it cannot find. The result keeps the root
 * and four of those views in final fields, so it never changes after construction.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.brabevex.parrotplayer.R;

import androidx.viewbinding.ViewBinding;

public final class DictionaryFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExtendedFloatingActionButton addToWordHistory;

  public final FrameLayout progress;

  public final RecyclerView recyclerView;

  public final WebView webView;

  private DictionaryFragmentBinding(ConstraintLayout rootView,
      ExtendedFloatingActionButton addToWordHistory, Chip addToWordHistoryDesc, View divider,
      FrameLayout progress, RecyclerView recyclerView, WebView webView) {
    this.rootView = rootView;
    this.addToWordHistory = addToWordHistory;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and is
   * left detached; placing getRoot in a hierarchy is then up to the caller.
   */
  public static DictionaryFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DictionaryFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
    // layout's own top view rather than parent; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dictionary, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DictionaryFragmentBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.addToWordHistory;
      ExtendedFloatingActionButton addToWordHistory = rootView.findViewById(id);
      if (addToWordHistory == null) {
        break missingId;
      }

      id = R.id.addToWordHistoryDesc;
      Chip addToWordHistoryDesc = rootView.findViewById(id);
      if (addToWordHistoryDesc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new DictionaryFragmentBinding((ConstraintLayout) rootView, addToWordHistory,
          addToWordHistoryDesc, divider, progress, recyclerView, webView);
    }
    // id still holds the value assigned just before the break, so if only webView is absent, the
    // name resolved is that of R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
