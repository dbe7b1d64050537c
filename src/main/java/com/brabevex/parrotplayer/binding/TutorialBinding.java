/*
 * Binds the tutorial layout: a LinearLayout root holding a ViewPager2, three indicator views and a
 * start label. Both forms of inflate end in bind. bind finds five IDs in order and throws on the
 * first one that is absent, so every public field is non-null once a binding exists.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brabevex.parrotplayer.R;

/**
 * A view binding class for the layout `activity_tutorial.xml`.
 */
public final class TutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three indicators are typed as plain View, so the layout may use any view class for them.
   */
  @NonNull
  public final View indicatorFirst;

  @NonNull
  public final View indicatorSec;

  @NonNull
  public final View indicatorThird;

  @NonNull
  public final TextView start;

  @NonNull
  public final ViewPager2 viewPager;

  private TutorialBinding(@NonNull LinearLayout rootView, @NonNull View indicatorFirst,
      @NonNull View indicatorSec, @NonNull View indicatorThird, @NonNull TextView start,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorFirst = indicatorFirst;
    this.indicatorSec = indicatorSec;
    this.indicatorThird = indicatorThird;
    this.start = start;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching; it returns a detached root with
   * default layout params.
   */
  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, which bind casts to LinearLayout; addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order; if indicatorSec is missing, id stays R.id.indicatorSec and
      // indicatorThird, start and viewPager are skipped.
      id = R.id.indicatorFirst;
      View indicatorFirst = rootView.findViewById(id);
      if (indicatorFirst == null) {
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

      id = R.id.start;
      TextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new TutorialBinding((LinearLayout) rootView, indicatorFirst, indicatorSec,
          indicatorThird, start, viewPager);
    }
    // For example, com.brabevex.parrotplayer:id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
