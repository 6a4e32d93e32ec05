// The start: plays Unity's part under Robolectric, and no more. It builds the activity that Unity
// would run, sets UnityPlayer.currentActivity, sends Android's log to standard output and makes the
// calls that the game's scripts make. The README's start command runs it; the test run leaves it out.
package start;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;
import com.amoad.unity.Plugin;
import com.talbera.nekotatu.NekotatuUnityInterface;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityStart {
    @Test
    public void run() {
        // Set first, so that every Log call made from here on by the plug-in and the save code is
        // printed to standard output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This must come before any plug-in call, because the banners are expected to land in this
        // activity's content view, and the save file lives in its files folder.
        UnityPlayer.currentActivity = activity;

        // Banners: one centred at the top, one placed 120 px right and 40 px down.
        Plugin.show("banner-top", 2, 1, 1, 1, 1, "banner.png", 0, 0, 30000);
        // With both alignment codes 0, x and y become the left and top margins, so printAdViews
        // shows gravity=0x33 (LEFT|TOP), leftMargin=120 and topMargin=40.
        Plugin.show("banner-xy", 0, 0, 0, 0, 0, "app_banner", 120, 40, 30000);
        // Hiding keeps the view in the layout, so the first print still lists banner-top, with
        // visible=false.
        Plugin.hide("banner-top");
        printAdViews(activity, "after hide(banner-top)");
        // A second show of the same sid makes the existing view visible again instead of adding
        // another one.
        Plugin.show("banner-top", 2, 1, 1, 1, 1, "banner.png", 0, 0, 30000);
        Plugin.dispose("banner-xy");
        printAdViews(activity, "after show(banner-top) again and dispose(banner-xy)");

        Plugin.registerInterstitialAd("interstitial");
        Plugin.setInterstitialDisplayClickable("interstitial", true);
        Plugin.setInterstitialDialogShown("interstitial", true);
        Plugin.setInterstitialPortraitPanel("interstitial", "amoad_panel.png");
        Plugin.setInterstitialLandscapePanel("interstitial", "amoad_panel_l.png");
        Plugin.setInterstitialLinkButton("interstitial", "amoad_link_btn.png", "amoad_link_btn_h.png");
        Plugin.setInterstitialCloseButton("interstitial", "amoad_close_btn.png", "amoad_close_btn_h.png");
        Plugin.setInterstitialAutoReload("interstitial", false);
        // Loading first makes isLoadedInterstitialAd answer true on the next line.
        Plugin.loadInterstitialAd("interstitial");
        System.out.println("isLoadedInterstitialAd(interstitial): " + Plugin.isLoadedInterstitialAd("interstitial"));
        Plugin.showInterstitialAd("interstitial");
        Plugin.closeInterstitialAd("interstitial");

        NekotatuUnityInterface.save("<save><coins>120</coins></save>");
        System.out.println("load(): " + NekotatuUnityInterface.load());
        // With the file removed, the next load can only return what request_restore writes back
        // from the backup.
        new File(activity.getFilesDir(), "save.xml").delete();
        NekotatuUnityInterface.request_restore();
        System.out.println("load() after save.xml was removed and restored: " + NekotatuUnityInterface.load());
    }

    private static void printAdViews(Activity activity, String when) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        System.out.println("ad views " + when + ":");
        for (int i = 0; i < content.getChildCount(); i++) {
            // The bare activity has no layout of its own, so every child of the content view is an
            // ad view and the cast holds.
            AMoAdView view = (AMoAdView) content.getChildAt(i);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            System.out.printf("  sid=%s visible=%s gravity=0x%x leftMargin=%d topMargin=%d background image found=%s%n",
                    view.getSid(), view.getVisibility() == View.VISIBLE, lp.gravity, lp.leftMargin, lp.topMargin,
                    view.getBackground() != null);
        }
    }
}
