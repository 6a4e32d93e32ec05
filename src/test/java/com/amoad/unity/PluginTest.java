/*
 * Tests the Unity ad plug-in under Robolectric. Banner calls are checked through the AMoAdView
 * children that appear in a fresh activity's content view. Interstitial calls are checked through
 * the per-sid settings map that InterstitialAd keeps, which is read by reflection. The cases cover
 * view reuse and removal, halved network timeouts, image names turned into drawable ids, alignment
 * codes turned into gravity or margins, and transition codes.
 */
package com.amoad.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;
import com.amoad.AMoAdView.ClickTransition;
import com.amoad.AMoAdView.RotateTransition;
import com.amoad.InterstitialAd;
import com.talbera.nekotatu.R;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private FrameLayout content;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test starts with an empty content view of its own, and this is where banners are
        // looked for.
        content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
    }

    /**
     * Style, rotate and click codes are all 0, the image is banner.png and the timeout is 30000
     * ms, so only the sid, alignment and position vary between calls.
     */
    private static void show(String sid, int hAlign, int vAlign, int x, int y) {
        Plugin.show(sid, hAlign, vAlign, 0, 0, 0, "banner.png", x, y, 30000);
    }

    private AMoAdView view(int index) {
        return (AMoAdView) content.getChildAt(index);
    }

    /** What the stand-ins keep, read without adding members that the plug-in doesn't call. */
    private static Object kept(Object owner, String name) throws Exception {
        // A Class owner means a static field, read with a null receiver; any other owner is an
        // instance, and the field must be declared by that instance's own class.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ad(String sid) throws Exception {
        // Gives null for a sid that no plug-in call has touched yet.
        return ((Map<String, Map<String, Object>>) kept(InterstitialAd.class, "ads")).get(sid);
    }

    @Test
    public void showAddsOneViewPerSidAndNoneForAnEmptySid() {
        show("a", 1, 1, 0, 0);
        show("b", 1, 1, 0, 0);
        // An empty sid is expected to add no view, so only two children remain.
        show("", 1, 1, 0, 0);
        assertEquals(2, content.getChildCount());
        assertEquals("a", view(0).getSid());
        assertEquals("b", view(1).getSid());
        assertNotNull(view(0).getBackground());
    }

    @Test
    public void hideThenShowMakesTheSameViewVisibleAgain() {
        show("a", 1, 1, 0, 0);
        AMoAdView shown = view(0);
        Plugin.hide("a");
        assertEquals(View.GONE, shown.getVisibility());
        show("a", 2, 2, 0, 0);
        assertEquals(1, content.getChildCount());
        // The very same object must come back, not a new view with equal settings.
        assertSame(shown, view(0));
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    @Test
    public void disposeRemovesTheViewAndTheNextShowBuildsANewOne() {
        show("a", 1, 1, 0, 0);
        AMoAdView first = view(0);
        Plugin.dispose("a");
        assertEquals(0, content.getChildCount());
        show("a", 1, 1, 0, 0);
        // After dispose the sid is forgotten, so show builds a fresh view instead of reusing the
        // removed one.
        assertNotSame(first, view(0));
    }

    @Test
    public void registerWithoutATimeoutGivesTheSdkHalfOf30000() throws Exception {
        Plugin.registerInterstitialAd("register");
        assertEquals(true, ad("register").get("registered"));
        // Without a timeout argument the SDK gets half of 30000: 30000 / 2 = 15000.
        assertEquals(15000, ad("register").get("networkTimeoutMillis"));
    }

    @Test
    public void setUpHandsOnTheSettingsWithImageNamesAsDrawableIds() throws Exception {
        Plugin.registerInterstitialAd("setup", 10000);
        Plugin.setInterstitialDisplayClickable("setup", true);
        Plugin.setInterstitialDialogShown("setup", false);
        // setInterstitialPanel sets both portrait and landscape, so the landscape call on the next
        // line must come after it to override that side.
        Plugin.setInterstitialPanel("setup", "amoad_panel.png");
        Plugin.setInterstitialLandscapePanel("setup", "amoad_panel_l");
        Plugin.setInterstitialLinkButton("setup", "amoad_link_btn.png", "amoad_link_btn_h");
        Plugin.setInterstitialCloseButton("setup", "amoad_close_btn.png", "missing.png");
        Plugin.setInterstitialAutoReload("setup", true);
        Map<String, Object> ad = ad("setup");
        assertEquals(5000, ad.get("networkTimeoutMillis"));
        assertEquals(true, ad.get("displayClickable"));
        assertEquals(false, ad.get("dialogShown"));
        // The .png extension is dropped before the drawable is looked up, and a name without it
        // resolves the same way, as amoad_panel_l shows.
        assertEquals(R.drawable.amoad_panel, ad.get("portraitPanel"));
        assertEquals(R.drawable.amoad_panel_l, ad.get("landscapePanel"));
        assertArrayEquals(new int[] {R.drawable.amoad_link_btn, R.drawable.amoad_link_btn_h}, (int[]) ad.get("linkButton"));
        // missing.png names no drawable, so its slot holds 0 while the other slot keeps its id.
        assertArrayEquals(new int[] {R.drawable.amoad_close_btn, 0}, (int[]) ad.get("closeButton"));
        assertEquals(true, ad.get("autoReload"));
    }

    @Test
    public void loadThenIsLoadedAnswersTrue() {
        // No other test uses this sid, so false here does not depend on what other tests left in
        // the static map.
        assertFalse(Plugin.isLoadedInterstitialAd("load"));
        Plugin.loadInterstitialAd("load");
        assertTrue(Plugin.isLoadedInterstitialAd("load"));
    }

    @Test
    public void showAndCloseReachTheSdk() throws Exception {
        Plugin.showInterstitialAd("show");
        assertEquals(true, ad("show").get("shown"));
        Plugin.closeInterstitialAd("show");
        assertEquals(false, ad("show").get("shown"));
    }

    @Test
    public void eitherAlignmentCodeGivesGravityElseXAndYAreTheLeftAndTopMargins() {
        // Right (3), vertical centre (2) and centre-bottom (2, 3) each set a gravity; only the
        // last call, with both codes 0, uses 120 and 40 as margins.
        show("right", 3, 0, 120, 40);
        show("middle", 0, 2, 120, 40);
        show("centerBottom", 2, 3, 120, 40);
        show("offsets", 0, 0, 120, 40);
        int[] gravities = {Gravity.RIGHT, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM};
        for (int i = 0; i < gravities.length; i++) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view(i).getLayoutParams();
            assertEquals(gravities[i], lp.gravity);
            // The x and y of 120 and 40 are passed but not used here: the margins sum to 0
            // whenever a gravity code is given.
            assertEquals(0, lp.leftMargin + lp.topMargin);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view(3).getLayoutParams();
        assertEquals(Gravity.LEFT | Gravity.TOP, lp.gravity);
        assertEquals(120, lp.leftMargin);
        assertEquals(40, lp.topMargin);
    }

    @Test
    public void transitionsComeFromTheirCodesAndAnyOtherCodeIsNone() {
        RotateTransition[] rotations = {RotateTransition.NONE, RotateTransition.ALPHA, RotateTransition.ROTATE,
                RotateTransition.SCALE, RotateTransition.TRANSLATE, RotateTransition.NONE};
        for (int code = 0; code < rotations.length; code++) {
            // Codes 0 to 4 map to the transitions in declaration order; code 5 lies past the end
            // and gives NONE.
            assertEquals(rotations[code], Plugin.toRotateTransition(code));
        }
        assertEquals(ClickTransition.JUMP, Plugin.toClickTransition(1));
        assertEquals(ClickTransition.NONE, Plugin.toClickTransition(0));
        // Only code 1 means JUMP; 0 and 2 both give NONE.
        assertEquals(ClickTransition.NONE, Plugin.toClickTransition(2));
    }

    @Test
    public void bannerGetsHalfTheTimeoutAndResponsiveStyleOnlyFor1() throws Exception {
        // Style code 1 turns on responsive style, rotate code 4 is TRANSLATE, click code 1 is
        // JUMP, and 30001 / 2 in int division gives 15000.
        Plugin.show("responsive", 1, 1, 1, 4, 1, "", 0, 0, 30001);
        Plugin.show("fixed", 1, 1, 2, 0, 0, "", 0, 0, 1);
        assertEquals(15000, kept(view(0), "networkTimeoutMillis"));
        assertEquals(true, kept(view(0), "responsiveStyle"));
        assertEquals(RotateTransition.TRANSLATE, kept(view(0), "rotateTransition"));
        assertEquals(ClickTransition.JUMP, kept(view(0), "clickTransition"));
        // A timeout of 1 halves to 0 in int division, and style code 2 leaves responsive style
        // off.
        assertEquals(0, kept(view(1), "networkTimeoutMillis"));
        assertEquals(false, kept(view(1), "responsiveStyle"));
    }
}
