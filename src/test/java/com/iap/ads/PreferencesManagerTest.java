/*
 * Checks PreferencesManager, a static helper over SharedPreferences that caches values per
 * preferences file. The tests cover typed save and get, and defaults for missing, "null" or
 * unparsable values. They also cover null contexts, remove and clear, and a save that is skipped
 * when the cache already holds the value.
 */
package com.iap.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {
    // The cache outlives each test, so every test keeps to its own preferences file.
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedValuesComeBackByType() {
        PreferencesManager.save(context, "typed", "sound", true);
        PreferencesManager.save(context, "typed", "name", "Mex");
        PreferencesManager.save(context, "typed", "level", 7);
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it only comes back whole if
        // stored as a long.
        PreferencesManager.save(context, "typed", "coins", 3000000000L);
        PreferencesManager.save(context, "typed", "volume", 0.5f);
        assertTrue(PreferencesManager.getBoolean(context, "typed", "sound", false));
        assertEquals("Mex", PreferencesManager.getString(context, "typed", "name", "none"));
        assertEquals(7, PreferencesManager.getInt(context, "typed", "level", 0));
        assertEquals(3000000000L, PreferencesManager.getLong(context, "typed", "coins", 0L));
        assertEquals(0.5f, PreferencesManager.getFloat(context, "typed", "volume", 0f), 0f);
        // Reading the file directly shows that save writes through to SharedPreferences, not only
        // to the cache.
        assertEquals(7, context.getSharedPreferences("typed", 0).getInt("level", 0));
    }

    @Test
    public void missingNullOrUnparsableValuesGiveTheDefault() {
        // Written straight to the file past PreferencesManager, yet getLong finds it below.
        context.getSharedPreferences("defaults", 0).edit().putLong("written", 5L).commit();
        assertEquals(5L, PreferencesManager.getLong(context, "defaults", "written", 0L));
        assertEquals(9, PreferencesManager.getInt(context, "defaults", "missing", 9));
        // The string "null" reads back as no value, so the default is returned.
        PreferencesManager.save(context, "defaults", "nothing", "null");
        assertEquals("fallback", PreferencesManager.getString(context, "defaults", "nothing", "fallback"));
        PreferencesManager.save(context, "defaults", "word", "abc");
        // "abc" parses as neither int nor float, so each getter gives its own default, 4 and 2.5.
        assertEquals(4, PreferencesManager.getInt(context, "defaults", "word", 4));
        assertEquals(2.5f, PreferencesManager.getFloat(context, "defaults", "word", 2.5f), 0f);

        // A null context yields false, null or the default instead of throwing.
        assertFalse(PreferencesManager.contains(null, "defaults", "written"));
        assertNull(PreferencesManager.getAll(null, "defaults"));
        assertEquals("absent", PreferencesManager.getString(null, "defaults", "other", "absent"));
    }

    @Test
    public void removeAndClearEmptyTheFileAndItsCache() {
        PreferencesManager.save(context, "emptied", "a", "1");
        PreferencesManager.save(context, "emptied", "b", 2);
        PreferencesManager.save(context, "kept", "b", 3);
        PreferencesManager.remove(context, "emptied", "a");
        assertFalse(PreferencesManager.contains(context, "emptied", "a"));
        assertEquals("gone", PreferencesManager.getString(context, "emptied", "a", "gone"));
        // The remaining key keeps its Integer value 2 in getAll.
        assertEquals(Collections.singletonMap("b", 2), PreferencesManager.getAll(context, "emptied"));

        PreferencesManager.clear(context, "emptied");
        assertTrue(PreferencesManager.getAll(context, "emptied").isEmpty());
        assertEquals(0, PreferencesManager.getInt(context, "emptied", "b", 0));
        // Clearing one file leaves the same key in another file untouched.
        assertEquals(3, PreferencesManager.getInt(context, "kept", "b", 0));
    }

    @Test
    public void savingTheValueTheCacheHoldsSkipsTheWrite() {
        PreferencesManager.save(context, "skipped", "k", "cached");
        SharedPreferences file = context.getSharedPreferences("skipped", 0);
        // Changing the file behind the cache makes a skipped write visible.
        file.edit().putString("k", "changed behind the cache").commit();
        PreferencesManager.save(context, "skipped", "k", "cached");
        // The second save found "cached" already in the cache and wrote nothing, so the outside
        // value stays.
        assertEquals("changed behind the cache", file.getString("k", null));
    }
}
