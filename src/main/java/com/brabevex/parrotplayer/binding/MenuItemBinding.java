/*
 * Binds the reusable menu row layout: a ConstraintLayout with a left icon, main and sub text,
 * right text and button, a switch, a check box, a progress bar, remove and arrow icons and a
 * bottom divider. inflate builds R.layout.menu_item, and bind resolves sixteen children by id. The
 * five layout helpers, three Barrier and two Guideline objects, must exist but are not exposed.
 * The eleven visual views become public fields.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brabevex.parrotplayer.R;

/**
 * A view binding for the layout resource: R.layout.menu_item.
 */
public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  /**
   * Declared as plain View, so any widget type carrying this id passes bind.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView leftIco;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final SwitchMaterial switchMaterial;

  /**
   * The Barrier and Guideline parameters let bind pass the helpers it required; the constructor
   * stores only the eleven views that have fields.
   */
  private MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull Barrier barrierEnd, @NonNull Barrier barrierStart,
      @NonNull Barrier barrierStartText, @NonNull View bottomLine, @NonNull CheckBox checkBox,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView leftIco,
      @NonNull TextView mainText, @NonNull ProgressBar progress, @NonNull ImageView remove,
      @NonNull TextView rightButton, @NonNull TextView rightText, @NonNull TextView subText,
      @NonNull SwitchMaterial switchMaterial) {
    this.root = rootView;
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.checkBox = checkBox;
    this.leftIco = leftIco;
    this.mainText = mainText;
    this.progress = progress;
    this.remove = remove;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.subText = subText;
    this.switchMaterial = switchMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the row while attach stays false, so the returned view is
    // the row's ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // Lookups run alphabetically by id, and the first null stops the chain; a layout missing
      // both arrow and subText reports arrow.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Barriers and guidelines are invisible ConstraintLayout helpers, but they are still
      // required: a layout without them fails here.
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

      id = R.id.barrierStartText;
      Barrier barrierStartText = rootView.findViewById(id);
      if (barrierStartText == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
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

      id = R.id.leftIco;
      ImageView leftIco = rootView.findViewById(id);
      if (leftIco == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView mainText = rootView.findViewById(id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rightButton;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      // switchMaterial is the last lookup, so getting past this check means all sixteen ids
      // resolved.
      SwitchMaterial switchMaterial = rootView.findViewById(id);
      if (switchMaterial == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; with a different root type this
      // throws ClassCastException rather than the missing-view exception.
      return new MenuItemBinding((ConstraintLayout) rootView, arrow, barrierEnd, barrierStart,
          barrierStartText, bottomLine, checkBox, guideEnd, guideStart, leftIco, mainText, progress,
          remove, rightButton, rightText, subText, switchMaterial);
    }
    // id still holds the failed lookup's value because every branch assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
