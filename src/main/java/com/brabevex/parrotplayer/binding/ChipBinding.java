/*
 * Wraps the chip layout in an object holding its LinearLayout root, two text views and an image
 * view. inflate builds R.layout.view_chip and passes the new root to bind. bind resolves each
 * child by id once, so callers read fields instead of repeating findViewById.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

/**
 * A view binding for the layout resource: R.layout.view_chip.
 */
public final class ChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView chipText;

  @NonNull
  public final TextView chipTextDefault;

  @NonNull
  public final ImageView unselectIcon;

  private ChipBinding(@NonNull LinearLayout rootView, @NonNull TextView chipText,
      @NonNull TextView chipTextDefault, @NonNull ImageView unselectIcon) {
    this.root = rootView;
    this.chipText = chipText;
    this.chipTextDefault = chipTextDefault;
    this.unselectIcon = unselectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params and returns the chip root
    // itself, which is what bind must receive. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.chipText;
      TextView chipText = rootView.findViewById(id);
      if (chipText == null) {
        break missingId;
      }

      // The id is chipTextdefault with a lower-case d, while the field is chipTextDefault; only
      // the id has to match the layout.
      id = R.id.chipTextdefault;
      TextView chipTextDefault = rootView.findViewById(id);
      if (chipTextDefault == null) {
        break missingId;
      }

      id = R.id.icUnselect;
      ImageView unselectIcon = rootView.findViewById(id);
      if (unselectIcon == null) {
        break missingId;
      }

      return new ChipBinding((LinearLayout) rootView, chipText, chipTextDefault, unselectIcon);
    }
    // Reached only after a break, so id holds the first id that was not found. getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
