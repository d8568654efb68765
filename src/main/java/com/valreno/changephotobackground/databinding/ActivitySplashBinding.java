/*
 * View binding for the splash layout, which exposes only its root: inflate builds the layout,
 * optionally adds it to a parent, and bind wraps the root after a null check.
 */
package com.valreno.changephotobackground.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valreno.changephotobackground.R;

/**
 * Holds only the root of activity_splash; the layout has no child views that code looks up.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root; it is
    // added to parent afterwards when asked.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but with attachToParent true a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Nothing to look up; a root that is not a RelativeLayout throws ClassCastException.
    if (rootView == null) {
      // The explicit check raises a NullPointerException naming rootView even though the parameter
      // is marked non-null.
      throw new NullPointerException("rootView");
    }
    return new ActivitySplashBinding((RelativeLayout) rootView);
  }
}
