// Stand-in for the ad SDK's interstitial ads: not the SDK, no network and no ads. It keeps, per sid,
// what the plug-in hands it, with only the members that the plug-in calls.
package com.amoad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAd {
    /** Per sid: each setting by name, as it was handed over. */
    private static final Map<String, Map<String, Object>> ads = new HashMap<>();

    private static synchronized void put(String sid, String name, Object value) {
        ads.computeIfAbsent(sid, s -> new HashMap<>()).put(name, value);
    }

    public static void register(String sid) {
        put(sid, "registered", true);
    }

    public static void setNetworkTimeoutMillis(String sid, int millis) {
        put(sid, "networkTimeoutMillis", millis);
    }

    public static void setDisplayClickable(String sid, boolean clickable) {
        put(sid, "displayClickable", clickable);
    }

    public static void setDialogShown(String sid, boolean shown) {
        put(sid, "dialogShown", shown);
    }

    public static void setPanel(String sid, int resId) {
        setPortraitPanel(sid, resId);
        setLandscapePanel(sid, resId);
    }

    public static void setPortraitPanel(String sid, int resId) {
        put(sid, "portraitPanel", resId);
    }

    public static void setLandscapePanel(String sid, int resId) {
        put(sid, "landscapePanel", resId);
    }

    public static void setLinkButton(String sid, int resId, int highlightResId) {
        put(sid, "linkButton", new int[] {resId, highlightResId});
    }

    public static void setCloseButton(String sid, int resId, int highlightResId) {
        put(sid, "closeButton", new int[] {resId, highlightResId});
    }

    public static void setAutoReload(String sid, boolean autoReload) {
        put(sid, "autoReload", autoReload);
    }

    /** Marks the sid loaded; the listener, null from the plug-in, is not called. */
    public static void load(Context context, String sid, Object listener) {
        put(sid, "loaded", true);
    }

    public static synchronized boolean isLoaded(String sid) {
        return ads.containsKey(sid) && Boolean.TRUE.equals(ads.get(sid).get("loaded"));
    }

    public static void show(String sid, Object listener) {
        put(sid, "shown", true);
    }

    public static void close(String sid) {
        put(sid, "shown", false);
    }
}
