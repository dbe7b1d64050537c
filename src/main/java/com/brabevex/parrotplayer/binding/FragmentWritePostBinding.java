/*
 * Wraps the post-writing form layout, whose root is a ScrollView, and exposes the body and title
 * input fields plus the title's TextInputLayout. inflate builds the tree and calls bind. bind
 * looks up the three views by id and throws a NullPointerException naming the first absent one.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brabevex.parrotplayer.R;

public final class FragmentWritePostBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText inputBody;

  @NonNull
  public final TextInputEditText inputTitle;

  @NonNull
  public final TextInputLayout title;

  private FragmentWritePostBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText inputBody, @NonNull TextInputEditText inputTitle,
      @NonNull TextInputLayout title) {
    this.rootView = rootView;
    this.inputBody = inputBody;
    this.inputTitle = inputTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritePostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached, and its layout params come only from the layout
    // file's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent can shape layout params. Attaching happens just below,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_write_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritePostBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order of checks: inputBody, inputTitle, title. A break leaves id set to the view that was
    // not found.
    missingId: {
      id = R.id.inputBody;
      TextInputEditText inputBody = rootView.findViewById(id);
      if (inputBody == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      TextInputEditText inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      // title is looked up as a TextInputLayout, so that id must refer to a view of that type (or
      // a subclass), or the assignment throws ClassCastException.
      id = R.id.title;
      TextInputLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than ScrollView makes this cast throw ClassCastException.
      return new FragmentWritePostBinding((ScrollView) rootView, inputBody, inputTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
