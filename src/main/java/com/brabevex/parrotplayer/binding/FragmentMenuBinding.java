/*
 * Binds the menu screen layout, whose root is a ScrollView holding a main container, a user info
 * block with name, email and image, and a column of MenuView entries. inflate builds
 * R.layout.fragment_menu and passes its root to bind. bind resolves every child by id in a fixed
 * order and builds one object with public final fields, so a fragment can reach any entry after a
 * single lookup pass. Any missing child aborts the whole binding with an exception, so a partly
 * bound menu is never returned.
 */
package com.brabevex.parrotplayer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brabevex.parrotplayer.R;
import com.brabevex.parrotplayer.menu.MenuView;

/**
 * A view binding for the layout resource: R.layout.fragment_menu.
 */
public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public scrollView
   * field.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Each MenuView field is a view from the menu package; this class only stores the reference and
   * does not configure it.
   */
  @NonNull
  public final MenuView menuContactUs;

  @NonNull
  public final MenuView menuLanguageSelection;

  @NonNull
  public final MenuView menuLicense;

  @NonNull
  public final MenuView menuLogout;

  @NonNull
  public final MenuView menuPremium;

  @NonNull
  public final MenuView menuPrivacyPolicy;

  @NonNull
  public final MenuView menuRemoteConfig;

  @NonNull
  public final MenuView menuReview;

  @NonNull
  public final MenuView menuShare;

  @NonNull
  public final MenuView menuTheme;

  @NonNull
  public final MenuView menuUsage;

  @NonNull
  public final MenuView menuVersion;

  @NonNull
  public final MenuView menuYoutubeAdmin;

  /**
   * Not looked up by id: bind casts the root itself into this field, so scrollView and getRoot()
   * return the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final TextView userName;

  /**
   * Private so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private FragmentMenuBinding(@NonNull ScrollView rootView, @NonNull LinearLayout mainContainer,
      @NonNull MenuView menuContactUs, @NonNull MenuView menuLanguageSelection,
      @NonNull MenuView menuLicense, @NonNull MenuView menuLogout, @NonNull MenuView menuPremium,
      @NonNull MenuView menuPrivacyPolicy, @NonNull MenuView menuRemoteConfig,
      @NonNull MenuView menuReview, @NonNull MenuView menuShare, @NonNull MenuView menuTheme,
      @NonNull MenuView menuUsage, @NonNull MenuView menuVersion,
      @NonNull MenuView menuYoutubeAdmin, @NonNull ScrollView scrollView,
      @NonNull TextView userEmail, @NonNull ImageView userImage,
      @NonNull LinearLayout userInfoLayout, @NonNull TextView userName) {
    this.root = rootView;
    this.mainContainer = mainContainer;
    this.menuContactUs = menuContactUs;
    this.menuLanguageSelection = menuLanguageSelection;
    this.menuLicense = menuLicense;
    this.menuLogout = menuLogout;
    this.menuPremium = menuPremium;
    this.menuPrivacyPolicy = menuPrivacyPolicy;
    this.menuRemoteConfig = menuRemoteConfig;
    this.menuReview = menuReview;
    this.menuShare = menuShare;
    this.menuTheme = menuTheme;
    this.menuUsage = menuUsage;
    this.menuVersion = menuVersion;
    this.menuYoutubeAdmin = menuYoutubeAdmin;
    this.scrollView = scrollView;
    this.userEmail = userEmail;
    this.userImage = userImage;
    this.userInfoLayout = userInfoLayout;
    this.userName = userName;
  }

  /**
   * Satisfies ViewBinding; the returned ScrollView is the top of the whole menu tree, including
   * every field above.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the ScrollView root rather than parent;
    // parent is only used to build layout params.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // Attaching is done here instead of by the inflater so that bind always gets the inflated
    // root; with attachToParent false the caller adds the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      // Lookups follow the order below, so the exception names the earliest absent id; for
      // example, if both menuShare and userName are missing, the message names menuShare.
      id = R.id.mainContainer;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth under the ScrollView.
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.menuContactUs;
      MenuView menuContactUs = rootView.findViewById(id);
      if (menuContactUs == null) {
        break missingId;
      }

      id = R.id.menuLanguageSelection;
      MenuView menuLanguageSelection = rootView.findViewById(id);
      if (menuLanguageSelection == null) {
        break missingId;
      }

      id = R.id.menuLicense;
      MenuView menuLicense = rootView.findViewById(id);
      if (menuLicense == null) {
        break missingId;
      }

      id = R.id.menuLogout;
      MenuView menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menuPremium;
      MenuView menuPremium = rootView.findViewById(id);
      if (menuPremium == null) {
        break missingId;
      }

      id = R.id.menuPrivacyPolicy;
      MenuView menuPrivacyPolicy = rootView.findViewById(id);
      if (menuPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.menuRemoteConfig;
      MenuView menuRemoteConfig = rootView.findViewById(id);
      if (menuRemoteConfig == null) {
        break missingId;
      }

      id = R.id.menuReview;
      MenuView menuReview = rootView.findViewById(id);
      if (menuReview == null) {
        break missingId;
      }

      id = R.id.menuShare;
      MenuView menuShare = rootView.findViewById(id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menuTheme;
      MenuView menuTheme = rootView.findViewById(id);
      if (menuTheme == null) {
        break missingId;
      }

      id = R.id.menuUsage;
      MenuView menuUsage = rootView.findViewById(id);
      if (menuUsage == null) {
        break missingId;
      }

      id = R.id.menuVersion;
      MenuView menuVersion = rootView.findViewById(id);
      if (menuVersion == null) {
        break missingId;
      }

      id = R.id.menuYoutubeAdmin;
      MenuView menuYoutubeAdmin = rootView.findViewById(id);
      if (menuYoutubeAdmin == null) {
        break missingId;
      }

      // This cast throws ClassCastException, rather than the missing-view exception, when the
      // layout root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.userEmail;
      TextView userEmail = rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter list exactly, since many
      // parameters share the MenuView type and a swap would still compile.
      return new FragmentMenuBinding((ScrollView) rootView, mainContainer, menuContactUs,
          menuLanguageSelection, menuLicense, menuLogout, menuPremium, menuPrivacyPolicy,
          menuRemoteConfig, menuReview, menuShare, menuTheme, menuUsage, menuVersion,
          menuYoutubeAdmin, scrollView, userEmail, userImage, userInfoLayout, userName);
    }
    // Only reached by a break out of the block, so id holds the lookup that returned null;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
