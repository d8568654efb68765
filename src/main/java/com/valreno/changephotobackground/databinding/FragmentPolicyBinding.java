/*
 * Wraps the fragment_policy layout so callers get its RelativeLayout root and three child views as
 * typed, non-null fields. Both inflate overloads inflate the layout and hand the result to bind.
 * bind looks up each child by id in a fixed order and builds the instance only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find.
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

import com.valreno.changephotobackground.R;

public final class FragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView AgreeButton;

  @NonNull
  public final TextView ViewButton;

  @NonNull
  public final View separadorVertical1;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been checked
   * non-null.
   */
  private FragmentPolicyBinding(@NonNull RelativeLayout rootView, @NonNull TextView AgreeButton,
      @NonNull TextView ViewButton, @NonNull View separadorVertical1) {
    this.rootView = rootView;
    this.AgreeButton = AgreeButton;
    this.ViewButton = ViewButton;
    this.separadorVertical1 = separadorVertical1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so the parent only supplies layout params; the view is added by
    // hand below when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup leaves id holding that view's id and jumps past the return to the throw.
    // For example, if AgreeButton is found but ViewButton is not, id still equals R.id.ViewButton
    // when the message is built.
    missingId: {
      id = R.id.AgreeButton;
      TextView AgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (AgreeButton == null) {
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

      // The cast expects the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPolicyBinding((RelativeLayout) rootView, AgreeButton, ViewButton,
          separadorVertical1);
    }
    // Converts the numeric id into its resource name so the exception names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
