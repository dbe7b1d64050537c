/*
 * Binds the listitem_key_value layout, whose LinearLayout root must hold two TextViews with the
 * IDs key and value. inflate creates it detached and optionally adds it to parent, then bind
 * resolves both views in order and throws a NullPointerException naming the first one missing.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;

public final class KeyValueItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView key;

  public final TextView value;

  private KeyValueItemBinding(LinearLayout rootView, TextView key, TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static KeyValueItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When parent is given it supplies layout params; attaching is left to the check below, so
    // bind always receives the item's own root.
    View root = inflater.inflate(R.layout.listitem_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeyValueItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.key;
      TextView key = rootView.findViewById(id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout; any other type throws a
      // ClassCastException.
      return new KeyValueItemBinding((LinearLayout) rootView, key, value);
    }
    // Because key is checked first, a layout missing both views reports key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
