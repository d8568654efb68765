// Stand-in for the Tenjin attribution SDK (TenjinSDK), not the real one: no attribution server
// here, so optIn and connect do nothing; the app store setting is only kept.
package com.tenjin.android;

import android.content.Context;

public class TenjinSDK {

  public enum AppStoreType {
    googleplay
  }

  private static TenjinSDK instance;

  private AppStoreType appStore;

  private TenjinSDK() {
  }

  public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
    if (instance == null) {
      // The context and key are ignored here; the SDK sends the key with its events.
      instance = new TenjinSDK();
    }
    return instance;
  }

  public AppStoreType getAppStore() {
    return appStore;
  }

  public void setAppStore(AppStoreType appStore) {
    this.appStore = appStore;
  }

  public void optIn() {
  }

  public void connect() {
  }
}
