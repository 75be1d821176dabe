/*
 * Wraps Android SharedPreferences in static helpers that read, write and remove values in named
 * preferences files, and keeps a soft-referenced in-memory map of file name to key and value.
 * Typed getters go through get, which checks that map first and otherwise reads the stored value
 * by the requested type through readTypedValue, then caches it. The text form is parsed, and the
 * caller's default is returned when the value is absent or unparsable. save writes only when the
 * value differs from the cached one, while remove and clear drop the matching cache entries after
 * editing storage. The cache is one static field shared by every caller, and only save is
 * synchronized.
 */
package com.iap.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class PreferencesManager {
   // In-memory copy of read and saved values: preferences file name -> (key -> value)
   private static SoftReference<Map<String, Map<String, Object>>> cache;
   public static final String DATA_TYPE_BOOLEAN = "boolean";
   public static final String DATA_TYPE_FLOAT = "float";
   public static final String DATA_TYPE_INT = "int";
   public static final String DATA_TYPE_LONG = "long";
   public static final String DATA_TYPE_STRING = "string";
   /**
    * The typed getters treat this exact text as absent, so a stored or cached string "null" yields
    * the caller's default rather than the word itself.
    */
   public static final String NULL_STRING = "null";

   /**
    * apply writes asynchronously on API 9 and later, and commit writes synchronously before that.
    * This file's cache map is emptied afterwards, so later reads go back to storage.
    */
   public static void clear(Context context, String name) {
      SharedPreferences.Editor editor = getPreferences(context, name).edit();
      editor.clear();
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
         editor.apply();
      } else {
         editor.commit();
      }

      clearCachedValues(name);
   }

   /**
    * Returns false when the context is null, because getPreferences then yields null.
    */
   public static boolean contains(Context context, String name, String key) {
      SharedPreferences preferences = getPreferences(context, name);
      return preferences == null?false:preferences.contains(key);
   }

   /**
    * A cache hit returns its String.valueOf form without checking the requested type. On a miss,
    * an int stored as 5 comes back as "5" and is cached as Integer 5. When the key is absent or
    * the type is unknown, any stale cache entry is removed and null is returned.
    */
   public static String get(Context context, String name, String key, String type) {
      Object cached = getCachedValue(name, key);
      String result;
      if(cached != null) {
         result = String.valueOf(cached);
      } else {
         Object stored = readTypedValue(context, name, key, type);
         if(stored != null) {
            putCachedValue(name, key, stored);
            result = String.valueOf(stored);
         } else {
            removeCachedValue(name, key);
            result = null;
         }
      }

      return result;
   }

   /**
    * Reads storage directly, bypassing the cache, and returns null for a null context.
    */
   public static Map<String, ?> getAll(Context context, String name) {
      SharedPreferences preferences = getPreferences(context, name);
      return preferences == null?null:preferences.getAll();
   }

   /**
    * Boolean.parseBoolean does not throw: "TRUE" gives true, and any text other than "true"
    * ignoring case gives false.
    */
   public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
      String text = get(context, name, key, DATA_TYPE_BOOLEAN);
      boolean result;
      if(text != null && !text.equals(NULL_STRING)) {
         try {
            result = Boolean.parseBoolean(text);
         } catch (Throwable e) {
            e.printStackTrace();
            result = defaultValue;
         }
      } else {
         result = defaultValue;
      }

      return result;
   }

   public static float getFloat(Context context, String name, String key, float defaultValue) {
      String text = get(context, name, key, DATA_TYPE_FLOAT);
      float result;
      if(text != null && !text.equals(NULL_STRING)) {
         try {
            result = Float.parseFloat(text);
         } catch (Throwable e) {
            e.printStackTrace();
            result = defaultValue;
         }
      } else {
         result = defaultValue;
      }

      return result;
   }

   /**
    * For example, "12" parses to 12. If the same key was cached as Float 1.5, the text "1.5" makes
    * parseInt throw NumberFormatException, and the default is returned.
    */
   public static int getInt(Context context, String name, String key, int defaultValue) {
      String text = get(context, name, key, DATA_TYPE_INT);
      int result;
      if(text != null && !text.equals(NULL_STRING)) {
         try {
            result = Integer.parseInt(text);
         } catch (Throwable e) {
            e.printStackTrace();
            result = defaultValue;
         }
      } else {
         result = defaultValue;
      }

      return result;
   }

   public static long getLong(Context context, String name, String key, long defaultValue) {
      String text = get(context, name, key, DATA_TYPE_LONG);
      long result;
      if(text != null && !text.equals(NULL_STRING)) {
         try {
            result = Long.parseLong(text);
         } catch (Throwable e) {
            e.printStackTrace();
            result = defaultValue;
         }
      } else {
         result = defaultValue;
      }

      return result;
   }

   /**
    * Unlike the numeric getters, no parsing is needed, so only the null and "null" cases fall back
    * to the default.
    */
   public static String getString(Context context, String name, String key, String defaultValue) {
      String text = get(context, name, key, DATA_TYPE_STRING);
      if(text == null || text.equals(NULL_STRING)) {
         text = defaultValue;
      }

      return text;
   }

   /**
    * Storage is edited before the cache entry is dropped. With a null context, neither storage nor
    * cache is touched.
    */
   public static void remove(Context context, String name, String key) {
      SharedPreferences preferences = getPreferences(context, name);
      if(preferences != null) {
         SharedPreferences.Editor editor = preferences.edit();
         editor.remove(key);
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
         } else {
            editor.commit();
         }

         removeCachedValue(name, key);
      }
   }

   /**
    * Skipping the write when the value equals the cached one means repeated saves of the same
    * value do not touch storage. A value never cached, or evicted from the cache, is always
    * written.
    */
   public static synchronized <T> void save(Context context, String name, String key, T value) {
      SharedPreferences preferences = getPreferences(context, name);
      if(preferences != null && !value.equals(getCachedValue(name, key))) {
         SharedPreferences.Editor editor = preferences.edit();
         if(value instanceof Boolean) {
            editor.putBoolean(key, (Boolean)value);
         } else if(value instanceof String) {
            editor.putString(key, (String)value);
         } else if(value instanceof Integer) {
            editor.putInt(key, (Integer)value);
         } else if(value instanceof Long) {
            editor.putLong(key, (Long)value);
         } else if(value instanceof Float) {
            editor.putFloat(key, (Float)value);
         }

         // commit is synchronous, so the value is on disk before the cache is updated to match it.
         editor.commit();
         putCachedValue(name, key, value);
      }
   }

   /**
    * Called only after readTypedValue has confirmed that the key exists, so the default is
    * returned only when the context is null.
    */
   private static float readFloatPref(Context context, String name, String key, float defaultValue) {
      SharedPreferences preferences = getPreferences(context, name);
      float result;
      if(preferences == null) {
         result = defaultValue;
      } else {
         result = preferences.getFloat(key, defaultValue);
      }

      return result;
   }

   private static int readIntPref(Context context, String name, String key, int defaultValue) {
      SharedPreferences preferences = getPreferences(context, name);
      int result;
      if(preferences == null) {
         result = defaultValue;
      } else {
         result = preferences.getInt(key, defaultValue);
      }

      return result;
   }

   private static long readLongPref(Context context, String name, String key, long defaultValue) {
      SharedPreferences preferences = getPreferences(context, name);
      long result;
      if(preferences == null) {
         result = defaultValue;
      } else {
         result = preferences.getLong(key, defaultValue);
      }

      return result;
   }

   private static SharedPreferences getPreferences(Context context, String name) {
      // A null context yields null, which the callers treat as no preferences.
      return context == null?null:context.getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   /**
    * Returns null when the cache was never built, was collected, has no map for this file, or
    * lacks the key. Callers cannot tell these cases apart and treat all of them as a miss.
    */
   private static Object getCachedValue(String name, String key) {
      if(cache != null) {
         Map<String, Map<String, Object>> files = cache.get();
         if(files != null) {
            Map<String, Object> values = files.get(name);
            if(values != null) {
               return values.get(key);
            }
         }
      }

      return null;
   }

   private static String readStringPref(Context context, String name, String key, String defaultValue) {
      SharedPreferences preferences = getPreferences(context, name);
      String result;
      if(preferences == null) {
         result = defaultValue;
      } else {
         result = preferences.getString(key, defaultValue);
      }

      return result;
   }

   /**
    * Empties this file's inner map but keeps it in place, so later puts reuse it.
    */
   private static void clearCachedValues(String name) {
      if(cache != null) {
         Map<String, Map<String, Object>> files = cache.get();
         if(files != null) {
            Map<String, Object> values = files.get(name);
            if(values != null) {
               values.clear();
            }
         }
      }

   }

   /**
    * Builds the outer and inner maps on demand. If the soft reference was cleared, a fresh outer
    * map replaces it, so entries for other files are gone until they are read again. Each call
    * rewraps the same outer map in a new SoftReference.
    */
   private static void putCachedValue(String name, String key, Object value) {
      Map<String, Map<String, Object>> files;
      Map<String, Object> values;
      if(cache == null) {
         files = new HashMap<>();
         values = new HashMap<>();
         files.put(name, values);
         cache = new SoftReference<>(files);
      } else {
         files = cache.get();
         if(files == null) {
            files = new HashMap<>();
         }

         values = files.get(name);
         if(values == null) {
            values = new HashMap<>();
            files.put(name, values);
         }

         cache = new SoftReference<>(files);
      }

      if(values != null) {
         // A null value removes the key instead of storing null, so getCachedValue's null keeps
         // meaning "not cached".
         if(value == null) {
            values.remove(key);
         } else {
            values.put(key, value);
         }
      }

   }

   private static boolean readBooleanPref(Context context, String name, String key, boolean defaultValue) {
      SharedPreferences preferences = getPreferences(context, name);
      boolean result;
      if(preferences == null) {
         result = defaultValue;
      } else {
         result = preferences.getBoolean(key, defaultValue);
      }

      return result;
   }

   /**
    * The contains check comes first so that the fallback defaults (null, false, 0, 0L, 0.0F) are
    * never mistaken for stored values. The type is compared ignoring case, so "INT" matches "int",
    * and an unrecognised type yields null.
    */
   private static Object readTypedValue(Context context, String name, String key, String type) {
      Object result;
      if(!contains(context, name, key)) {
         result = null;
      } else {
         if(type.equalsIgnoreCase(DATA_TYPE_STRING)) {
            result = readStringPref(context, name, key, null);
         } else if(type.equalsIgnoreCase(DATA_TYPE_BOOLEAN)) {
            result = readBooleanPref(context, name, key, false);
         } else if(type.equalsIgnoreCase(DATA_TYPE_INT)) {
            result = readIntPref(context, name, key, 0);
         } else if(type.equalsIgnoreCase(DATA_TYPE_LONG)) {
            result = readLongPref(context, name, key, 0L);
         } else if(type.equalsIgnoreCase(DATA_TYPE_FLOAT)) {
            result = readFloatPref(context, name, key, 0.0F);
         } else {
            result = null;
         }

      }
      return result;
   }

   /**
    * Does nothing when there is no cache, no map for the file, or no such key.
    */
   private static void removeCachedValue(String name, String key) {
      if(cache != null) {
         Map<String, Map<String, Object>> files = cache.get();
         if(files != null) {
            Map<String, Object> values = files.get(name);
            if(values != null) {
               values.remove(key);
            }
         }
      }

   }
}
