/*
 * Keeps the app's persistent settings and counters in one private SharedPreferences file, one key
 * per value, with the remote configuration stored as a single Gson JSON string. getInstance hands
 * out one LocalData per application context. Every getter reads straight from the preferences, so
 * a value written through any path is seen on the next read. Setters and incrementers write with
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 * The subscription product list lives only in the instance field and is lost whenever a new
 * instance replaces the old one.
 */
package com.valreno.changephotobackground.business.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.revenuecat.purchases.Package;
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration;

import java.util.List;

/**
 * The app's local state, kept in SharedPreferences. The subscription products are held in memory
 * only, and stay null until they have been fetched.
 */
public final class LocalData {
  /**
   * Name of the preferences file; renaming it or any key below leaves previously saved values
   * unread, so they fall back to their defaults.
   */
  private static final String PREFERENCES = "background_changer";
  private static final String CONFIGURATION = "configuration";
  private static final String PREMIUM = "premium";
  private static final String PAYWALL_SHOW_IN_SESSION = "paywall_show_in_session";
  private static final String BACKGROUND_REMOVED_IN_DAY = "background_removed_in_day";
  private static final String DAILY_LAST_DATE = "daily_last_date";
  private static final String APP_OPENS = "app_opens";
  private static final String POLICY_AGREE = "policy_agree";
  private static final String RATE_DONE = "rate_done";
  private static final String CONFETTI_DONE = "confetti_done";
  private static final String NAVIGATIONS = "navigations";
  private static final String DOWNLOADS = "downloads";

  private static LocalData instance;

  private final Context appContext;
  private final SharedPreferences preferences;
  private final Gson gson = new Gson();
  /**
   * Not persisted: it is null after process start and again after getInstance swaps in a new
   * instance for another application context.
   */
  private List<Package> subscriptionProducts;

  private LocalData(Context context) {
    appContext = context.getApplicationContext();
    preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  /**
   * One instance per application; a null context returns the current one.
   */
  public static synchronized LocalData getInstance(@Nullable Context context) {
    // The instance is rebuilt whenever the application context differs, as with a fresh test
    // application, and that also drops the cached subscription products. A null context before any
    // instance exists creates nothing and returns null.
    if (context != null && (instance == null || instance.appContext != context.getApplicationContext())) {
      instance = new LocalData(context);
    }
    return instance;
  }

  public BackgroundChangerConfiguration getConfiguration() {
    String json = preferences.getString(CONFIGURATION, null);
    // A missing key yields a fresh default configuration. Each call parses a new object, so
    // changes to the returned object are not saved until it is passed to setConfiguration.
    return json == null ? new BackgroundChangerConfiguration() : gson.fromJson(json, BackgroundChangerConfiguration.class);
  }

  public void setConfiguration(BackgroundChangerConfiguration configuration) {
    preferences.edit().putString(CONFIGURATION, gson.toJson(configuration)).apply();
  }

  public boolean getIsPremium() {
    return preferences.getBoolean(PREMIUM, false);
  }

  public void setIsPremium(boolean premium) {
    preferences.edit().putBoolean(PREMIUM, premium).apply();
  }

  public boolean getPaywallShowInSession() {
    return preferences.getBoolean(PAYWALL_SHOW_IN_SESSION, false);
  }

  public void setPaywallShowInSession(boolean shown) {
    preferences.edit().putBoolean(PAYWALL_SHOW_IN_SESSION, shown).apply();
  }

  public int getBackgroundRemovedInDay() {
    return preferences.getInt(BACKGROUND_REMOVED_IN_DAY, 0);
  }

  public void setBackgroundRemovedInDay(int count) {
    preferences.edit().putInt(BACKGROUND_REMOVED_IN_DAY, count).apply();
  }

  public void incrementBackgroundRemovedInDay() {
    // Reads the count and writes it back one higher: a stored 2 becomes 3, and a missing key
    // counts as 0, so the first increment stores 1.
    setBackgroundRemovedInDay(getBackgroundRemovedInDay() + 1);
  }

  public long getDailyLastDate() {
    return preferences.getLong(DAILY_LAST_DATE, 0L);
  }

  public void setDailyLastDate(long time) {
    preferences.edit().putLong(DAILY_LAST_DATE, time).apply();
  }

  public int getAppOpens() {
    return preferences.getInt(APP_OPENS, 0);
  }

  public void incrementAppOpens() {
    preferences.edit().putInt(APP_OPENS, getAppOpens() + 1).apply();
  }

  public boolean getPolicyAgree() {
    return preferences.getBoolean(POLICY_AGREE, false);
  }

  public void setPolicyAgree(boolean agree) {
    preferences.edit().putBoolean(POLICY_AGREE, agree).apply();
  }

  public boolean getRateDone() {
    return preferences.getBoolean(RATE_DONE, false);
  }

  public void setRateDone(boolean done) {
    preferences.edit().putBoolean(RATE_DONE, done).apply();
  }

  public boolean getConfettiDone() {
    return preferences.getBoolean(CONFETTI_DONE, false);
  }

  public void setConfettiDone(boolean done) {
    preferences.edit().putBoolean(CONFETTI_DONE, done).apply();
  }

  public int getNavigations() {
    return preferences.getInt(NAVIGATIONS, 0);
  }

  public void incrementNavigations() {
    preferences.edit().putInt(NAVIGATIONS, getNavigations() + 1).apply();
  }

  public int getDownloads() {
    return preferences.getInt(DOWNLOADS, 0);
  }

  public void incrementDownloads() {
    preferences.edit().putInt(DOWNLOADS, getDownloads() + 1).apply();
  }

  @Nullable
  public List<Package> getSubscriptionProducts() {
    return subscriptionProducts;
  }

  public void setSubscriptionProducts(@Nullable List<Package> products) {
    subscriptionProducts = products;
  }
}
