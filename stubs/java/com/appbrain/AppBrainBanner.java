// Stand-in for the AppBrain SDK AppBrainBanner, not the real one: no ad server here, so it shows
// no ad, only an empty placeholder 1 dp high.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

  public AppBrainBanner(Context context) {
    super(context);
    setMinimumHeight(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)));
  }
}
