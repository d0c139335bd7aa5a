package com.welvavex.ads;

/**
 * Update AdConfig with your app & campaign details.
 */
public class AdConfig {

    //AdMob
     public static String admobAppId = "YOUR_ADMOB_APP_ID";
	 /**
	  * Like every field here, this is non-final and static, so a reassignment anywhere is seen by
	  * all readers.
	  */
	 public static String admobAdUnitId = "YOUR_ADMOB_AD_UNIT_ID";

    //Facebook Audience Network placement ids.
    public static String facebookPlacementIdPrimary = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookPlacementIdSecondary = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookPlacementIdTertiary = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    /**
     * להפעיל/לבטל את הפרסום [True/False]
     */
    public static boolean adsEnabled = true;
}
