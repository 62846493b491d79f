/*
 * Stand-in for MMKV (com.tencent:mmkv). The served artifact's native library (libmmkv.so, built
 * for Android: it links liblog.so) can't load on the JVM under Robolectric, so this keeps the
 * same key-value calls on one SharedPreferences file instead. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class MMKV {
  private static Context appContext;
  private static MMKV defaultInstance;

  private final SharedPreferences preferences;

  private MMKV(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /** Returns the folder the store lives in, as MMKV does. */
  public static String initialize(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }

  public static synchronized MMKV defaultMMKV() {
    if (appContext == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    if (defaultInstance == null) {
      defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }
    return defaultInstance;
  }

  public boolean encode(String key, boolean value) {
    return preferences.edit().putBoolean(key, value).commit();
  }

  public boolean encode(String key, int value) {
    return preferences.edit().putInt(key, value).commit();
  }

  public boolean encode(String key, long value) {
    return preferences.edit().putLong(key, value).commit();
  }

  public boolean encode(String key, float value) {
    return preferences.edit().putFloat(key, value).commit();
  }

  public boolean encode(String key, String value) {
    return preferences.edit().putString(key, value).commit();
  }

  public boolean encode(String key, byte[] value) {
    return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    return read(key, defaultValue, Boolean.class);
  }

  public int decodeInt(String key, int defaultValue) {
    return read(key, defaultValue, Integer.class);
  }

  public long decodeLong(String key, long defaultValue) {
    return read(key, defaultValue, Long.class);
  }

  public float decodeFloat(String key, float defaultValue) {
    return read(key, defaultValue, Float.class);
  }

  public String decodeString(String key) {
    return decodeString(key, null);
  }

  public String decodeString(String key, String defaultValue) {
    return read(key, defaultValue, String.class);
  }

  public byte[] decodeBytes(String key, byte[] defaultValue) {
    String text = decodeString(key, null);
    return text == null ? defaultValue : Base64.decode(text, Base64.NO_WRAP);
  }

  public boolean containsKey(String key) {
    return preferences.contains(key);
  }

  public void removeValueForKey(String key) {
    preferences.edit().remove(key).commit();
  }

  public void clearAll() {
    preferences.edit().clear().commit();
  }

  /** A value stored under another type reads as the default, as MMKV gives for a type mismatch. */
  private <T> T read(String key, T defaultValue, Class<T> type) {
    Object value = preferences.getAll().get(key);
    return type.isInstance(value) ? type.cast(value) : defaultValue;
  }
}
