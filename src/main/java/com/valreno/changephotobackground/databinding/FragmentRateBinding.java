/*
 * Wraps the fragment_rate layout, exposing its RelativeLayout root and four children (two
 * TextViews, a LottieAnimationView and a plain View) as typed, non-null fields. The inflate
 * overloads inflate the layout and delegate to bind, which locates each child by id in a fixed
 * sequence. Only when all four are found is an instance created; the first missing one aborts with
 * a NullPointerException whose message carries that view's resource name.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valreno.changephotobackground.R;

public final class FragmentRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AgreeButton;

  @NonNull
  public final LottieAnimationView RateAnimation;

  @NonNull
  public final TextView ViewButton;

  @NonNull
  public final View separadorVertical1;

  /**
   * Private constructor: instances exist only after bind has found all four child views.
   */
  private FragmentRateBinding(@NonNull RelativeLayout rootView, @NonNull TextView AgreeButton,
      @NonNull LottieAnimationView RateAnimation, @NonNull TextView ViewButton,
      @NonNull View separadorVertical1) {
    this.rootView = rootView;
    this.AgreeButton = AgreeButton;
    this.RateAnimation = RateAnimation;
    this.ViewButton = ViewButton;
    this.separadorVertical1 = separadorVertical1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the root view passed to bind, so callers can attach or return it.
    return rootView;
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout params; addView below does the
    // attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Four lookups in order: AgreeButton, RateAnimation, ViewButton, separadorVertical1. Each is
    // reached only if the ones before it succeeded, so the id left in id is always that of the
    // first missing view. For instance, with RateAnimation absent, ViewButton and
    // separadorVertical1 are never searched and the error names RateAnimation.
    missingId: {
      id = R.id.AgreeButton;
      TextView AgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (AgreeButton == null) {
        break missingId;
      }

      id = R.id.RateAnimation;
      LottieAnimationView RateAnimation = ViewBindings.findChildViewById(rootView, id);
      if (RateAnimation == null) {
        break missingId;
      }

      id = R.id.ViewButton;
      TextView ViewButton = ViewBindings.findChildViewById(rootView, id);
      if (ViewButton == null) {
        break missingId;
      }

      id = R.id.separador_vertical1;
      View separadorVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (separadorVertical1 == null) {
        break missingId;
      }

      // All four views were found; the cast requires the inflated root to be a RelativeLayout.
      return new FragmentRateBinding((RelativeLayout) rootView, AgreeButton, RateAnimation,
          ViewButton, separadorVertical1);
    }
    // Maps the failing integer id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
