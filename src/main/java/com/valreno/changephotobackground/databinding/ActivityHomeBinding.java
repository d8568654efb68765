/*
 * View binding for the home layout. inflate builds the layout and passes its root to bind, which
 * looks up the toolbar and the select button by id and wraps them with the root. If either is
 * missing, bind throws a NullPointerException naming the first missing id. Callers read the views
 * through the public fields and set the root as the content view.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valreno.changephotobackground.R;

/**
 * Holds the root of activity_home with its toolbar and select button; both must exist or bind
 * throws.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar HomeToolbar;

  @NonNull
  public final Button SelectButton;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar HomeToolbar,
      @NonNull Button SelectButton) {
    this.rootView = rootView;
    this.HomeToolbar = HomeToolbar;
    this.SelectButton = SelectButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so with both views missing the
    // message names HomeToolbar.
    missingId: {
      id = R.id.HomeToolbar;
      Toolbar HomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (HomeToolbar == null) {
        break missingId;
      }

      id = R.id.SelectButton;
      Button SelectButton = ViewBindings.findChildViewById(rootView, id);
      if (SelectButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new ActivityHomeBinding((RelativeLayout) rootView, HomeToolbar, SelectButton);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
