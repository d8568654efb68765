/*
 * Holds typed references to the views of the activity_result layout, so callers reach each view
 * through a field instead of repeated id lookups. Instances come only from inflate or bind.
 * inflate builds the view tree from R.layout.activity_result, optionally adds it to a parent, and
 * hands the root to bind. bind looks up every required id under that root in a fixed order, stops
 * at the first one not found and throws NullPointerException naming it; otherwise it passes the
 * root and every found view to the private constructor. The fields never change after
 * construction, and getRoot returns the same root that bind received.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valreno.changephotobackground.R;

/**
 * Implements ViewBinding so code holding only the interface can still reach the root through
 * getRoot. Each instance is an immutable holder, and the views stay reachable for as long as the
 * binding itself is referenced.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed RelativeLayout because bind casts it to that class. It is
   * private and exposed only through getRoot, so interface users and direct callers see the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name. None can be null once
   * built, because bind throws before construction if any lookup fails. A field's declared class
   * must match the class the layout uses under that id, or bind fails at the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ImageView BackgroundCloseLayout;

  @NonNull
  public final TextView BackgroundColorsTitleText;

  @NonNull
  public final AppCompatImageView BackgroundImage;

  @NonNull
  public final TextView BackgroundLandscapesTitleText;

  @NonNull
  public final RelativeLayout BackgroundLayout;

  @NonNull
  public final TextView BackgroundPatternsTitleText;

  @NonNull
  public final TextView BackgroundTitleText;

  @NonNull
  public final LinearLayoutCompat BannerLayout;

  @NonNull
  public final LinearLayoutCompat BlurLayout;

  @NonNull
  public final LinearLayoutCompat BottomLayout;

  /**
   * Typed as the platform Button, so any subclass of Button placed under this id satisfies the
   * lookup.
   */
  @NonNull
  public final Button ButtonUnlock;

  /**
   * The Color fields are in string order, so Color10 through Color16 sit between Color1 and
   * Color2. All are typed View, so any view class under these ids passes the lookup. Callers that
   * need subclass methods must cast the view themselves.
   */
  @NonNull
  public final View Color1;

  @NonNull
  public final View Color10;

  @NonNull
  public final View Color11;

  @NonNull
  public final View Color12;

  @NonNull
  public final View Color13;

  @NonNull
  public final View Color14;

  @NonNull
  public final View Color15;

  @NonNull
  public final View Color16;

  @NonNull
  public final View Color2;

  @NonNull
  public final View Color3;

  @NonNull
  public final View Color4;

  @NonNull
  public final View Color5;

  @NonNull
  public final View Color6;

  @NonNull
  public final View Color7;

  @NonNull
  public final View Color8;

  @NonNull
  public final View Color9;

  @NonNull
  public final View ColorBlack;

  @NonNull
  public final View ColorWhite;

  @NonNull
  public final NestedScrollView ContentLayout;

  @NonNull
  public final ImageView HappyImage;

  @NonNull
  public final AppBarLayout HomeAppbar;

  @NonNull
  public final TextView HomeTitle;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar. A layout that uses the
   * platform class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar HomeToolbar;

  /**
   * There are sixteen Landscape fields, numbered with a leading zero so that string order matches
   * numeric order, unlike the Color fields.
   */
  @NonNull
  public final ImageView Landscape01;

  @NonNull
  public final ImageView Landscape02;

  @NonNull
  public final ImageView Landscape03;

  @NonNull
  public final ImageView Landscape04;

  @NonNull
  public final ImageView Landscape05;

  @NonNull
  public final ImageView Landscape06;

  @NonNull
  public final ImageView Landscape07;

  @NonNull
  public final ImageView Landscape08;

  @NonNull
  public final ImageView Landscape09;

  @NonNull
  public final ImageView Landscape10;

  @NonNull
  public final ImageView Landscape11;

  @NonNull
  public final ImageView Landscape12;

  @NonNull
  public final ImageView Landscape13;

  @NonNull
  public final ImageView Landscape14;

  @NonNull
  public final ImageView Landscape15;

  @NonNull
  public final ImageView Landscape16;

  @NonNull
  public final HorizontalScrollView LayoutColors;

  @NonNull
  public final HorizontalScrollView LayoutLandscapes;

  @NonNull
  public final HorizontalScrollView LayoutPatterns;

  @NonNull
  public final FrameLayout LoadingLayout;

  @NonNull
  public final ProgressBar LoadingProgressBar;

  @NonNull
  public final TextView LoadingText;

  /**
   * There are ten Pattern fields, Pattern01 to Pattern10. Adding another needs a new field,
   * constructor parameter, assignment, lookup block and constructor argument, each placed in the
   * matching position.
   */
  @NonNull
  public final ImageView Pattern01;

  @NonNull
  public final ImageView Pattern02;

  @NonNull
  public final ImageView Pattern03;

  @NonNull
  public final ImageView Pattern04;

  @NonNull
  public final ImageView Pattern05;

  @NonNull
  public final ImageView Pattern06;

  @NonNull
  public final ImageView Pattern07;

  @NonNull
  public final ImageView Pattern08;

  @NonNull
  public final ImageView Pattern09;

  @NonNull
  public final ImageView Pattern10;

  /**
   * Typed as the platform LinearLayout, while several other containers use LinearLayoutCompat. The
   * two classes are unrelated, so changing the layout tag without changing this field breaks bind.
   */
  @NonNull
  public final LinearLayout RateLayout;

  @NonNull
  public final TextView RateText;

  @NonNull
  public final AppCompatImageView ResultImage;

  @NonNull
  public final ImageView SadImage;

  @NonNull
  public final AppCompatImageView SaveImage;

  @NonNull
  public final LinearLayoutCompat SaveLayout;

  @NonNull
  public final TextView SaveText;

  @NonNull
  public final AppCompatImageView SelectImage;

  @NonNull
  public final ConstraintLayout SelectLayout;

  @NonNull
  public final LinearLayoutCompat ShareLayout;

  /**
   * Unlike the Color fields, this is typed ImageView, so the layout must place an ImageView or a
   * subclass under this id.
   */
  @NonNull
  public final ImageView TransparentColor;

  @NonNull
  public final LinearLayoutCompat UpdateBackgroundLayout;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   * Parameters follow field declaration order, and eighteen are of type View and thirty of type
   * ImageView. Because of that, the compiler cannot catch two same-typed arguments swapped in the
   * call at the end of bind; the swap would silently bind the wrong views.
   */
  private ActivityResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView BackgroundCloseLayout, @NonNull TextView BackgroundColorsTitleText,
      @NonNull AppCompatImageView BackgroundImage,
      @NonNull TextView BackgroundLandscapesTitleText,
      @NonNull RelativeLayout BackgroundLayout, @NonNull TextView BackgroundPatternsTitleText,
      @NonNull TextView BackgroundTitleText, @NonNull LinearLayoutCompat BannerLayout,
      @NonNull LinearLayoutCompat BlurLayout, @NonNull LinearLayoutCompat BottomLayout,
      @NonNull Button ButtonUnlock, @NonNull View Color1, @NonNull View Color10,
      @NonNull View Color11, @NonNull View Color12, @NonNull View Color13, @NonNull View Color14,
      @NonNull View Color15, @NonNull View Color16, @NonNull View Color2, @NonNull View Color3,
      @NonNull View Color4, @NonNull View Color5, @NonNull View Color6, @NonNull View Color7,
      @NonNull View Color8, @NonNull View Color9, @NonNull View ColorBlack,
      @NonNull View ColorWhite, @NonNull NestedScrollView ContentLayout,
      @NonNull ImageView HappyImage, @NonNull AppBarLayout HomeAppbar,
      @NonNull TextView HomeTitle, @NonNull Toolbar HomeToolbar, @NonNull ImageView Landscape01,
      @NonNull ImageView Landscape02, @NonNull ImageView Landscape03,
      @NonNull ImageView Landscape04, @NonNull ImageView Landscape05,
      @NonNull ImageView Landscape06, @NonNull ImageView Landscape07,
      @NonNull ImageView Landscape08, @NonNull ImageView Landscape09,
      @NonNull ImageView Landscape10, @NonNull ImageView Landscape11,
      @NonNull ImageView Landscape12, @NonNull ImageView Landscape13,
      @NonNull ImageView Landscape14, @NonNull ImageView Landscape15,
      @NonNull ImageView Landscape16, @NonNull HorizontalScrollView LayoutColors,
      @NonNull HorizontalScrollView LayoutLandscapes, @NonNull HorizontalScrollView LayoutPatterns,
      @NonNull FrameLayout LoadingLayout, @NonNull ProgressBar LoadingProgressBar,
      @NonNull TextView LoadingText, @NonNull ImageView Pattern01, @NonNull ImageView Pattern02,
      @NonNull ImageView Pattern03, @NonNull ImageView Pattern04, @NonNull ImageView Pattern05,
      @NonNull ImageView Pattern06, @NonNull ImageView Pattern07, @NonNull ImageView Pattern08,
      @NonNull ImageView Pattern09, @NonNull ImageView Pattern10, @NonNull LinearLayout RateLayout,
      @NonNull TextView RateText, @NonNull AppCompatImageView ResultImage,
      @NonNull ImageView SadImage, @NonNull AppCompatImageView SaveImage,
      @NonNull LinearLayoutCompat SaveLayout, @NonNull TextView SaveText,
      @NonNull AppCompatImageView SelectImage, @NonNull ConstraintLayout SelectLayout,
      @NonNull LinearLayoutCompat ShareLayout, @NonNull ImageView TransparentColor,
      @NonNull LinearLayoutCompat UpdateBackgroundLayout) {
    // Stores a reference to the object bind cast, so getRoot and the child fields all point into
    // the same live view tree.
    this.rootView = rootView;
    this.BackgroundCloseLayout = BackgroundCloseLayout;
    this.BackgroundColorsTitleText = BackgroundColorsTitleText;
    this.BackgroundImage = BackgroundImage;
    this.BackgroundLandscapesTitleText = BackgroundLandscapesTitleText;
    this.BackgroundLayout = BackgroundLayout;
    this.BackgroundPatternsTitleText = BackgroundPatternsTitleText;
    this.BackgroundTitleText = BackgroundTitleText;
    this.BannerLayout = BannerLayout;
    this.BlurLayout = BlurLayout;
    this.BottomLayout = BottomLayout;
    this.ButtonUnlock = ButtonUnlock;
    this.Color1 = Color1;
    this.Color10 = Color10;
    this.Color11 = Color11;
    this.Color12 = Color12;
    this.Color13 = Color13;
    this.Color14 = Color14;
    this.Color15 = Color15;
    this.Color16 = Color16;
    this.Color2 = Color2;
    this.Color3 = Color3;
    this.Color4 = Color4;
    this.Color5 = Color5;
    this.Color6 = Color6;
    this.Color7 = Color7;
    this.Color8 = Color8;
    this.Color9 = Color9;
    this.ColorBlack = ColorBlack;
    this.ColorWhite = ColorWhite;
    this.ContentLayout = ContentLayout;
    this.HappyImage = HappyImage;
    this.HomeAppbar = HomeAppbar;
    this.HomeTitle = HomeTitle;
    this.HomeToolbar = HomeToolbar;
    this.Landscape01 = Landscape01;
    this.Landscape02 = Landscape02;
    this.Landscape03 = Landscape03;
    this.Landscape04 = Landscape04;
    this.Landscape05 = Landscape05;
    this.Landscape06 = Landscape06;
    this.Landscape07 = Landscape07;
    this.Landscape08 = Landscape08;
    this.Landscape09 = Landscape09;
    this.Landscape10 = Landscape10;
    this.Landscape11 = Landscape11;
    this.Landscape12 = Landscape12;
    this.Landscape13 = Landscape13;
    this.Landscape14 = Landscape14;
    this.Landscape15 = Landscape15;
    this.Landscape16 = Landscape16;
    this.LayoutColors = LayoutColors;
    this.LayoutLandscapes = LayoutLandscapes;
    this.LayoutPatterns = LayoutPatterns;
    this.LoadingLayout = LoadingLayout;
    this.LoadingProgressBar = LoadingProgressBar;
    this.LoadingText = LoadingText;
    this.Pattern01 = Pattern01;
    this.Pattern02 = Pattern02;
    this.Pattern03 = Pattern03;
    this.Pattern04 = Pattern04;
    this.Pattern05 = Pattern05;
    this.Pattern06 = Pattern06;
    this.Pattern07 = Pattern07;
    this.Pattern08 = Pattern08;
    this.Pattern09 = Pattern09;
    this.Pattern10 = Pattern10;
    this.RateLayout = RateLayout;
    this.RateText = RateText;
    this.ResultImage = ResultImage;
    this.SadImage = SadImage;
    this.SaveImage = SaveImage;
    this.SaveLayout = SaveLayout;
    this.SaveText = SaveText;
    this.SelectImage = SelectImage;
    this.SelectLayout = SelectLayout;
    this.ShareLayout = ShareLayout;
    this.TransparentColor = TransparentColor;
    this.UpdateBackgroundLayout = UpdateBackgroundLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout's
   * root class without casting. Every call returns the one stored root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. With a null parent the inflater has no container to build
   * LayoutParams from, so the root's layout_ attributes have no effect until the root is added to
   * some parent.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the attach step
   * calls a method on it.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, whatever the flag says. That way the call returns
    // the layout's own root rather than parent, which may hold other children and is not what bind
    // needs. Because parent is passed, the root still receives LayoutParams generated by parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      // Attached here instead of by the inflater, so the returned root stays the layout root in
      // both cases.
      parent.addView(root);
    }
    // Binding runs after attaching. If a required id is absent, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. rootView must be a RelativeLayout whose
   * descendants carry every required id, or this method throws.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call. Success returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups run in the same string order as the fields, and the first absent id ends the scan.
      // For example, with both BackgroundCloseLayout and SaveText absent, only
      // BackgroundCloseLayout is reported.
      id = R.id.BackgroundCloseLayout;
      // findChildViewById searches among rootView's descendants and returns the view typed by the
      // assignment target. A view of another class under this id throws ClassCastException at this
      // assignment, which is not caught here and propagates out of bind.
      ImageView BackgroundCloseLayout = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant has this id. No field is optional, so one absent view fails the
      // whole binding.
      if (BackgroundCloseLayout == null) {
        break missingId;
      }

      id = R.id.BackgroundColorsTitleText;
      TextView BackgroundColorsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundColorsTitleText == null) {
        break missingId;
      }

      id = R.id.BackgroundImage;
      AppCompatImageView BackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundImage == null) {
        break missingId;
      }

      id = R.id.BackgroundLandscapesTitleText;
      TextView BackgroundLandscapesTitleText = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundLandscapesTitleText == null) {
        break missingId;
      }

      id = R.id.BackgroundLayout;
      RelativeLayout BackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundLayout == null) {
        break missingId;
      }

      id = R.id.BackgroundPatternsTitleText;
      TextView BackgroundPatternsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundPatternsTitleText == null) {
        break missingId;
      }

      id = R.id.BackgroundTitleText;
      TextView BackgroundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (BackgroundTitleText == null) {
        break missingId;
      }

      id = R.id.BannerLayout;
      LinearLayoutCompat BannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (BannerLayout == null) {
        break missingId;
      }

      id = R.id.BlurLayout;
      LinearLayoutCompat BlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (BlurLayout == null) {
        break missingId;
      }

      id = R.id.BottomLayout;
      LinearLayoutCompat BottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (BottomLayout == null) {
        break missingId;
      }

      id = R.id.ButtonUnlock;
      Button ButtonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ButtonUnlock == null) {
        break missingId;
      }

      // The target type is View, so the only way the Color lookups can fail is absence; a class
      // mismatch is impossible here.
      id = R.id.Color1;
      View Color1 = ViewBindings.findChildViewById(rootView, id);
      if (Color1 == null) {
        break missingId;
      }

      // Color10 is looked up before Color2 because the order is by string. Reordering these blocks
      // changes only which id gets reported when several are absent.
      id = R.id.Color10;
      View Color10 = ViewBindings.findChildViewById(rootView, id);
      if (Color10 == null) {
        break missingId;
      }

      id = R.id.Color11;
      View Color11 = ViewBindings.findChildViewById(rootView, id);
      if (Color11 == null) {
        break missingId;
      }

      id = R.id.Color12;
      View Color12 = ViewBindings.findChildViewById(rootView, id);
      if (Color12 == null) {
        break missingId;
      }

      id = R.id.Color13;
      View Color13 = ViewBindings.findChildViewById(rootView, id);
      if (Color13 == null) {
        break missingId;
      }

      id = R.id.Color14;
      View Color14 = ViewBindings.findChildViewById(rootView, id);
      if (Color14 == null) {
        break missingId;
      }

      id = R.id.Color15;
      View Color15 = ViewBindings.findChildViewById(rootView, id);
      if (Color15 == null) {
        break missingId;
      }

      id = R.id.Color16;
      View Color16 = ViewBindings.findChildViewById(rootView, id);
      if (Color16 == null) {
        break missingId;
      }

      id = R.id.Color2;
      View Color2 = ViewBindings.findChildViewById(rootView, id);
      if (Color2 == null) {
        break missingId;
      }

      id = R.id.Color3;
      View Color3 = ViewBindings.findChildViewById(rootView, id);
      if (Color3 == null) {
        break missingId;
      }

      id = R.id.Color4;
      View Color4 = ViewBindings.findChildViewById(rootView, id);
      if (Color4 == null) {
        break missingId;
      }

      id = R.id.Color5;
      View Color5 = ViewBindings.findChildViewById(rootView, id);
      if (Color5 == null) {
        break missingId;
      }

      id = R.id.Color6;
      View Color6 = ViewBindings.findChildViewById(rootView, id);
      if (Color6 == null) {
        break missingId;
      }

      id = R.id.Color7;
      View Color7 = ViewBindings.findChildViewById(rootView, id);
      if (Color7 == null) {
        break missingId;
      }

      id = R.id.Color8;
      View Color8 = ViewBindings.findChildViewById(rootView, id);
      if (Color8 == null) {
        break missingId;
      }

      id = R.id.Color9;
      View Color9 = ViewBindings.findChildViewById(rootView, id);
      if (Color9 == null) {
        break missingId;
      }

      id = R.id.ColorBlack;
      View ColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (ColorBlack == null) {
        break missingId;
      }

      id = R.id.ColorWhite;
      View ColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (ColorWhite == null) {
        break missingId;
      }

      // NestedScrollView comes from androidx.core. A plain ScrollView under this id is a different
      // class and fails the assignment.
      id = R.id.ContentLayout;
      NestedScrollView ContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ContentLayout == null) {
        break missingId;
      }

      id = R.id.HappyImage;
      ImageView HappyImage = ViewBindings.findChildViewById(rootView, id);
      if (HappyImage == null) {
        break missingId;
      }

      id = R.id.HomeAppbar;
      AppBarLayout HomeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (HomeAppbar == null) {
        break missingId;
      }

      id = R.id.HomeTitle;
      TextView HomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (HomeTitle == null) {
        break missingId;
      }

      // With a platform Toolbar in the layout, the failure here is ClassCastException rather than
      // the missing-id exception below, so the error message will not name this id.
      id = R.id.HomeToolbar;
      Toolbar HomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (HomeToolbar == null) {
        break missingId;
      }

      // The sixteen Landscape lookups run back to back in numeric order, because the leading zero
      // makes string order and numeric order agree.
      id = R.id.Landscape01;
      ImageView Landscape01 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape01 == null) {
        break missingId;
      }

      id = R.id.Landscape02;
      ImageView Landscape02 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape02 == null) {
        break missingId;
      }

      id = R.id.Landscape03;
      ImageView Landscape03 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape03 == null) {
        break missingId;
      }

      id = R.id.Landscape04;
      ImageView Landscape04 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape04 == null) {
        break missingId;
      }

      id = R.id.Landscape05;
      ImageView Landscape05 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape05 == null) {
        break missingId;
      }

      id = R.id.Landscape06;
      ImageView Landscape06 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape06 == null) {
        break missingId;
      }

      id = R.id.Landscape07;
      ImageView Landscape07 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape07 == null) {
        break missingId;
      }

      id = R.id.Landscape08;
      ImageView Landscape08 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape08 == null) {
        break missingId;
      }

      id = R.id.Landscape09;
      ImageView Landscape09 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape09 == null) {
        break missingId;
      }

      id = R.id.Landscape10;
      ImageView Landscape10 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape10 == null) {
        break missingId;
      }

      id = R.id.Landscape11;
      ImageView Landscape11 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape11 == null) {
        break missingId;
      }

      id = R.id.Landscape12;
      ImageView Landscape12 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape12 == null) {
        break missingId;
      }

      id = R.id.Landscape13;
      ImageView Landscape13 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape13 == null) {
        break missingId;
      }

      id = R.id.Landscape14;
      ImageView Landscape14 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape14 == null) {
        break missingId;
      }

      id = R.id.Landscape15;
      ImageView Landscape15 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape15 == null) {
        break missingId;
      }

      id = R.id.Landscape16;
      ImageView Landscape16 = ViewBindings.findChildViewById(rootView, id);
      if (Landscape16 == null) {
        break missingId;
      }

      // The scroll containers are looked up as well as the items inside them. Each lookup searches
      // the whole subtree, so nested items are found without going through these containers.
      id = R.id.LayoutColors;
      HorizontalScrollView LayoutColors = ViewBindings.findChildViewById(rootView, id);
      if (LayoutColors == null) {
        break missingId;
      }

      id = R.id.LayoutLandscapes;
      HorizontalScrollView LayoutLandscapes = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLandscapes == null) {
        break missingId;
      }

      id = R.id.LayoutPatterns;
      HorizontalScrollView LayoutPatterns = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPatterns == null) {
        break missingId;
      }

      id = R.id.LoadingLayout;
      FrameLayout LoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (LoadingLayout == null) {
        break missingId;
      }

      id = R.id.LoadingProgressBar;
      ProgressBar LoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (LoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.LoadingText;
      TextView LoadingText = ViewBindings.findChildViewById(rootView, id);
      if (LoadingText == null) {
        break missingId;
      }

      id = R.id.Pattern01;
      ImageView Pattern01 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern01 == null) {
        break missingId;
      }

      id = R.id.Pattern02;
      ImageView Pattern02 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern02 == null) {
        break missingId;
      }

      id = R.id.Pattern03;
      ImageView Pattern03 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern03 == null) {
        break missingId;
      }

      id = R.id.Pattern04;
      ImageView Pattern04 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern04 == null) {
        break missingId;
      }

      id = R.id.Pattern05;
      ImageView Pattern05 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern05 == null) {
        break missingId;
      }

      id = R.id.Pattern06;
      ImageView Pattern06 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern06 == null) {
        break missingId;
      }

      id = R.id.Pattern07;
      ImageView Pattern07 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern07 == null) {
        break missingId;
      }

      id = R.id.Pattern08;
      ImageView Pattern08 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern08 == null) {
        break missingId;
      }

      id = R.id.Pattern09;
      ImageView Pattern09 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern09 == null) {
        break missingId;
      }

      id = R.id.Pattern10;
      ImageView Pattern10 = ViewBindings.findChildViewById(rootView, id);
      if (Pattern10 == null) {
        break missingId;
      }

      id = R.id.RateLayout;
      LinearLayout RateLayout = ViewBindings.findChildViewById(rootView, id);
      if (RateLayout == null) {
        break missingId;
      }

      id = R.id.RateText;
      TextView RateText = ViewBindings.findChildViewById(rootView, id);
      if (RateText == null) {
        break missingId;
      }

      // An AppCompatImageView target accepts only that class or its subclasses, so a plain
      // ImageView under this id fails here.
      id = R.id.ResultImage;
      AppCompatImageView ResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ResultImage == null) {
        break missingId;
      }

      id = R.id.SadImage;
      ImageView SadImage = ViewBindings.findChildViewById(rootView, id);
      if (SadImage == null) {
        break missingId;
      }

      id = R.id.SaveImage;
      AppCompatImageView SaveImage = ViewBindings.findChildViewById(rootView, id);
      if (SaveImage == null) {
        break missingId;
      }

      id = R.id.SaveLayout;
      LinearLayoutCompat SaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (SaveLayout == null) {
        break missingId;
      }

      id = R.id.SaveText;
      TextView SaveText = ViewBindings.findChildViewById(rootView, id);
      if (SaveText == null) {
        break missingId;
      }

      id = R.id.SelectImage;
      AppCompatImageView SelectImage = ViewBindings.findChildViewById(rootView, id);
      if (SelectImage == null) {
        break missingId;
      }

      id = R.id.SelectLayout;
      ConstraintLayout SelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (SelectLayout == null) {
        break missingId;
      }

      id = R.id.ShareLayout;
      LinearLayoutCompat ShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (ShareLayout == null) {
        break missingId;
      }

      id = R.id.TransparentColor;
      ImageView TransparentColor = ViewBindings.findChildViewById(rootView, id);
      if (TransparentColor == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found
      // with a matching class.
      id = R.id.UpdateBackgroundLayout;
      LinearLayoutCompat UpdateBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (UpdateBackgroundLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. A root of another class
      // therefore passes every lookup, then throws ClassCastException here instead of the
      // missing-id error. Arguments must stay in parameter order.
      return new ActivityResultBinding((RelativeLayout) rootView, BackgroundCloseLayout,
          BackgroundColorsTitleText, BackgroundImage, BackgroundLandscapesTitleText,
          BackgroundLayout, BackgroundPatternsTitleText, BackgroundTitleText, BannerLayout,
          BlurLayout, BottomLayout, ButtonUnlock, Color1, Color10, Color11, Color12, Color13,
          Color14, Color15, Color16, Color2, Color3, Color4, Color5, Color6, Color7, Color8, Color9,
          ColorBlack, ColorWhite, ContentLayout, HappyImage, HomeAppbar, HomeTitle, HomeToolbar,
          Landscape01, Landscape02, Landscape03, Landscape04, Landscape05, Landscape06, Landscape07,
          Landscape08, Landscape09, Landscape10, Landscape11, Landscape12, Landscape13, Landscape14,
          Landscape15, Landscape16, LayoutColors, LayoutLandscapes, LayoutPatterns, LoadingLayout,
          LoadingProgressBar, LoadingText, Pattern01, Pattern02, Pattern03, Pattern04, Pattern05,
          Pattern06, Pattern07, Pattern08, Pattern09, Pattern10, RateLayout, RateText, ResultImage,
          SadImage, SaveImage, SaveLayout, SaveText, SelectImage, SelectLayout, ShareLayout,
          TransparentColor, UpdateBackgroundLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a failed SaveText lookup gives a name ending in id/SaveText
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception signals that a required view is absent. Callers of inflate and bind
    // are not forced to handle it, so it propagates to wherever the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
