/*
 * Wraps the permission request layout, whose root is a ConstraintLayout. It exposes
 * btnRequestPerm, a TextView. bind needs both btnRequestPerm and requestPermission present under
 * the root and otherwise throws a NullPointerException naming the first absent id.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class RequestPermBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is typed TextView, so callers attach click handling through the View API rather than
   * a Button-specific one.
   */
  @NonNull
  public final TextView btnRequestPerm;

  private RequestPermBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRequestPerm, @NonNull TextView requestPermission) {
    this.rootView = rootView;
    this.btnRequestPerm = btnRequestPerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestPermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only influences layout params at this point. The separate addView does the
    // attaching, and only on request.
    View root = inflater.inflate(R.layout.activity_request_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing btnRequestPerm ends the search before requestPermission is looked up, and the
    // error names btnRequestPerm.
    missingId: {
      id = R.id.btnRequestPerm;
      TextView btnRequestPerm = rootView.findViewById(id);
      if (btnRequestPerm == null) {
        break missingId;
      }

      id = R.id.requestPermission;
      TextView requestPermission = rootView.findViewById(id);
      if (requestPermission == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new RequestPermBinding((ConstraintLayout) rootView, btnRequestPerm, requestPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
