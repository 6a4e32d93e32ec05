// Stand-in for the ad SDK's banner view: not the SDK, it loads and shows no ads. It is a plain View
// that keeps what the plug-in hands it, with only the members that the plug-in calls.
package com.amoad;

import android.content.Context;
import android.view.View;

public class AMoAdView extends View {
    public enum ClickTransition { NONE, JUMP }

    public enum RotateTransition { NONE, ALPHA, ROTATE, SCALE, TRANSLATE }

    private String sid;
    private int networkTimeoutMillis;
    private boolean responsiveStyle;
    private RotateTransition rotateTransition = RotateTransition.NONE;
    private ClickTransition clickTransition = ClickTransition.NONE;

    public AMoAdView(Context context) {
        super(context);
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setNetworkTimeoutMillis(int networkTimeoutMillis) {
        this.networkTimeoutMillis = networkTimeoutMillis;
    }

    public void setResponsiveStyle(boolean responsiveStyle) {
        this.responsiveStyle = responsiveStyle;
    }

    public void setRotateTransition(RotateTransition rotateTransition) {
        this.rotateTransition = rotateTransition;
    }

    public void setClickTransition(ClickTransition clickTransition) {
        this.clickTransition = clickTransition;
    }
}
