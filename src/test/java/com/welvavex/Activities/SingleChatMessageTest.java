/*
 * Drives Single_Chat_Message, opened with a chat title in the "gettitle" extra, against the real
 * database. It covers the list of that title's messages and its scroll to the newest, reloading on
 * "upddata", the back arrow and back key, clearing the chat, and the reply intent. Each open
 * stores the given number of messages, saves the title, starts the activity and idles the main
 * looper.
 */
package com.welvavex.Activities;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.welvavex.R;
import com.welvavex.data.DeletedMessageDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleChatMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DeletedMessageDatabase database = new DeletedMessageDatabase(app);

    @After
    public void withdrawAds() {
        InterstitialAd.offer(null);
    }

    private Single_Chat_Message open(String title, int messages) {
        for (int i = 0; i < messages; i++) {
            // Texts are numbered from 0, so with 30 messages the newest is "message 29" at
            // position 29.
            database.saveDeletedMessage(title, "message " + i);
        }
        database.saveChatTitle(title);
        Intent intent = new Intent(app, Single_Chat_Message.class).putExtra("gettitle", title);
        Single_Chat_Message activity = Robolectric.buildActivity(Single_Chat_Message.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheChatScrolledToTheNewestAndReloads() {
        // This is stored under another title to show the list holds only Ann's messages: 30 rows,
        // not 31.
        database.saveDeletedMessage("Bob", "not Ann's");
        Single_Chat_Message activity = open("Ann", 30);
        ListView list = activity.findViewById(R.id.single_chat_msg_list);

        assertEquals("Ann", ((TextView) activity.findViewById(R.id.scmnmtv)).getText().toString());
        assertEquals(30, list.getAdapter().getCount());
        // A last visible position of 29 means the list is scrolled to the newest message on open.
        assertEquals(29, list.getLastVisiblePosition());
        TextView time = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.msgtime);
        // The bottom child's time matches the 30th stored message, which confirms the visible end
        // is the newest row.
        assertEquals(database.getMessagesByTitle("Ann").get(29).getDate(), time.getText().toString());

        database.saveDeletedMessage("Ann", "late");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("upddata"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31, list.getAdapter().getCount());
        // After the broadcast the list follows the new last message: 31 rows, scrolled to position
        // 30.
        assertEquals(30, list.getLastVisiblePosition());
    }

    @Test
    public void backArrowFinishesAndBackKeyShowsTheInterstitial() {
        Single_Chat_Message activity = open("Ann", 1);
        // Clicked before any interstitial is offered, so this checks finishing alone.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        InterstitialAd.offer("AdMob ad");
        activity = open("Bob", 1);
        // With an ad offered, back shows it as a toast and still finishes.
        activity.onBackPressed();
        assertTrue(ShadowToast.showedToast("AdMob ad"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearDeletesThisChatOnYesAndFinishes() {
        Single_Chat_Message activity = open("Ann", 2);
        // Bob's message is stored after open, to check that clearing touches only Ann's chat.
        database.saveDeletedMessage("Bob", "yo");

        activity.findViewById(R.id.deleteallmeschat).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove All Chat Messages", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(database.getMessagesByTitle("Ann").isEmpty());
        // Ann's messages and her title are both gone while Bob's message is kept. Bob never had a
        // saved title, so the title list ends empty.
        assertTrue(database.getChatTitles().isEmpty());
        assertEquals(1, database.getMessagesByTitle("Bob").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replyOpensWhatsAppForTheContact() {
        Single_Chat_Message activity = open("Ann", 1);

        activity.findViewById(R.id.sendreplay).performClick();

        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, reply.getAction());
        // The reply is a SENDTO intent to "smsto:" plus the chat title, limited to the
        // com.whatsapp package, so the chat title serves as the address.
        assertEquals("smsto:Ann", reply.getDataString());
        assertEquals("com.whatsapp", reply.getPackage());
    }
}
