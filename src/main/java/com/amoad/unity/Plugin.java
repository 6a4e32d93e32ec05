/*
 * Bridges Unity calls to the AMoAd banner and interstitial APIs through static methods. The banner
 * calls show, hide and dispose post their work to the UI thread of UnityPlayer.currentActivity.
 * They find an existing banner by scanning the activity's content FrameLayout for an AMoAdView
 * whose sid matches, so the sid alone identifies a banner and a new view is built only when none
 * is found. Interstitial calls pass straight to InterstitialAd keyed by sid. Image names are
 * turned into drawable resource ids along the way, and timeouts are halved before they are passed
 * on.
 */
package com.amoad.unity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amoad.AMoAdView;
import com.amoad.AMoAdView.ClickTransition;
import com.amoad.AMoAdView.RotateTransition;
import com.amoad.InterstitialAd;
import com.unity3d.player.UnityPlayer;

/**
 * Unity Plugin.
 */
public final class Plugin {

    /** バナー表示 */
    public static void show(final String sid
            , final int hAlign
            , final int vAlign
            , final int adjustMode
            , final int rotateTrans
            , final int clickTrans
            , final String imageName
            , final int x
            , final int y
            , final int networkTimeoutMillis) {
        // An empty or null sid returns before any UI work, so the sid.equals call in findViewBySid
        // never sees null.
        if (TextUtils.isEmpty(sid)) return;
        // The view lookup and changes run later on the UI thread, and the caller returns at once.
        getCurrentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A repeat show with the same sid only makes the existing view visible again and
                // ignores the layout and style arguments, so changing them needs dispose followed
                // by show.
                AMoAdView view = findViewBySid(sid);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view = createAdView(sid, adjustMode, rotateTrans, clickTrans, imageName, networkTimeoutMillis);
                    addView(view, hAlign, vAlign, x, y);
                }
            }
        });
    }

    /** バナー非表示 */
    public static void hide(final String sid) {
        if (TextUtils.isEmpty(sid)) return;
        getCurrentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AMoAdView adView = findViewBySid(sid);
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * adViewを破棄する
     */
    public static void dispose(final String sid) {
        if (TextUtils.isEmpty(sid)) return;
        getCurrentActivity().runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                removeViewBySid(sid);
            }
        });
    }
    
    /** AMoAdView作成 */
    static AMoAdView createAdView(String sid
            , int adjustMode
            , int rotateTrans
            , int clickTrans
            , String imageName
            , int networkTimeoutMillis) {
        AMoAdView adView = new AMoAdView(getCurrentActivity());
        // The SDK gets half of the requested timeout, so 10000 becomes 5000 ms.
        adView.setNetworkTimeoutMillis(networkTimeoutMillis / 2);
        adView.setSid(sid);
        // Only adjustMode 1 turns responsive style on, and any other value turns it off.
        adView.setResponsiveStyle(adjustMode == 1);
        adView.setRotateTransition(toRotateTransition(rotateTrans));
        adView.setClickTransition(toClickTransition(clickTrans));
        // toResId gives 0 for an empty or unknown name, and Android treats resource 0 as no
        // background.
        adView.setBackgroundResource(toResId(imageName));
        return adView;
    }
    
    /** 指定した sid の AMoAdView を検索 */
    static AMoAdView findViewBySid(String sid) {
        FrameLayout content = getContentView();
        // If the content view is not a FrameLayout, no banner is ever found, and addView also
        // skips adding one, so show then displays nothing.
        if (content == null) return null;
        for (int i = 0, n = content.getChildCount(); i < n; i++) {
            View child = content.getChildAt(i);
            // Only direct children of the content view are checked, and non-banner views are
            // skipped.
            if (!(child instanceof AMoAdView)) continue;
            AMoAdView adView = (AMoAdView)child;
            // Calling equals on the argument lets getSid() return null without error, and the
            // first match wins.
            if (sid.equals(adView.getSid())) {
                return adView;
            }
        }
        return null;
    }
    
    /** 指定した sid の AMoAdView を破棄 */
    static void removeViewBySid(String sid) {
        FrameLayout content = getContentView();
        View view = findViewBySid(sid);
        if (content != null && view != null) {
            // After removal a later show with this sid builds a fresh view.
            content.removeView(view);
        }
    }
    
    /** Activity に view を追加する */
    static void addView(AMoAdView view, int hAlign, int vAlign, int x, int y) {
        FrameLayout content = getContentView();
        if (content != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); 
            int gravity = toGravity(hAlign, vAlign);
            // Gravity is nonzero when either alignment is 1 to 3, and any axis left unset keeps
            // FrameLayout's default placement.
            if (gravity != 0) {
                // hAlign, vAlign で指定されている場合は x, y は無視する
                lp.gravity = gravity;
            } else {
                // With hAlign 0, vAlign 0, x 20 and y 40, the banner sits 20 px from the left and
                // 40 px from the top.
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = x;
                lp.topMargin = y;
            }
            content.addView(view, lp);
        }
    }

    /** コンテントビューを取得する */
    static FrameLayout getContentView() {
        // Activity の setContentView で登録した View を取得する
        View content = getCurrentActivity().findViewById(android.R.id.content);
        return (content instanceof FrameLayout) ? (FrameLayout)content : null;
    }

    /** 数値を RotateTransition に変換 */
    static RotateTransition toRotateTransition(int rotateTrans) {
        // 0, negatives and anything above 4 all map to NONE.
        switch (rotateTrans) {
            case 1: return RotateTransition.ALPHA;
            case 2: return RotateTransition.ROTATE;
            case 3: return RotateTransition.SCALE;
            case 4: return RotateTransition.TRANSLATE;
            default: return RotateTransition.NONE;
        }
    }
    
    /** 数値を ClickTransition に変換 */
    static ClickTransition toClickTransition(int clickTransition) {
        // Only 1 selects JUMP.
        return (clickTransition == 1) ? ClickTransition.JUMP : ClickTransition.NONE;
    }
    
    /** 文字列を drawable リソースID に変換 */
    static int toResId(String s) {
        int id = 0;
        if (!TextUtils.isEmpty(s)) {
            // ".png" 等の拡張子を削除する
            int pos = s.indexOf(".");
            // Everything from the first dot on is dropped, so "banner.png" becomes "banner" but
            // "ad.v2.png" becomes "ad".
            if (0 <= pos) {
                s = s.substring(0, pos);
            }
            Context context = getCurrentActivity();
            // getIdentifier returns 0 when no drawable has that name, which is the same result as
            // an empty name.
            id = context.getResources().getIdentifier(s, "drawable", context.getPackageName());
        }
        return id;
    }
    
    /** gravity を取得 */
    static int toGravity(int hAlign, int vAlign) {
        // The horizontal and vertical bits are ORed together, so hAlign 2 with vAlign 3 gives
        // CENTER_HORIZONTAL|BOTTOM, and values outside 1 to 3 add nothing for that axis.
        int gravity = 0;
        switch (hAlign) {
            case 1: gravity |= Gravity.LEFT; break;
            case 2: gravity |= Gravity.CENTER_HORIZONTAL; break;
            case 3: gravity |= Gravity.RIGHT; break;
        }
        switch (vAlign) {
            case 1: gravity |= Gravity.TOP; break;
            case 2: gravity |= Gravity.CENTER_VERTICAL; break;
            case 3: gravity |= Gravity.BOTTOM; break;
        }
        return gravity;
    }
    
    
    /** インタースティシャル広告を登録 */
    public static void registerInterstitialAd(String sid) {
        // The default of 30000 ms reaches the SDK as 15000 ms.
        registerInterstitialAd(sid, 30000);
    }

    /** インタースティシャル広告を登録 */
    public static void registerInterstitialAd(String sid, int networkTimeoutMillis) {
        InterstitialAd.register(sid);
        // 指定されたタイムアウト時間の半分を設定する
        InterstitialAd.setNetworkTimeoutMillis(sid, networkTimeoutMillis / 2);
    }
    
    /** インタースティシャル広告のクリック許可設定 */
    public static void setInterstitialDisplayClickable(String sid, boolean clickable) {
        InterstitialAd.setDisplayClickable(sid, clickable);
    }
    
    /** インタースティシャル広告のダイアログ表示設定 */
    public static void setInterstitialDialogShown(String sid, boolean dlg) {
        InterstitialAd.setDialogShown(sid, dlg);
    }
    
    /** インタースティシャル広告のパネル設定(縦、横両方) */
    @Deprecated
    public static void setInterstitialPanel(String sid, String imageName) {
        // One image serves both orientations, while the two methods below set portrait and
        // landscape separately.
        InterstitialAd.setPanel(sid, toResId(imageName));
    }
    
    /** インタースティシャル広告の縦パネル設定 */
    public static void setInterstitialPortraitPanel(String sid, String imageName) {
        InterstitialAd.setPortraitPanel(sid, toResId(imageName));
    }
    
    /** インタースティシャル広告の横パネル設定 */
    public static void setInterstitialLandscapePanel(String sid, String imageName) {
        InterstitialAd.setLandscapePanel(sid, toResId(imageName));
    }

    /** インタースティシャル広告のリンクボタン設定 */
    public static void setInterstitialLinkButton(String sid, String imageName, String highlightImageName) {
        InterstitialAd.setLinkButton(sid, toResId(imageName), toResId(highlightImageName));
    }
    
    /** インタースティシャル広告の閉じるボタン設定 */
    public static void setInterstitialCloseButton(String sid, String imageName, String highlightImageName) {
        InterstitialAd.setCloseButton(sid, toResId(imageName), toResId(highlightImageName));
    }

    /** インタースティシャル広告の自動読み込み設定 */
    public static void setInterstitialAutoReload(String sid, boolean autoReload) {
        InterstitialAd.setAutoReload(sid, autoReload);
    }
    
    /** インタースティシャル広告の読み込み */
    public static void loadInterstitialAd(String sid) {
        // This needs the current Activity. Unity learns the outcome by calling
        // isLoadedInterstitialAd.
        InterstitialAd.load(getCurrentActivity(), sid, null);
    }

    /** インタースティシャル広告の読み込み判定 */
    public static boolean isLoadedInterstitialAd(String sid) {
        return InterstitialAd.isLoaded(sid);
    }
    
    /** インタースティシャル広告の表示 */
    public static void showInterstitialAd(String sid) {
        InterstitialAd.show(sid, null);
    }
    
    /** インタースティシャル広告を閉じる */
    public static void closeInterstitialAd(String sid) {
        InterstitialAd.close(sid);
    }

    
    /** 現在の アクティビティ 取得 */
    private static Activity getCurrentActivity() {
        // Every banner method and loadInterstitialAd dereference this static field, so they depend
        // on Unity having set it.
        return UnityPlayer.currentActivity;
    }
}
