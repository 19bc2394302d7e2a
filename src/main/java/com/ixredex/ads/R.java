package com.ixredex.ads;

public final class R {
    public static final class attr {
        /**  The <code>ads:adSize</code> attribute defines the specific AdSize
             to use for a row in the grid view.
          
<p>Must be a string.
<p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         */
        public static final int adSize=0x7f010000;
        /**  The <code>ads:adSizes</code> attribute defines the array of AdSizes
             to use for a row in the grid view, if there are multiple possible
             AdSizes for that row. For example, ads:adSizes="320x250, 320x50".
             Not supported in the XML layout version of the library. 
          
<p>Must be a string.
<p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         */
        public static final int adSizes=0x7f010001;
        /**  The <code>ads:adUnitId</code> attribute defines the Ad Unit used at for
             a row in the grid view. 
          
<p>Must be a string.
<p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
         */
        public static final int adUnitId=0x7f010002;
        /**  Determines whether to use the existing aspect ratio provided by the
             drawable, or to adjust it to match the LoadingImageView size.
          
<p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
<tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
</table>
         */
        public static final int imageAspectRatioAdjust=0x7f010003;
        /**  If set, the view will set its layout_width to wrap_content, and set
             is layout_height according to the calculation of the ratio of
             imageHeight / imageWidth and the actual layout_width.
          
<p>Must be a floating point value, such as "<code>1.2</code>".
         */
        public static final int imageAspectRatio=0x7f010004;
        /**  If <code>true</code>, the loaded image is rendered in a circle, cropping
             it if necessary.
          
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int circleCrop=0x7f010005;
        /**  Specifies the layout manager for this RecyclerView.
          
<p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>linear</code></td><td>0</td><td></td></tr>
<tr><td><code>grid</code></td><td>1</td><td></td></tr>
</table>
         */
        public static final int layoutManager=0x7f01001c;
        /**  "spanCount" specifies the number of columns for a grid layout.
             This can be used for vertically scrolling lists, or for horizontally
             scrolling lists. If unset, or set to a value less than 1, there will
             be a single column (or row, for horizontally scrolling lists).
          
<p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int spanCount=0x7f01001d;
        /**  If using layoutManager="grid", the reverseLayout attribute specifies
             whether to reverse the layout of the grid. If layoutManager="linear",
             the reverseLayout attribute specifies whether to reverse the layout
             of the list:
                 - reverseLayout="false" or unspecified, the first item is on top,
                   the last item is at the bottom
                 - reverseLayout="true", the first item is on the bottom, the
                   last item is at the top
          
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int reverseLayout=0x7f01001e;
        /**  If using layoutManager="linear", the stackFromEnd attribute specifies
             whether the list items should start at the bottom of the list
             ("true") or the top ("false" or the attribute is not set).
             This has no effect when layoutManager="grid".
          
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int stackFromEnd=0x7f01001f;
        public static final int buttonSize=0x7f010020;
        public static final int colorScheme=0x7f010021;
        public static final int scopeUris=0x7f010022;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f0a0014;
        public static final int common_google_signin_btn_text_dark_default=0x7f0a0000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f0a0001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f0a0002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f0a0003;
        public static final int common_google_signin_btn_text_light=0x7f0a0015;
        public static final int common_google_signin_btn_text_light_default=0x7f0a0004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f0a0005;
        public static final int common_google_signin_btn_text_light_focused=0x7f0a0006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f0a0007;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f080004;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone=0x7f020029;
        public static final int common_google_signin_btn_icon_dark=0x7f02002a;
        public static final int common_google_signin_btn_icon_dark_disabled=0x7f02002b;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f02002c;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f02002d;
        public static final int common_google_signin_btn_icon_dark_pressed=0x7f02002e;
        public static final int common_google_signin_btn_icon_light=0x7f02002f;
        public static final int common_google_signin_btn_icon_light_disabled=0x7f020030;
        public static final int common_google_signin_btn_icon_light_focused=0x7f020031;
        public static final int common_google_signin_btn_icon_light_normal=0x7f020032;
        public static final int common_google_signin_btn_icon_light_pressed=0x7f020033;
        public static final int common_google_signin_btn_text_dark=0x7f020034;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f020035;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020036;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020037;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f020038;
        public static final int common_google_signin_btn_text_light=0x7f020039;
        public static final int common_google_signin_btn_text_light_disabled=0x7f02003a;
        public static final int common_google_signin_btn_text_light_focused=0x7f02003b;
        public static final int common_google_signin_btn_text_light_normal=0x7f02003c;
        public static final int common_google_signin_btn_text_light_pressed=0x7f02003d;
    }
    public static final class id {
        public static final int adjust_height=0x7f0b0001;
        public static final int adjust_width=0x7f0b0002;
        public static final int auto=0x7f0b000f;
        public static final int dark=0x7f0b0010;
        public static final int icon_only=0x7f0b000c;
        public static final int item_touch_helper_previous_elevation=0x7f0b0000;
        public static final int light=0x7f0b0011;
        public static final int none=0x7f0b0003;
        public static final int standard=0x7f0b000d;
        public static final int wide=0x7f0b000e;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0c0000;
    }
    public static final class string {
        public static final int accept=0x7f070000;
        public static final int common_google_play_services_enable_button=0x7f070001;
        public static final int common_google_play_services_enable_text=0x7f070002;
        public static final int common_google_play_services_enable_title=0x7f070003;
        public static final int common_google_play_services_install_button=0x7f070004;
        public static final int common_google_play_services_install_text=0x7f070005;
        public static final int common_google_play_services_install_title=0x7f070006;
        public static final int common_google_play_services_notification_ticker=0x7f070007;
        public static final int common_google_play_services_unknown_issue=0x7f070008;
        public static final int common_google_play_services_unsupported_text=0x7f070009;
        public static final int common_google_play_services_update_button=0x7f07000a;
        public static final int common_google_play_services_update_text=0x7f07000b;
        public static final int common_google_play_services_update_title=0x7f07000c;
        public static final int common_google_play_services_updating_text=0x7f07000d;
        public static final int common_google_play_services_wear_update_text=0x7f07000e;
        public static final int common_open_on_phone=0x7f07000f;
        public static final int common_signin_button_text=0x7f070010;
        public static final int common_signin_button_text_long=0x7f070011;
        public static final int create_calendar_message=0x7f070012;
        public static final int create_calendar_title=0x7f070013;
        public static final int debug_menu_ad_information=0x7f070014;
        public static final int debug_menu_creative_preview=0x7f070015;
        public static final int debug_menu_title=0x7f070016;
        public static final int debug_menu_troubleshooting=0x7f070017;
        public static final int decline=0x7f070018;
        public static final int store_picture_message=0x7f070019;
        public static final int store_picture_title=0x7f07001a;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f090007;
    }
    public static final class styleable {
        /** Attributes that can be used with an ad view: adSize, adSizes and adUnitId.
         */
        public static final int[] AdsAttrs = {
			0x7f010000, 0x7f010001, 0x7f010002
		};
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
         */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #LoadingImageView_circleCrop com.ixredex.ads:circleCrop}</code></td><td>If <code>true</code>, the loaded image is rendered in a circle, cropping it if necessary.</td></tr>
    <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.ixredex.ads:imageAspectRatio}</code></td><td>If set, the view will set its layout_width to wrap_content, and set is layout_height according to the calculation of the ratio of imageHeight / imageWidth and the actual layout_width.</td></tr>
    <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.ixredex.ads:imageAspectRatioAdjust}</code></td><td>Determines whether to use the existing aspect ratio provided by the drawable, or to adjust it to match the LoadingImageView size.</td></tr>
    </table>
    @see #LoadingImageView_circleCrop
    @see #LoadingImageView_imageAspectRatio
    @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
			0x7f010003, 0x7f010004, 0x7f010005
		};
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr description
         */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.

          <p>Must be a floating point value, such as "<code>1.2</code>".
          @attr description
         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.

          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>none</code></td><td>0</td><td></td></tr>
          <tr><td><code>adjust_width</code></td><td>1</td><td></td></tr>
          <tr><td><code>adjust_height</code></td><td>2</td><td></td></tr>
          </table>
          @attr description
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /** Included attributes.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
    <tr><td><code>{@link #RecyclerView_layoutManager com.ixredex.ads:layoutManager}</code></td><td>Specifies the layout manager for this RecyclerView.</td></tr>
    <tr><td><code>{@link #RecyclerView_reverseLayout com.ixredex.ads:reverseLayout}</code></td><td>If using layoutManager="grid", the reverseLayout attribute specifies whether to reverse the layout of the grid.</td></tr>
    <tr><td><code>{@link #RecyclerView_spanCount com.ixredex.ads:spanCount}</code></td><td>"spanCount" specifies the number of columns for a grid layout.</td></tr>
    <tr><td><code>{@link #RecyclerView_stackFromEnd com.ixredex.ads:stackFromEnd}</code></td><td>If using layoutManager="linear", the stackFromEnd attribute specifies whether the list items should start at the bottom of the list ("true") or the top ("false" or the attribute is not set).</td></tr>
    </table>
    @see #RecyclerView_android_orientation
    @see #RecyclerView_layoutManager
    @see #RecyclerView_reverseLayout
    @see #RecyclerView_spanCount
    @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
            0x010100c4, 0x7f01001c, 0x7f01001d, 
			0x7f01001e, 0x7f01001f
		};
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.

          <p>May be an integer value, such as "<code>1</code>".
          <p>May be a reference to another resource, in the form "@[+][package:]type:name" or to a theme attribute in the form "?[package:][type:]name".
          @attr description
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.

          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>linear</code></td><td>0</td><td></td></tr>
          <tr><td><code>grid</code></td><td>1</td><td></td></tr>
          </table>
          @attr description
         */
        public static final int RecyclerView_layoutManager = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr description
         */
        public static final int RecyclerView_reverseLayout = 3;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.

          <p>Must be an integer value, such as "<code>100</code>".
          @attr description
         */
        public static final int RecyclerView_spanCount = 2;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr description
         */
        public static final int RecyclerView_stackFromEnd = 4;
        /** Attributes that can be used with a SignInButton.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #SignInButton_buttonSize com.ixredex.ads:buttonSize}</code></td><td></td></tr>
    <tr><td><code>{@link #SignInButton_colorScheme com.ixredex.ads:colorScheme}</code></td><td></td></tr>
    <tr><td><code>{@link #SignInButton_scopeUris com.ixredex.ads:scopeUris}</code></td><td></td></tr>
    </table>
    @see #SignInButton_buttonSize
    @see #SignInButton_colorScheme
    @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010020, 0x7f010021, 0x7f010022
		};
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.

          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>wide</code></td><td>0</td><td></td></tr>
          <tr><td><code>icon_only</code></td><td>1</td><td></td></tr>
          <tr><td><code>standard</code></td><td>2</td><td></td></tr>
          </table>
          @attr description
         */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.

          <p>Must be one of the following constant values.</p>
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>auto</code></td><td>0</td><td></td></tr>
          <tr><td><code>dark</code></td><td>1</td><td></td></tr>
          <tr><td><code>light</code></td><td>2</td><td></td></tr>
          </table>
          @attr description
         */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link com.ixredex.ads.R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.
          @attr description
         */
        public static final int SignInButton_scopeUris = 2;
    };
}
