/*
 * Wraps the video selection screen, whose root is a DrawerLayout holding a scrollable left drawer
 * of menu rows, a tab bar, a toolbar and a ViewPager2. Both inflate overloads call bind. bind
 * resolves twenty views by id and takes the drawer layout from the root itself. It builds the
 * binding only when every lookup succeeds and otherwise throws a NullPointerException naming the
 * first view not found. Public fields cover sixteen of these views. getRoot and drawerLayout
 * return the same object.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.brabevex.parrotplayer.R;

public final class SelectVideoBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView appVersion;

  /**
   * This is the root view itself, not a separate child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView icoNaviMain;

  /**
   * The field is named leftDrawer, but it is found under the id left_drawer. Renaming either side
   * must keep the lookup in bind matching the layout id.
   */
  @NonNull
  public final ScrollView leftDrawer;

  @NonNull
  public final LinearLayout menuContactUs;

  @NonNull
  public final LinearLayout menuLicense;

  @NonNull
  public final LinearLayout menuLogout;

  @NonNull
  public final LinearLayout menuPrivacyPolicy;

  @NonNull
  public final LinearLayout menuReview;

  @NonNull
  public final LinearLayout menuShare;

  @NonNull
  public final LinearLayout menuUsage;

  @NonNull
  public final LinearLayout menuYoutubeAdmin;

  @NonNull
  public final LinearLayout menuYoutubeBookmark;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The arguments follow the same order as the lookups in bind. Several of them, including
   * menuHome, menuVersion, pricacyPlicy, topBg and topNaviWidgetContainer, have no matching field.
   */
  private SelectVideoBinding(@NonNull DrawerLayout rootView, @NonNull TextView appVersion,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView icoNaviMain,
      @NonNull ScrollView leftDrawer, @NonNull LinearLayout menuContactUs,
      @NonNull LinearLayout menuHome, @NonNull LinearLayout menuLicense,
      @NonNull LinearLayout menuLogout, @NonNull LinearLayout menuPrivacyPolicy,
      @NonNull LinearLayout menuReview, @NonNull LinearLayout menuShare,
      @NonNull LinearLayout menuUsage, @NonNull LinearLayout menuVersion,
      @NonNull LinearLayout menuYoutubeAdmin, @NonNull LinearLayout menuYoutubeBookmark,
      @NonNull TextView pricacyPlicy, @NonNull TabLayout tabLayout,
      @NonNull MaterialToolbar toolbar, @NonNull View topBg,
      @NonNull FrameLayout topNaviWidgetContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.drawerLayout = drawerLayout;
    this.icoNaviMain = icoNaviMain;
    this.leftDrawer = leftDrawer;
    this.menuContactUs = menuContactUs;
    this.menuLicense = menuLicense;
    this.menuLogout = menuLogout;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuReview = menuReview;
    this.menuShare = menuShare;
    this.menuUsage = menuUsage;
    this.menuYoutubeAdmin = menuYoutubeAdmin;
    this.menuYoutubeBookmark = menuYoutubeBookmark;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below attaches when asked. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_selectvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks here with id set to that view. For instance, if
    // appVersion and icoNaviMain exist but left_drawer does not, the thrown message names
    // left_drawer.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds appVersion's id. A root that is not a
      // DrawerLayout throws ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.icoNaviMain;
      ImageView icoNaviMain = rootView.findViewById(id);
      if (icoNaviMain == null) {
        break missingId;
      }

      // This is the only lookup here that uses an underscored id, so it must match left_drawer in
      // the layout exactly.
      id = R.id.left_drawer;
      ScrollView leftDrawer = rootView.findViewById(id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.menuContactUs;
      LinearLayout menuContactUs = rootView.findViewById(id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menuHome;
      LinearLayout menuHome = rootView.findViewById(id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.menuLicense;
      LinearLayout menuLicense = rootView.findViewById(id);
      if (menuLicense == null) {
        break missingId;
      }

      id = R.id.menuLogout;
      LinearLayout menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menuPrivacyPolicy;
      LinearLayout menuPrivacyPolicy = rootView.findViewById(id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menuReview;
      LinearLayout menuReview = rootView.findViewById(id);
      if (menuReview == null) {
        break missingId;
      }

      id = R.id.menuShare;
      LinearLayout menuShare = rootView.findViewById(id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menuUsage;
      LinearLayout menuUsage = rootView.findViewById(id);
      if (menuUsage == null) {
        break missingId;
      }

      id = R.id.menuVersion;
      LinearLayout menuVersion = rootView.findViewById(id);
      if (menuVersion == null) {
        break missingId;
      }

      id = R.id.menuYoutubeAdmin;
      LinearLayout menuYoutubeAdmin = rootView.findViewById(id);
      if (menuYoutubeAdmin == null) {
        break missingId;
      }

      id = R.id.menuYoutubeBookmark;
      LinearLayout menuYoutubeBookmark = rootView.findViewById(id);
      if (menuYoutubeBookmark == null) {
        break missingId;
      }

      // This id must match the layout's spelling exactly, or bind throws naming it.
      id = R.id.pricacyPlicy;
      TextView pricacyPlicy = rootView.findViewById(id);
      if (pricacyPlicy == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // topBg is fetched as a plain View, so any view type in the layout satisfies this step.
      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.topNaviWidgetContainer;
      FrameLayout topNaviWidgetContainer = rootView.findViewById(id);
      if (topNaviWidgetContainer == null) {
        break missingId;
      }

      // viewPager is checked last. Reaching the return below means all twenty lookups found a
      // view.
      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and drawerLayout is that same object.
      return new SelectVideoBinding((DrawerLayout) rootView, appVersion, drawerLayout, icoNaviMain,
          leftDrawer, menuContactUs, menuHome, menuLicense, menuLogout, menuPrivacyPolicy,
          menuReview, menuShare, menuUsage, menuVersion, menuYoutubeAdmin, menuYoutubeBookmark,
          pricacyPlicy, tabLayout, toolbar, topBg, topNaviWidgetContainer, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
