/*
 * Binds the subtitle player controller layout, whose root is a ConstraintLayout, to typed fields
 * for its buttons, labels and the speedControls group. inflate creates the view tree detached,
 * adds it to parent on request, and passes the root to bind. bind finds ten IDs in alphabetical
 * order under the root and throws on the first one that is absent. Only when all ten are found
 * does it build the binding.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

/**
 * A view binding class for the layout `layout_sub_player_controller.xml`.
 */
public final class SubPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoScroll;

  @NonNull
  public final TextView currentSubtitlePosition;

  @NonNull
  public final ImageView fast;

  @NonNull
  public final TextView language;

  @NonNull
  public final TextView numSubtitle;

  @NonNull
  public final ImageView slow;

  @NonNull
  public final TextView speed;

  /**
   * A ConstraintLayout Group is a helper view whose visibility applies to the views it references;
   * bind still finds it with findViewById like the others.
   */
  @NonNull
  public final Group speedControls;

  @NonNull
  public final ImageView subtitle;

  /**
   * Private; callers obtain instances only through bind or inflate.
   */
  private SubPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoScroll, @NonNull TextView currentSubtitlePosition,
      @NonNull ImageView fast, @NonNull TextView language, @NonNull TextView numSubtitle,
      @NonNull View playInfo, @NonNull ImageView slow, @NonNull TextView speed,
      @NonNull Group speedControls, @NonNull ImageView subtitle) {
    this.rootView = rootView;
    this.autoScroll = autoScroll;
    this.currentSubtitlePosition = currentSubtitlePosition;
    this.fast = fast;
    this.language = language;
    this.numSubtitle = numSubtitle;
    this.slow = slow;
    this.speed = speed;
    this.speedControls = speedControls;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, and bind must receive that root;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sub_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPlayerControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.autoScroll;
      ImageView autoScroll = rootView.findViewById(id);
      if (autoScroll == null) {
        break missingId;
      }

      id = R.id.currentSubtitlePosition;
      TextView currentSubtitlePosition = rootView.findViewById(id);
      if (currentSubtitlePosition == null) {
        break missingId;
      }

      id = R.id.fast;
      ImageView fast = rootView.findViewById(id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.numSubtitle;
      TextView numSubtitle = rootView.findViewById(id);
      if (numSubtitle == null) {
        break missingId;
      }

      // playInfo is requested as a plain View, so a view of any class carrying this ID passes the
      // check.
      id = R.id.playInfo;
      View playInfo = rootView.findViewById(id);
      if (playInfo == null) {
        break missingId;
      }

      id = R.id.slow;
      ImageView slow = rootView.findViewById(id);
      if (slow == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      // Example: if every earlier view exists but speedControls is missing, the break leaves id at
      // R.id.speedControls and subtitle is never looked up.
      id = R.id.speedControls;
      Group speedControls = rootView.findViewById(id);
      if (speedControls == null) {
        break missingId;
      }

      id = R.id.subtitle;
      ImageView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // Because the cast comes last, a root of another class fails with ClassCastException only
      // after all ten lookups succeed.
      return new SubPlayerControllerBinding((ConstraintLayout) rootView, autoScroll,
          currentSubtitlePosition, fast, language, numSubtitle, playInfo, slow, speed, speedControls,
          subtitle);
    }
    // For example, com.brabevex.parrotplayer:id/speedControls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
