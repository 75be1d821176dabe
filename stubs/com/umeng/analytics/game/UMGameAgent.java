package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's game analytics agent, an analytics service that can't run here: each event
 * is logged with its map under the tag "UMGameAgent".
 */
public class UMGameAgent {
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        // Unlike Umeng, this stub does not record the event.
        Log.i("UMGameAgent", "onEvent " + eventId + " " + map);
    }
}
