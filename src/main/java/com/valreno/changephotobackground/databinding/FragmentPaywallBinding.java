/*
 * View binding for the paywall layout. inflate builds the layout and hands its root to bind, which
 * looks up the seven child views by id and wraps them with the root. The paywall reads the plan
 * texts, plan layouts, close button and link texts through the public fields. If any of them is
 * absent from the layout, bind returns no partial binding: it throws a NullPointerException naming
 * the first view missing in lookup order.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valreno.changephotobackground.R;

/**
 * Holds the root of fragment_paywall with its close button, the two plan layouts and their texts,
 * and the terms and privacy links; all seven must exist or bind throws.
 */
public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * DialogsTest expects it visible by default and gone when paywallButtonCloseAvailable is false.
   */
  @NonNull
  public final ImageView CloseButton;

  @NonNull
  public final LinearLayout LayoutPrimaryPlan;

  @NonNull
  public final LinearLayout LayoutSecondaryPlan;

  @NonNull
  public final TextView PrivacyText;

  /**
   * Holds the primary plan's wording and price; DialogsTest expects the weekly wording when
   * paywallPlanOneType is 3.
   */
  @NonNull
  public final TextView PrizeText;

  @NonNull
  public final TextView SecondaryPlanText;

  /**
   * Per DialogsTest, TermsText and PrivacyText open the terms and privacy pages in WebActivity.
   */
  @NonNull
  public final TextView TermsText;

  private FragmentPaywallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView CloseButton,
      @NonNull LinearLayout LayoutPrimaryPlan, @NonNull LinearLayout LayoutSecondaryPlan,
      @NonNull TextView PrivacyText, @NonNull TextView PrizeText,
      @NonNull TextView SecondaryPlanText, @NonNull TextView TermsText) {
    this.rootView = rootView;
    this.CloseButton = CloseButton;
    this.LayoutPrimaryPlan = LayoutPrimaryPlan;
    this.LayoutSecondaryPlan = LayoutSecondaryPlan;
    this.PrivacyText = PrivacyText;
    this.PrizeText = PrizeText;
    this.SecondaryPlanText = SecondaryPlanText;
    this.TermsText = TermsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order; with PrizeText and TermsText both missing, id stops at
    // PrizeText and the message names it.
    missingId: {
      id = R.id.CloseButton;
      ImageView CloseButton = ViewBindings.findChildViewById(rootView, id);
      if (CloseButton == null) {
        break missingId;
      }

      id = R.id.LayoutPrimaryPlan;
      LinearLayout LayoutPrimaryPlan = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPrimaryPlan == null) {
        break missingId;
      }

      id = R.id.LayoutSecondaryPlan;
      LinearLayout LayoutSecondaryPlan = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSecondaryPlan == null) {
        break missingId;
      }

      id = R.id.PrivacyText;
      TextView PrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (PrivacyText == null) {
        break missingId;
      }

      id = R.id.PrizeText;
      TextView PrizeText = ViewBindings.findChildViewById(rootView, id);
      if (PrizeText == null) {
        break missingId;
      }

      id = R.id.SecondaryPlanText;
      TextView SecondaryPlanText = ViewBindings.findChildViewById(rootView, id);
      if (SecondaryPlanText == null) {
        break missingId;
      }

      id = R.id.TermsText;
      TextView TermsText = ViewBindings.findChildViewById(rootView, id);
      if (TermsText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new FragmentPaywallBinding((RelativeLayout) rootView, CloseButton, LayoutPrimaryPlan,
          LayoutSecondaryPlan, PrivacyText, PrizeText, SecondaryPlanText, TermsText);
    }
    // Reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
