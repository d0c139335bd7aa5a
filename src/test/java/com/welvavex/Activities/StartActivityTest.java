/*
 * Drives StartActivity, the launcher activity the manifest names, under Robolectric. It covers the
 * start button with and without notification access, the back key's interstitial, the native ad
 * bound from a StandInAd offer, and the AdConfig switch that turns all ads off.
 * notificationServiceRuns and AD are shared with MainActivityTest. @After withdraws both ad offers
 * and turns ads back on, so this state does not leak between tests.
 */
package com.welvavex.Activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.StandInAd;
import com.google.android.gms.ads.InterstitialAd;
import com.welvavex.R;
import com.welvavex.Service.NotificationService;
import com.welvavex.ads.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The order is title, body, social context, call to action, sponsored label. Tests in both
     * activities match views against these values.
     */
    static final String[] AD = {"Ad title", "Ad body", "Ad social", "Install", "Sponsored"};

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void withdrawAds() {
        StandInAd.offer(null);
        InterstitialAd.offer(null);
        AdConfig.adsEnabled = true;
    }

    /** Marks NotificationService as running, as the system does once notification access is on. */
    static void notificationServiceRuns(Context context) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, NotificationService.class);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the ActivityManager shadow's service list with this one entry. The start button
        // and MainActivity behave differently depending on whether it is present.
        shadowOf(manager).setServices(Collections.singletonList(info));
    }

    private StartActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not StartActivity, before any behavior is
        // checked.
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void startWithoutNotificationAccessAsksForItAndStays() {
        StartActivity activity = launch();
        Button start = activity.findViewById(R.id.start);
        assertEquals("Start", start.getText().toString());
        // With no ad offered, the native ad layout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ly_nativeaddview).getVisibility());

        start.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn On Notification Access", shadowOf(dialog).getTitle().toString());
        // The positive button opens the notification listener settings, and StartActivity does not
        // finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void startWithNotificationAccessOpensMainAndShowsTheInterstitial() {
        StandInAd.offer(AD);
        notificationServiceRuns(app);
        StartActivity activity = launch();

        // With access on, start opens MainActivity, shows the offered ad's interstitial toast and
        // finishes StartActivity.
        activity.findViewById(R.id.start).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Ad title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheLoadedAdMobInterstitialAndFinishes() {
        InterstitialAd.offer("AdMob ad");
        StartActivity activity = launch();

        // Back shows the loaded InterstitialAd as a toast before finishing.
        activity.onBackPressed();

        assertTrue(ShadowToast.showedToast("AdMob ad"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void handedAdIsBoundIntoTheNativeAdView() {
        StandInAd.offer(AD);
        StartActivity activity = launch();

        // This native ad shows AD's body and uses btn_button for the call to action, unlike
        // MainActivity's banner, which shows the social context.
        View ad = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_nativeaddview).getVisibility());
        assertEquals("Ad title", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Ad body", ((TextView) ad.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.btn_button)).getText().toString());
        assertEquals("Sponsored", ((TextView) ad.findViewById(R.id.sponsored_label)).getText().toString());
    }

    @Test
    public void noAdIsRequestedWhenAdsAreDisabled() {
        // Set before launch, so the activity requests neither ad even though both are offered.
        AdConfig.adsEnabled = false;
        StandInAd.offer(AD);
        InterstitialAd.offer("AdMob ad");
        notificationServiceRuns(app);
        StartActivity activity = launch();

        activity.findViewById(R.id.start).performClick();
        activity.onBackPressed();

        // No native ad views are inflated, and no toast of any kind appears across start and back.
        assertNull(activity.findViewById(R.id.native_ad_title));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
