/*
 * Wraps the directory request layout, whose root is a ConstraintLayout, and exposes its
 * choose-directory button. inflate creates the layout and calls bind. bind requires both
 * btnChooseDirectory and requestSetDir to exist and throws a NullPointerException naming the first
 * one missing.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class RequestDirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseDirectory;

  private RequestDirBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseDirectory, @NonNull TextView requestSetDir) {
    this.rootView = rootView;
    this.btnChooseDirectory = btnChooseDirectory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestDirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestDirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so layout params come from the parent, and attachment follows
    // only when attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.activity_request_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestDirBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // btnChooseDirectory is checked before requestSetDir, so if both are absent the message names
    // btnChooseDirectory.
    missingId: {
      id = R.id.btnChooseDirectory;
      Button btnChooseDirectory = rootView.findViewById(id);
      if (btnChooseDirectory == null) {
        break missingId;
      }

      // requestSetDir must exist for bind to succeed, although no public field refers to it.
      id = R.id.requestSetDir;
      TextView requestSetDir = rootView.findViewById(id);
      if (requestSetDir == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new RequestDirBinding((ConstraintLayout) rootView, btnChooseDirectory, requestSetDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
