package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player: the engine is not rebuilt here. A message meant for a
 * game object is only logged under the tag "UnityPlayer".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity would call this method on that game object.
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
