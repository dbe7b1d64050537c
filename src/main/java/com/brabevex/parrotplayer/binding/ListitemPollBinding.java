/*
 * Binds the listitem_poll layout to typed fields for a card. inflate creates the card and hands
 * its root to bind, which looks up the subject, due date, vote count, active icon and item
 * container by ID. A complete tree yields a binding whose public fields callers fill in; any
 * absent view throws with that view's resource name.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.brabevex.parrotplayer.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for listitem_poll with a MaterialCardView root. All five child views are required and
 * all are exposed.
 */
public final class ListitemPollBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final TextView dueDate;

  public final ImageView iconActive;

  /**
   * Declared as LinearLayout, so bind requires that exact type under the pollItems ID.
   */
  public final LinearLayout pollItems;

  public final TextView pollSubject;

  public final TextView voteCount;

  /**
   * Reachable only from bind, which passes views already checked for null, so no field is ever
   * null.
   */
  private ListitemPollBinding(MaterialCardView rootView, TextView dueDate, ImageView iconActive,
      LinearLayout pollItems, TextView pollSubject, TextView voteCount) {
    this.rootView = rootView;
    this.dueDate = dueDate;
    this.iconActive = iconActive;
    this.pollItems = pollItems;
    this.pollSubject = pollSubject;
    this.voteCount = voteCount;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ListitemPollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params. The view is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListitemPollBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Breaking out leaves id set to the view that was not found; the block can't fall through,
    // because it ends in a return.
    missingId: {
      id = R.id.dueDate;
      TextView dueDate = rootView.findViewById(id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.iconActive;
      ImageView iconActive = rootView.findViewById(id);
      if (iconActive == null) {
        break missingId;
      }

      id = R.id.pollItems;
      // pollItems must be a LinearLayout in the layout. Another view type under this ID throws
      // ClassCastException at this assignment rather than breaking out.
      LinearLayout pollItems = rootView.findViewById(id);
      if (pollItems == null) {
        break missingId;
      }

      id = R.id.pollSubject;
      TextView pollSubject = rootView.findViewById(id);
      if (pollSubject == null) {
        break missingId;
      }

      id = R.id.voteCount;
      TextView voteCount = rootView.findViewById(id);
      if (voteCount == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException, not the
      // missing-view message.
      return new ListitemPollBinding((MaterialCardView) rootView, dueDate, iconActive, pollItems,
          pollSubject, voteCount);
    }
    // Reached only through a break, so id always names a missing view; the NullPointerException
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
