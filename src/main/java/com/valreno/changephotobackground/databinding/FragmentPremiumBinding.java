/*
 * Wraps the fragment_premium layout, exposing its RelativeLayout root plus a ConstraintLayout, a
 * LottieAnimationView and a TextView as typed, non-null fields. Data flows one way: either inflate
 * overload inflates the layout, then bind resolves the three children by id and builds the object.
 * Lookups run in field order, and the first child that cannot be found stops the process with a
 * NullPointerException carrying that child's resource name.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valreno.changephotobackground.R;

public final class FragmentPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout AgreeLayout;

  @NonNull
  public final LottieAnimationView PrimaryPlanAnimation;

  @NonNull
  public final TextView PrimaryPlanText;

  /**
   * Only reachable from bind, which guarantees every argument was found and is non-null.
   */
  private FragmentPremiumBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout AgreeLayout, @NonNull LottieAnimationView PrimaryPlanAnimation,
      @NonNull TextView PrimaryPlanText) {
    this.rootView = rootView;
    this.AgreeLayout = AgreeLayout;
    this.PrimaryPlanAnimation = PrimaryPlanAnimation;
    this.PrimaryPlanText = PrimaryPlanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that bind received, so it is the one a fragment would hand back
    // as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is AgreeLayout, PrimaryPlanAnimation, PrimaryPlanText; whichever is missing
    // first leaves its id in id and breaks to the throw. If only PrimaryPlanText is absent, the
    // error names PrimaryPlanText even though the other two were found.
    missingId: {
      id = R.id.AgreeLayout;
      ConstraintLayout AgreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (AgreeLayout == null) {
        break missingId;
      }

      id = R.id.PrimaryPlanAnimation;
      LottieAnimationView PrimaryPlanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryPlanAnimation == null) {
        break missingId;
      }

      id = R.id.PrimaryPlanText;
      TextView PrimaryPlanText = ViewBindings.findChildViewById(rootView, id);
      if (PrimaryPlanText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the root cast needs the layout's top
      // element to be a RelativeLayout.
      return new FragmentPremiumBinding((RelativeLayout) rootView, AgreeLayout, PrimaryPlanAnimation,
          PrimaryPlanText);
    }
    // getResourceName turns the integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
