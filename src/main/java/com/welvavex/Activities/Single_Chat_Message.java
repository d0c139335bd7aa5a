/*
 * Shows the stored messages for one contact and keeps the list current while the screen is
 * visible. The contact name comes from the launching intent's "gettitle" extra. onCreate loads
 * that contact's messages from DeletedMessageDatabase and scrolls to the last one. A local
 * broadcast receiver is registered in onResume and removed in onPause, and it rebuilds the list
 * from the database on each "upddata" broadcast. The delete button clears the chat after
 * confirmation, and an interstitial ad is created in onCreate, requested only when ads are
 * enabled, and shown on back press if loaded.
 */
package com.welvavex.Activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.welvavex.R;
import com.welvavex.adapter.MessageAdapter;
import com.welvavex.ads.AdConfig;
import com.welvavex.data.DeletedMessage;
import com.welvavex.data.DeletedMessageDatabase;

import java.util.List;

public class Single_Chat_Message extends AppCompatActivity {

    ListView listView;
    Bundle extras;
    TextView titleView;
    Button replyButton;
    ImageView backButton;
    ImageView deleteAllButton;

    DeletedMessageDatabase database;
    MessageAdapter adapter;
    List<DeletedMessage> messages;
    String contactName;
    BroadcastReceiver receiver;

    private InterstitialAd interstitialAd;

    /**
     * Only a positive button is set, so dismissing the dialog leaves the chat untouched. On Yes
     * the chat for contactName is deleted and the activity finishes, since the list it shows would
     * no longer match the database.
     */
    private void showClearChatDialog() {
        // On API 21 and later the Material alert theme is used; older versions get the default
        // dialog theme.
        AlertDialog.Builder alertDialog = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new AlertDialog.Builder(Single_Chat_Message.this, android.R.style.Theme_Material_Dialog_Alert)
                : new AlertDialog.Builder(Single_Chat_Message.this));
        alertDialog
                .setTitle("Remove All Chat Messages")
                .setMessage("Are you sure, You want to remove chat Messages.")
                .setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        database.deleteChat(contactName);
                        finish();
                    }
                })
                .show();
    }

    private InterstitialAd createInterstitialAd() {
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
                // onAdClosed issues a fresh request on the same object, so it does not need to be
                // recreated.
                requestInterstitialAd();
            }
        });
        return interstitial;
    }

    private void showInterstitialIfLoaded() {
        // show() is only reached when the object exists and isLoaded() returns true.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Needs interstitialAd to be assigned already; onCreate calls createInterstitialAd before the
     * first request.
     */
    private void requestInterstitialAd() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    /**
     * super.onBackPressed() runs first, then the ad is shown only if loaded, then finish() is
     * called explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitialIfLoaded();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_single_chat_message);

        // Created even when ads are disabled, so interstitialAd is non-null from here on. Requests
        // are only made inside the AdConfig.adsEnabled branch.
        interstitialAd = createInterstitialAd();

        if (AdConfig.adsEnabled) {
            MobileAds.initialize(getApplicationContext(), AdConfig.admobAppId);
            requestInterstitialAd();
        }

        database = new DeletedMessageDatabase(this);

        listView = findViewById(R.id.single_chat_msg_list);
        titleView = findViewById(R.id.scmnmtv);
        replyButton = findViewById(R.id.sendreplay);
        backButton = findViewById(R.id.back);
        deleteAllButton = findViewById(R.id.deleteallmeschat);
        extras = new Bundle(getIntent().getExtras());

        // contactName is the key for every database lookup here, the title text, the chat deletion
        // and the reply target.
        contactName = extras.getString("gettitle");
        titleView.setText(contactName);

        database = new DeletedMessageDatabase(getApplicationContext());
        messages = database.getMessagesByTitle(contactName);

        adapter = new MessageAdapter(this, messages);

        listView.setAdapter(adapter);
        // Scrolls to the newest entry only for a non-null, non-empty list; with 5 messages the
        // selection becomes index 4.
        if (messages != null) {
            if (messages.size() > 0) {
                listView.setSelection(messages.size() - 1);
            }
        }

        // Each broadcast builds a fresh adapter from the database instead of updating the old one,
        // then selects the last row so the newest message stays in view.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                adapter = new MessageAdapter(Single_Chat_Message.this, database.getMessagesByTitle(contactName));
                listView.setAdapter(adapter);
                listView.setSelection(adapter.getCount() - 1);
            }
        };

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearChatDialog();
            }
        });

        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact name, not a phone number, goes after "smsto:", so for contactName
                // "Sam" the URI is "smsto:Sam". setPackage limits this ACTION_SENDTO intent to one
                // target package.
                String number = "smsto:" + contactName;
                Uri uri = Uri.parse(number);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.setPackage("com.whatsapp");
                startActivity(intent);
            }
        });
    }

    /**
     * Balances the registration in onResume, so each resume/pause cycle registers the receiver
     * once and removes it once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action string must equal the one NotificationService broadcasts after saving a
        // message.
        IntentFilter filter = new IntentFilter("upddata");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }
}
