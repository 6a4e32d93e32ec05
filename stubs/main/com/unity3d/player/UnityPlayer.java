// Stand-in for Unity's com.unity3d.player.UnityPlayer, the engine that loads this code: not Unity,
// only the two members that the project's code calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /** The activity that Unity runs in; set by whoever plays Unity's part. */
    public static Activity currentActivity;

    /** Logs the message that Unity would hand to the method of the game object. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(\"" + message + "\")");
    }
}
