/*
 * Binds the listitem_youtube_input2 layout, whose root is a YoutubeInputWidget. The binding
 * exposes that root under two names and performs no child lookups.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.customwidget.YoutubeInputWidget;

public final class YoutubeInputWidgetBinding implements ViewBinding {
  @NonNull
  private final YoutubeInputWidget rootView;

  @NonNull
  public final YoutubeInputWidget widget;

  private YoutubeInputWidgetBinding(@NonNull YoutubeInputWidget rootView,
      @NonNull YoutubeInputWidget widget) {
    this.rootView = rootView;
    this.widget = widget;
  }

  @Override
  @NonNull
  public YoutubeInputWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeInputWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.listitem_youtube_input2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeInputWidgetBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it, a null root would produce a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the inflated root is a YoutubeInputWidget; widget and
    // getRoot() return the same object.
    YoutubeInputWidget widget = (YoutubeInputWidget) rootView;

    return new YoutubeInputWidgetBinding((YoutubeInputWidget) rootView, widget);
  }
}
