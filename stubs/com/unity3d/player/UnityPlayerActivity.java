package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's launcher activity: a plain Activity, as the engine that would
 * render the game is not rebuilt here.
 */
public class UnityPlayerActivity extends Activity {
}
