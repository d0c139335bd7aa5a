/*
 * Runs the main screen, which lists chat titles read from a local message database and drives a
 * navigation drawer with share, rate and an on/off switch kept in preferences. onCreate builds the
 * views and, only when ads are enabled, sets up the Facebook interstitial and native banner and
 * loads an AdMob interstitial. Each interstitial requests a new ad when dismissed. onResume
 * rebuilds the list and registers a local broadcast receiver that rebuilds it again on each
 * refresh; onPause unregisters that receiver. At start it also checks whether the notification
 * listener service is running and, if not, asks the user to grant notification access.
 */
package com.welvavex.Activities;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.welvavex.R;
import com.welvavex.Service.NotificationService;
import com.welvavex.Utils.Preferencemaster;
import com.welvavex.Utils.ShareHelper;
import com.welvavex.adapter.ChatListAdapter;
import com.welvavex.ads.AdConfig;
import com.welvavex.data.ChatTitle;
import com.welvavex.data.DeletedMessageDatabase;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    public static TextView messageText;
    RecyclerView chatList;
    /**
     * Holds the titles loaded in onResume; the receiver's refresh builds its own list and leaves
     * this field unchanged.
     */
    ArrayList<ChatTitle> chats;
    DeletedMessageDatabase chatDatabase;
    /**
     * Created in onCreate and registered only between onResume and onPause.
     */
    BroadcastReceiver chatReceiver;
    ImageView cancelButton;
    ImageView showButton;
    LinearLayout nativeAdContainer;
    LinearLayout bannerContainer;
    private NativeBannerAd nativeBannerAd;
    com.facebook.ads.InterstitialAd fbInterstitial;
    private InterstitialAd admobInterstitial;

    /**
     * Called from onAdLoaded for the current ad. It inflates the banner layout into
     * bannerContainer, fills its texts from the ad, and registers the root so that only the title
     * and the call-to-action button are clickable.
     */
    private void bindNativeBannerAd(NativeBannerAd ad) {
        // Drops any earlier view registration of this ad before it is bound to a new layout.
        ad.unregisterView();

        nativeAdContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ads_nativebanner, bannerContainer, false);
        bannerContainer.addView(nativeAdContainer);

        RelativeLayout adChoicesContainer = nativeAdContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        // Index 0 places the AdChoices view first inside its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView adTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView adIconView = nativeAdContainer.findViewById(R.id.native_icon_view);
        Button adCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        adCallToAction.setText(ad.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not
        // shift.
        adCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdvertiserName());
        adSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);

        ad.registerViewForInteraction(nativeAdContainer, adIconView, clickableViews);
    }

    /**
     * Returns true, after starting MainActivity again, when NotificationService appears among the
     * running services. Otherwise it shows a dialog whose positive button opens the notification
     * listener settings, and returns false. onCreate ignores the result.
     */
    private boolean ensureNotificationAccess() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is on the full class
        // name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService.class.getName().equals(info.service.getClassName()))
            {
                startActivity(new Intent(this, MainActivity.class));
                return true;
            }
        }
        // The Material alert theme is only available from Lollipop, so older versions fall back to
        // the default dialog theme.
        AlertDialog.Builder alert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert) :
                new AlertDialog.Builder(this);
        alert.setTitle("Turn On Notification Access");
        alert.setMessage("For Get All WhatsApp Messages You Need To Give Notification Access Permission.");
        alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }
        });
        alert.show();
        return false;
    }

    private void confirmDeleteChats(){
        AlertDialog.Builder alert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_Alert) :
                new AlertDialog.Builder(this);
        alert.setTitle("Delete All Chat Records");
        alert.setMessage("Are you sure, You want to delete all chat records.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only the positive button clears the database, and this method does not rebuild
                // the adapter itself.
                chatDatabase.clearAll();
            }
        });
        alert.show();
    }

    /**
     * Failed loads are ignored and never retried; only closing a shown ad triggers a new request.
     */
    private InterstitialAd createAdmobInterstitial() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(AdConfig.admobAdUnitId);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void b() {
            }

            @Override
            public void onAdClosed() {
                // Requesting a new ad after each close lets isLoaded() become true again for the
                // next delete tap.
                loadAdmobInterstitial();
            }
        });
        return interstitial;
    }

    private void showAdmobInterstitial() {
        // Nothing is shown unless isLoaded() reports true. No ad is ever requested when ads are
        // disabled.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }

    /**
     * Requires admobInterstitial to be set; onCreate creates it before the first load.
     */
    private void loadAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    /**
     * Uses the primary placement. Load errors are ignored, and dismissal requests a fresh ad so a
     * later back press can show it.
     */
    private void setupFbInterstitial() {
        fbInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookPlacementIdPrimary);
        fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {}
            @Override
            public void onError(Ad ad, AdError adError) {}
            @Override
            public void b(Ad ad) {}
            @Override
            public void c(Ad ad) {}

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbInterstitial.loadAd();
            }
        });
        fbInterstitial.loadAd();
    }

    private void showFbInterstitial() {
        // When ads are disabled setupFbInterstitial never runs, so fbInterstitial stays null and
        // nothing is shown.
        if (fbInterstitial != null) {
            fbInterstitial.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            ShareHelper.share(this);
        } else if (id == R.id.nav_rate) {
            ShareHelper.rate(this);
        } else if (id == R.id.nav_more) {
            Toast.makeText(this, "more apps", Toast.LENGTH_SHORT).show();
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Creates the ad with the tertiary placement and loads it. The listener shows the container on
     * load and hides it on error.
     */
    public void loadNativeBannerAd() {
        bannerContainer = findViewById(R.id.native_banner_ad_container);
        // Create a native banner ad instance. This does not render anything.
        nativeBannerAd = new NativeBannerAd(this, AdConfig.facebookPlacementIdTertiary);
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                bannerContainer.setVisibility(View.VISIBLE);
                // Only the latest ad instance gets bound; a callback from an ad replaced by a
                // later call to this method stops here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                bindNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void b(Ad ad) {}
            @Override
            public void c(Ad ad) {}
            @Override
            public void onMediaDownloaded(Ad ad) {}
        };
        nativeBannerAd.setAdListener(nativeBannerAdListener);
        // The listener is set before loadAd() so no callback of this ad is missed.
        nativeBannerAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a closed drawer falls through to the default
        // handling, and in both cases an interstitial show is attempted afterwards.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
        showFbInterstitial();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the action bar hidden, the drawer is opened by showButton and closed by the
        // header's close button or by back.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_drawer_main);
        // Created even when ads are off, but loadAd is only called inside the check, so isLoaded()
        // stays false and nothing is shown.
        admobInterstitial = createAdmobInterstitial();
        if (AdConfig.adsEnabled) {
            setupFbInterstitial();
            loadNativeBannerAd();
            // The SDK is initialised with the app id before the first interstitial request below.
            com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(),AdConfig.admobAppId);
            loadAdmobInterstitial();
        }
        // Runs on every create, so the access dialog comes back each time the service is not
        // running.
        ensureNotificationAccess();
        chatDatabase = new DeletedMessageDatabase(this);
        messageText = findViewById(R.id.txt_message);
        chatList = findViewById(R.id.chatlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        chatList.setLayoutManager(linearLayoutManager);
        cancelButton = findViewById(R.id.cancle);
        showButton = findViewById(R.id.show);

        drawerLayout = findViewById(R.id.drawer_layout);

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this,drawerLayout,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.setVerticalScrollBarEnabled(false);
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toggle's state with whether the drawer is currently open.
        drawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View drawerview = navigationView.getHeaderView(0);
        ImageView closeButton = drawerview.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
        });

        MenuItem item = navigationView.getMenu().findItem(R.id.switch_item);

        SwitchCompat actionView = (SwitchCompat) item.getActionView();

        // The switch starts from the stored flag. The listener is attached only afterwards, so
        // setting the initial state does not write the flag back.
        if(Preferencemaster.isOnOff())
        {
            actionView.setChecked(true);
        }else
        {
            actionView.setChecked(false);
        }

        actionView .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Preferencemaster.setOnOff(isChecked);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not block, so the interstitial is shown at once, before the user
                // answers.
                confirmDeleteChats();
                showAdmobInterstitial();
            }
        });
        // Each broadcast reloads the titles from the database and replaces the adapter with a new
        // one.
        chatReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
                ChatListAdapter chatListAdapter = new ChatListAdapter(getApplicationContext(), chatDatabase.getChatTitles());
                chatList.setAdapter(chatListAdapter);
            }
        };
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Paired with the registration in onResume, so broadcasts sent while the screen is paused
        // are not received.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(chatReceiver);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloading on every resume picks up database changes made while paused, when no refresh
        // broadcasts were received.
        chats = chatDatabase.getChatTitles();
        ChatListAdapter chatListAdapter = new ChatListAdapter(getApplicationContext(), chats);
        chatList.setAdapter(chatListAdapter);
        // Only broadcasts whose action matches this string trigger the receiver.
        IntentFilter filter = new IntentFilter("upddata");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(chatReceiver, filter);
    }
}
