package com.ixredex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  public static final class anim {
    public static final int disable=0x7f040001;
    public static final int disable_instantly=0x7f040002;
    public static final int enable=0x7f040003;
  }
  public static final class attr {
    public static final int cameraBearing=0x7f010007;
    public static final int cameraTargetLat=0x7f010008;
    public static final int cameraTargetLng=0x7f010009;
    public static final int cameraTilt=0x7f01000a;
    public static final int cameraZoom=0x7f01000b;
    public static final int mapType=0x7f010006;
    public static final int uiCompass=0x7f01000c;
    public static final int uiRotateGestures=0x7f01000d;
    public static final int uiScrollGestures=0x7f01000e;
    public static final int uiTiltGestures=0x7f01000f;
    public static final int uiZoomControls=0x7f010010;
    public static final int uiZoomGestures=0x7f010011;
    public static final int useViewLifecycle=0x7f010012;
    public static final int zOrderOnTop=0x7f010013;
  }
  public static final class dimen {
    public static final int default_padding=0x7f080001;
    public static final int half_default_padding=0x7f080002;
    public static final int text_size_large=0x7f080006;
    public static final int text_size_medium=0x7f080007;
  }
  public static final class drawable {
    public static final int lib_facebook=0x7f020098;
    public static final int lib_google_plus=0x7f02009a;
    public static final int lib_twitter=0x7f020099;
  }
  public static final class id {
    public static final int hybrid=0x7f0b0004;
    public static final int modal_alert_container=0x7f0b006e;
    public static final int none=0x7f0b0003;
    public static final int normal=0x7f0b0005;
    public static final int satellite=0x7f0b0006;
    public static final int terrain=0x7f0b0007;
    public static final int textView1=0x7f0b0062;
    public static final int textView10=0x7f0b006b;
    public static final int textView11=0x7f0b006c;
    public static final int textView12=0x7f0b006d;
    public static final int textView2=0x7f0b0063;
    public static final int textView3=0x7f0b0064;
    public static final int textView4=0x7f0b0065;
    public static final int textView5=0x7f0b0066;
    public static final int textView6=0x7f0b0067;
    public static final int textView7=0x7f0b0068;
    public static final int textView8=0x7f0b0069;
    public static final int textView9=0x7f0b006a;
  }
  public static final class layout {
    public static final int legal=0x7f03000b;
    public static final int modal_alert_container=0x7f03000c;
  }
  public static final class string {
    public static final int cancel=0x7f0700e5;
    public static final int device_info_header=0x7f070031;
    public static final int device_not_supported=0x7f070032;
    public static final int gamehelper_app_misconfigured=0x7f0700e6;
    public static final int gamehelper_license_failed=0x7f0700e7;
    public static final int gamehelper_sign_in_failed=0x7f0700e8;
    public static final int gamehelper_unknown_error=0x7f0700e9;
    public static final int legal_adress=0x7f070090;
    public static final int legal_ceo_name=0x7f070091;
    public static final int legal_ceo_title=0x7f070092;
    public static final int legal_company=0x7f070093;
    public static final int legal_court_1=0x7f070094;
    public static final int legal_court_2=0x7f070095;
    public static final int legal_fax=0x7f070096;
    public static final int legal_mail=0x7f070097;
    public static final int legal_tel=0x7f070098;
    public static final int legal_titel=0x7f070099;
    public static final int legal_town=0x7f07009a;
    public static final int legal_vat=0x7f07009b;
    public static final int lib_all_ixredex_apps=0x7f070020;
    public static final int lib_follow_ixredex=0x7f070021;
    public static final int lib_follow_text=0x7f07009c;
    public static final int lib_follow_us=0x7f07009d;
    public static final int lib_follow_us_with=0x7f07009e;
    public static final int lib_game_community=0x7f07009f;
    public static final int lib_gamecircle=0x7f0700f0;
    public static final int lib_googleplay=0x7f0700f1;
    public static final int lib_info_facebook=0x7f0700f2;
    public static final int lib_info_faq=0x7f0700f3;
    public static final int lib_info_ixredex_gmbh=0x7f0700f4;
    public static final int lib_info_privacy_policy=0x7f0700f5;
    public static final int lib_info_support=0x7f0700f6;
    public static final int lib_info_twitter=0x7f0700f7;
    public static final int lib_info_web=0x7f0700f8;
    public static final int lib_like_ixredex=0x7f070022;
    public static final int lib_like_us_with=0x7f0700a0;
    public static final int lib_more_games=0x7f070023;
    public static final int lib_no_thanks=0x7f0700a1;
    public static final int lib_on_facebook=0x7f070024;
    public static final int lib_on_gamecircle=0x7f0700f9;
    public static final int lib_on_googleplay=0x7f0700fa;
    public static final int lib_on_heyzap=0x7f0700a2;
    public static final int lib_on_scoreloop=0x7f0700fb;
    public static final int lib_on_twitter=0x7f070025;
    public static final int lib_plus_us_with=0x7f0700a3;
    public static final int lib_premium=0x7f0700a4;
    public static final int lib_premium_features=0x7f0700a5;
    public static final int lib_quit=0x7f070026;
    public static final int lib_rate_now=0x7f0700a6;
    public static final int lib_rate_text=0x7f0700a7;
    public static final int lib_really_quit=0x7f070027;
    public static final int lib_remind_me_again=0x7f0700a8;
    public static final int lib_share=0x7f0700a9;
    public static final int lib_share1=0x7f070028;
    public static final int lib_share2=0x7f070029;
    public static final int lib_share_on=0x7f07002a;
    public static final int lib_share_your_score_with_your_friends=0x7f0700aa;
    public static final int lib_show_your_friends_what_you_play=0x7f0700ab;
    public static final int lib_something_went_wrong_while_trying_to_share=0x7f0700ac;
    public static final int ok=0x7f070104;
    public static final int protection_busy=0x7f0700b4;
    public static final int protection_fail=0x7f0700b5;
    public static final int protection_fraud=0x7f0700b6;
    public static final int protection_fraud_with_download=0x7f0700b7;
    public static final int protection_offline=0x7f0700b8;
    public static final int socialnetwork_error=0x7f0700d4;
    public static final int socialnetwork_ok=0x7f0700d5;
    public static final int wallet_buy_button_place_holder=0x7f0700e1;
  }
  public static final class style {
    public static final int GCAlert=0x7f090003;
    public static final int GCOverlay=0x7f090004;
  }
  public static final class styleable {
    public static final int[] MapAttrs = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013 };
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
  };
}
