package com.talbera.nekotatu;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010003;
        public static final int adSizes = 0x7f010004;
        public static final int adUnitId = 0x7f010005;
        public static final int circleCrop = 0x7f010002;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
    };
    public static final class drawable {
        public static final int amoad_close_btn = 0x7f020000;
        public static final int amoad_close_btn_h = 0x7f020001;
        public static final int amoad_link_btn = 0x7f020002;
        public static final int amoad_link_btn_h = 0x7f020003;
        public static final int amoad_panel = 0x7f020004;
        public static final int amoad_panel_l = 0x7f020005;
        public static final int app_banner = 0x7f020006;
        public static final int app_icon = 0x7f020007;
        public static final int banner = 0x7f020008;
    };
    public static final class id {
        public static final int adjust_height = 0x7f060000;
        public static final int adjust_width = 0x7f060001;
        public static final int none = 0x7f060002;
    };
    public static final class integer {
        public static final int google_play_services_version = 0x7f040000;
    };
    public static final class string {
        public static final int accept = 0x7f030005;
        public static final int app_name = 0x7f030009;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f030001;
        public static final int auth_google_play_services_client_google_display_name = 0x7f030000;
        public static final int common_google_play_services_unknown_issue = 0x7f030002;
        public static final int store_picture_title = 0x7f030003;
        public static final int store_picture_message = 0x7f030004;
        public static final int decline = 0x7f030006;
        public static final int create_calendar_title = 0x7f030007;
        public static final int create_calendar_message = 0x7f030008;
    };
    public static final class style {
        public static final int UnityThemeSelector = 0x7f050001;
        public static final int Theme_IAPTheme = 0x7f050000;
    };
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #AdsAttrs_adSize com.talbera.nekotatu:adSize}</code></td><td></td></tr>
	   <tr><td><code>{@link #AdsAttrs_adSizes com.talbera.nekotatu:adSizes}</code></td><td></td></tr>
	   <tr><td><code>{@link #AdsAttrs_adUnitId com.talbera.nekotatu:adUnitId}</code></td><td></td></tr>
	   </table>
	   @see #AdsAttrs_adSize
	   @see #AdsAttrs_adSizes
	   @see #AdsAttrs_adUnitId
	 */
        public static final int[] AdsAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.talbera.nekotatu:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.talbera.nekotatu:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.

          @attr name com.talbera.nekotatu:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
	   <p>Includes the following attributes:</p>
	   <table>
	   <colgroup align="left" />
	   <colgroup align="left" />
	   <tr><th>Attribute</th><th>Description</th></tr>
	   <tr><td><code>{@link #LoadingImageView_circleCrop com.talbera.nekotatu:circleCrop}</code></td><td></td></tr>
	   <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.talbera.nekotatu:imageAspectRatio}</code></td><td></td></tr>
	   <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.talbera.nekotatu:imageAspectRatioAdjust}</code></td><td></td></tr>
	   </table>
	   @see #LoadingImageView_circleCrop
	   @see #LoadingImageView_imageAspectRatio
	   @see #LoadingImageView_imageAspectRatioAdjust
	 */
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.talbera.nekotatu:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.talbera.nekotatu:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.talbera.nekotatu.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          @attr name com.talbera.nekotatu:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
};
