/*
 * Binds the listitem_menu layout to typed fields. inflate builds the view tree and passes its root
 * to bind. bind finds each required child by ID and either returns a binding holding the root and
 * two text views, or throws naming the first absent ID. Instances hold no other state and never
 * change after construction.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.brabevex.parrotplayer.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for listitem_menu. Only emojiText and mainText are exposed, yet all nine views,
 * including barriers and guidelines, must exist or bind throws.
 */
public final class ListitemMenuBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; its type is fixed by the cast at the end of bind.
   */
  private final ConstraintLayout rootView;

  public final TextView emojiText;

  public final TextView mainText;

  /**
   * Private, so only bind creates instances, and only after every view is found. arrow, the
   * barriers, bottomLine, checkBox and the guidelines are taken only to prove they exist and are
   * not stored.
   */
  private ListitemMenuBinding(ConstraintLayout rootView, ImageView arrow, Barrier barrierEnd,
      Barrier barrierStart, View bottomLine, CheckBox checkBox, TextView emojiText,
      Guideline guideEnd, Guideline guideStart, TextView mainText) {
    this.rootView = rootView;
    this.emojiText = emojiText;
    this.mainText = mainText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false, then adds the root by hand when asked, so the parent still
   * supplies layout params either way. parent must be non-null when attachToParent is true, since
   * addView is called on it.
   */
  public static ListitemMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in constructor-argument order. Reordering them changes only which missing ID is
   * reported when several are absent.
   */
  public static ListitemMenuBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block acts as a jump target: each failed lookup breaks out with id still holding
    // the ID being searched, which the code after the block turns into a name.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Barrier and Guideline are ConstraintLayout helpers, but they still carry IDs and are found
      // by findViewById like any view.
      id = R.id.barrierEnd;
      Barrier barrierEnd = rootView.findViewById(id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrierStart;
      Barrier barrierStart = rootView.findViewById(id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // The generic findViewById result is cast on assignment. A view of another type under this
      // ID throws ClassCastException instead of breaking out.
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.emojiText;
      TextView emojiText = rootView.findViewById(id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.guideEnd;
      Guideline guideEnd = rootView.findViewById(id);
      if (guideEnd == null) {
        break missingId;
      }

      id = R.id.guideStart;
      Guideline guideStart = rootView.findViewById(id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = rootView.findViewById(id);
      if (mainText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new ListitemMenuBinding((ConstraintLayout) rootView, arrow, barrierEnd, barrierStart,
          bottomLine, checkBox, emojiText, guideEnd, guideStart, mainText);
    }
    // getResourceName gives the full package:type/entry name, so a missing arrow reports a name
    // ending in id/arrow. An ID unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
