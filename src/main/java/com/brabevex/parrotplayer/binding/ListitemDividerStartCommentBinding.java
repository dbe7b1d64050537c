/*
 * Binds the three required children of the comment divider list item, whose root is a
 * LinearLayout. inflate produces the root and delegates to bind. bind looks each ID up under the
 * root in the order loadComment, progress, title and throws, naming the first one that is absent.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

/**
 * A view binding class for the layout `listitem_divider_start_comment.xml`.
 */
public final class ListitemDividerStartCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadComment;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so every field is set to a view already checked for null.
   */
  private ListitemDividerStartCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadComment, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.loadComment = loadComment;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemDividerStartCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than parent; attaching happens by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_divider_start_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemDividerStartCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.loadComment;
      LinearLayout loadComment = rootView.findViewById(id);
      if (loadComment == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // If the root itself is not a LinearLayout, this cast throws ClassCastException, and it does
      // so only after all three lookups have succeeded.
      return new ListitemDividerStartCommentBinding((LinearLayout) rootView, loadComment, progress,
          title);
    }
    // For example, com.brabevex.parrotplayer:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
