/*
 * Drives MainActivity under Robolectric against a real DeletedMessageDatabase. It covers the chat
 * list built from stored titles, reloads on the "upddata" local broadcast, both delete actions,
 * the row click into Single_Chat_Message, the native banner bound from a StandInAd offer, the
 * navigation drawer and the notification switch. Most tests store rows first and then call open,
 * which marks NotificationService as running and idles the main looper so posted work has run
 * before any assertion. Both ad offers are withdrawn after each test so one test's ad does not
 * reach the next.
 */
package com.welvavex.Activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.StandInAd;
import com.google.android.gms.ads.InterstitialAd;
import com.welvavex.R;
import com.welvavex.Utils.Preferencemaster;
import com.welvavex.data.DeletedMessageDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DeletedMessageDatabase database = new DeletedMessageDatabase(app);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void withdrawAds() {
        StandInAd.offer(null);
        InterstitialAd.offer(null);
    }

    /**
     * Each text is saved as a deleted message under the title, and the title is saved once after
     * them. The row's last message is therefore the final text passed.
     */
    private void store(String title, String... texts) {
        for (String text : texts) {
            database.saveDeletedMessage(title, text);
        }
        database.saveChatTitle(title);
    }

    private void open() {
        // This comes before buildActivity, so the service list is already in place when the
        // activity starts.
        StartActivityTest.notificationServiceRuns(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs whatever setup posted to the main looper, so assertions see the finished screen.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView chatList() {
        return activity.findViewById(R.id.chatlist);
    }

    private View row(int position) {
        // getChildAt counts laid-out children, so the index matches the adapter position only
        // while the first row is the first child.
        return chatList().getChildAt(position);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryStoredChatAndReloads() {
        store("Ann", "hi", "newest");
        open();

        View row = row(0);
        assertEquals("Ann", text(row, R.id.chttv));
        assertEquals("newest", text(row, R.id.lstmsg));
        // The shown time must equal the stored title's getDate text exactly, so any reformatting
        // in the row would fail here.
        assertEquals(database.getChatTitles().get(0).getDate(), text(row, R.id.lsttime));
        assertTrue(((ImageView) row.findViewById(R.id.draweriv)).getDrawable() instanceof com.a.a.a_2);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_message).getVisibility());
        // Running, so no dialog; the main screen is brought to the front again.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // While the activity is resumed, the broadcast reloads the list at once, giving two chats
        // after Bob is stored.
        store("Bob", "yo");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("upddata"));
        idle();
        assertEquals(2, chatList().getAdapter().getItemCount());

        // While paused, the broadcast leaves the list unchanged and the count stays 2. Only resume
        // reloads it and shows all three chats.
        controller.pause();
        store("Cy", "hey");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("upddata"));
        idle();
        assertEquals(2, chatList().getAdapter().getItemCount());
        controller.resume();
        assertEquals(3, chatList().getAdapter().getItemCount());
    }

    @Test
    public void emptyListShowsItsMessageAndAsksForNotificationAccess() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(0, chatList().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_message).getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turn On Notification Access", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void trashButtonDeletesAllChatsOnYes() {
        store("Ann", "hi");
        InterstitialAd.offer("AdMob ad");
        open();

        activity.findViewById(R.id.cancle).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete All Chat Records", shadowOf(dialog).getTitle().toString());
        // The offered InterstitialAd shows its toast as soon as the trash button is clicked,
        // before the dialog is answered.
        assertTrue(ShadowToast.showedToast("AdMob ad"));
        // Only the positive button deletes, and it removes both the titles and their messages.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(database.getChatTitles().isEmpty());
        assertTrue(database.getMessagesByTitle("Ann").isEmpty());
    }

    @Test
    public void rowDeleteRemovesThatChatOnly() {
        store("Ann", "hi");
        store("Bob", "yo");
        open();

        // Ann was stored first and is row 0. Her row's delete removes her title and messages and
        // leaves Bob's untouched, in the list as in the database.
        row(0).findViewById(R.id.delete_chat).performClick();

        assertEquals(1, chatList().getAdapter().getItemCount());
        assertEquals(1, database.getChatTitles().size());
        assertEquals("Bob", database.getChatTitles().get(0).getTitle());
        assertTrue(database.getMessagesByTitle("Ann").isEmpty());
        assertEquals(1, database.getMessagesByTitle("Bob").size());
    }

    @Test
    public void rowOpensItsChatAndShowsTheInterstitial() {
        store("Ann", "hi");
        StandInAd.offer(StartActivityTest.AD);
        open();
        // Clears the activities started during open, so the next one started is the chat screen.
        shadowOf(app).clearNextStartedActivities();

        // One click both starts Single_Chat_Message with the title under "gettitle" and shows the
        // interstitial, whose toast carries the offered ad's title.
        row(0).findViewById(R.id.chtrowly).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Single_Chat_Message.class.getName(), started.getComponent().getClassName());
        assertEquals("Ann", started.getStringExtra("gettitle"));
        assertTrue(ShadowToast.showedToast("Ad title"));
    }

    @Test
    public void handedAdIsBoundIntoTheNativeBanner() {
        StandInAd.offer(StartActivityTest.AD);
        open();

        // The banner reads AD's title, social context, sponsored label and call to action into its
        // own view ids.
        View banner = activity.findViewById(R.id.native_banner_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad title", text(banner, R.id.native_ad_title));
        assertEquals("Ad social", text(banner, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(banner, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(banner, R.id.native_ad_call_to_action));
    }

    /** Lets the drawer slide: it moves only as its layout is drawn. */
    private void slide() {
        View decor = activity.getWindow().getDecorView();
        // Drawing needs a bitmap the size of the laid-out window. Sixty 16 ms frames give the
        // drawer about 960 ms to finish sliding.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void drawerOpensAndClosesAndShowsMoreApps() {
        open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // The show button opens the drawer at the start edge, and the header's close button shuts
        // it.
        activity.findViewById(R.id.show).performClick();
        slide();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        navigation.getHeaderView(0).findViewById(R.id.close).performClick();
        slide();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.show).performClick();
        slide();
        // Back with the drawer open closes the drawer instead of finishing the activity.
        activity.onBackPressed();
        slide();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // The menu action is invoked directly rather than through a view click, and More apps only
        // shows a toast.
        navigation.getMenu().performIdentifierAction(R.id.nav_more, 0);
        assertEquals("more apps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerSharesAndRatesTheApp() {
        open();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Clears launches made during setup, so the next intents read are the share chooser and
        // then the rate link.
        shadowOf(activity).clearNextStartedActivities();

        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, because the web prefix of the link is fixed in ShareHelper
        // and the package name is what varies.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.welvavex"));

        navigation.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.welvavex", rate.getDataString());
    }

    private SwitchCompat notificationSwitch() {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // The switch is the action view of the switch_item menu entry. It is looked up fresh each
        // time because open builds a new activity.
        return (SwitchCompat) navigation.getMenu().findItem(R.id.switch_item).getActionView();
    }

    @Test
    public void switchShowsAndSavesTheNotificationSetting() {
        open();
        // In a fresh test the switch starts checked.
        assertTrue(notificationSwitch().isChecked());

        // Clicking turns the switch off and saves false through Preferencemaster, and the second
        // open reads that saved value back into the switch.
        notificationSwitch().performClick();
        assertFalse(Preferencemaster.isOnOff());

        open();
        assertFalse(notificationSwitch().isChecked());
    }
}
