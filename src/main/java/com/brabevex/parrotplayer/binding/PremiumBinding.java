/*
 * Wraps the layout inflated from activity_premium, whose root is a LinearLayout. It exposes the
 * buy button text, five indicator views, a content frame, the toolbar and a ViewPager2. Both
 * inflate overloads end in bind. bind requires ten views under the root, the nine exposed plus
 * desc, and stops at the first one missing, throwing a NullPointerException that names its
 * resource. The fields are final, so a binding always refers to the views it was built with.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.brabevex.parrotplayer.R;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBuy;

  /**
   * The indicators are typed as plain View, so only base View operations such as visibility or
   * background are available through these fields without a cast.
   */
  @NonNull
  public final View indicatorFifth;

  @NonNull
  public final View indicatorFirst;

  @NonNull
  public final View indicatorForth;

  @NonNull
  public final View indicatorSec;

  @NonNull
  public final View indicatorThird;

  @NonNull
  public final FrameLayout mainContentViewGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private PremiumBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView desc, @NonNull View indicatorFifth, @NonNull View indicatorFirst,
      @NonNull View indicatorForth, @NonNull View indicatorSec, @NonNull View indicatorThird,
      @NonNull FrameLayout mainContentViewGroup, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.indicatorFifth = indicatorFifth;
    this.indicatorFirst = indicatorFirst;
    this.indicatorForth = indicatorForth;
    this.indicatorSec = indicatorSec;
    this.indicatorThird = indicatorThird;
    this.mainContentViewGroup = mainContentViewGroup;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout read here is activity_premium. attachToRoot is false so the parent, when given,
    // supplies layout params, and attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run btnBuy, desc, the five indicators, mainContentViewGroup, toolbar, viewPager. Each
    // break leaves id on the failed view, so the message names that one.
    missingId: {
      id = R.id.btnBuy;
      TextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      // desc must be present for bind to succeed, even though it has no public field.
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      // The indicators are checked in the order Fifth, First, Forth, Sec, Third. If two are
      // missing, the one checked first is reported.
      id = R.id.indicatorFifth;
      View indicatorFifth = rootView.findViewById(id);
      if (indicatorFifth == null) {
        break missingId;
      }

      id = R.id.indicatorFirst;
      View indicatorFirst = rootView.findViewById(id);
      if (indicatorFirst == null) {
        break missingId;
      }

      id = R.id.indicatorForth;
      View indicatorForth = rootView.findViewById(id);
      if (indicatorForth == null) {
        break missingId;
      }

      id = R.id.indicatorSec;
      View indicatorSec = rootView.findViewById(id);
      if (indicatorSec == null) {
        break missingId;
      }

      id = R.id.indicatorThird;
      View indicatorThird = rootView.findViewById(id);
      if (indicatorThird == null) {
        break missingId;
      }

      id = R.id.mainContentViewGroup;
      FrameLayout mainContentViewGroup = rootView.findViewById(id);
      if (mainContentViewGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
      return new PremiumBinding((LinearLayout) rootView, btnBuy, desc, indicatorFifth,
          indicatorFirst, indicatorForth, indicatorSec, indicatorThird, mainContentViewGroup,
          toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
