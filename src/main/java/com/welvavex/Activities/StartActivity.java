/*
 * Entry screen that lets the user into MainActivity only while NotificationService is running, and
 * hosts the app's ads. onCreate always creates an AdMob interstitial and a Facebook native ad.
 * Only when ads are enabled does it load a Facebook interstitial, request the AdMob one and load
 * the native ad. The native ad's listener inflates and fills an ad view once loaded, or hides the
 * ad area on error. The start button calls isNotificationListenerEnabled, and only on true opens
 * MainActivity, shows the Facebook interstitial and finishes.
 */
package com.welvavex.Activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.MediaView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvavex.R;
import com.welvavex.Service.NotificationService;
import com.welvavex.ads.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {

    Button startButton;
    LinearLayout adContainer;
    LinearLayout nativeAdView;
    private NativeAd nativeAd;
    LinearLayout nativeAdLayout;

    private InterstitialAd adMobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * super.onBackPressed() runs first, then the AdMob interstitial is shown if it has loaded,
     * then finish() closes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showAdMobInterstitial();
        finish();
    }

    /**
     * Scans the running services, with Integer.MAX_VALUE as the count limit, for one whose class
     * name equals NotificationService's, and returns true on the first match. With no match it
     * shows a dialog whose Yes button opens the system notification listener settings. It then
     * returns false at once, so the user must tap start again after granting access.
     */
    private boolean isNotificationListenerEnabled() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        AlertDialog.Builder alertDialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(this));
        alertDialog
                .setTitle("Turn On Notification Access")
                .setMessage("For Get All WhatsApp Messages You Need To Give Notification Access Permission.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                    }
                })
                .show();
        return false;
    }

    /**
     * Same setup as in Single_Chat_Message. onAdClosed requests again on the same object.
     */
    private InterstitialAd createAdMobInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdConfig.admobAdUnitId);

        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
            }

            @Override
            public void b() {
            }

            @Override
            public void onAdClosed() {
                requestAdMobInterstitial();
            }
        });
        return interstitial;
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
    }

    /**
     * Requires adMobInterstitial to be assigned; onCreate assigns it before any request.
     */
    private void requestAdMobInterstitial() {
        AdRequest request = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(request);
    }

    /**
     * Builds the interstitial with the primary placement id and starts its first load. onCreate
     * calls this only when ads are enabled, so otherwise facebookInterstitial stays null.
     */
    private void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookPlacementIdPrimary);

        // onInterstitialDismissed calls facebookInterstitial.loadAd() again. This is the same call
        // that first starts it below.
        facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void c(Ad ad) {
            }
        });

        facebookInterstitial.loadAd();
    }

    /**
     * The only guard is a null check. When ads are disabled the field was never assigned, so
     * nothing is shown.
     */
    private void showFacebookInterstitial() {
        if (facebookInterstitial != null) {
            facebookInterstitial.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_start);

        // Created before the ads check, so showAdMobInterstitial has an object to test even when
        // ads are disabled and no request is made.
        adMobInterstitial = createAdMobInterstitial();

        if (AdConfig.adsEnabled) {
            loadFacebookInterstitial();
            com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), AdConfig.admobAppId);
            requestAdMobInterstitial();
        }

        nativeAdLayout = findViewById(R.id.ly_nativeaddview);
        // The native ad is always built, but requested with nativeAd.loadAd() only when
        // AdConfig.adsEnabled.
        nativeAd = new NativeAd(this, AdConfig.facebookPlacementIdSecondary);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Reveals the ad area and clears any earlier view binding. It then inflates
                // nativeaddview into native_ad_container and fills it from the ad. adContainer and
                // nativeAdView are first assigned here, not in onCreate.
                nativeAdLayout.setVisibility(View.VISIBLE);
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                adContainer = findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.nativeaddview, adContainer, false);
                adContainer.addView(nativeAdView);
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.btn_button);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.sponsored_label);
                LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());

                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAd.l();

                // The AdChoicesView is inserted at index 0, ahead of any children the container
                // already has.
                AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                // Only the title and the call-to-action button go into the clickable list. The
                // whole inflated view and the media view are passed separately to
                // registerViewForInteraction.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, clickableViews);
            }

            @Override
            public void b(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // GONE removes the native ad area from the layout entirely, so it takes no space
                // when loading fails.
                nativeAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void c(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        if (AdConfig.adsEnabled) {
            nativeAd.loadAd();
        }

        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result does nothing beyond the dialog already shown inside
                // isNotificationListenerEnabled.
                if (isNotificationListenerEnabled()) {
                    // MainActivity is started before the interstitial is shown, and this screen
                    // then finishes, so back does not return to it.
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    showFacebookInterstitial();
                    finish();
                }
            }
        });
    }
}
