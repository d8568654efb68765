/*
 * View binding for the web page layout. inflate builds the layout and hands its root to bind,
 * which finds the header toolbar and the web view by id and wraps them with the root. A missing
 * view raises a NullPointerException naming its resource. Callers then reach the views through the
 * public fields.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valreno.changephotobackground.R;

/**
 * Holds the root of activity_web with its toolbar and web view; both must exist or bind throws.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar HeaderToolbar;

  @NonNull
  public final WebView WebView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull Toolbar HeaderToolbar,
      @NonNull WebView WebView) {
    this.rootView = rootView;
    this.HeaderToolbar = HeaderToolbar;
    this.WebView = WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checked in field order, so when both are missing the message names HeaderToolbar.
    missingId: {
      id = R.id.HeaderToolbar;
      Toolbar HeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (HeaderToolbar == null) {
        break missingId;
      }

      id = R.id.WebView;
      WebView WebView = ViewBindings.findChildViewById(rootView, id);
      if (WebView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, HeaderToolbar, WebView);
    }
    // id holds the id whose lookup failed, since each assignment comes before its lookup;
    // getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
