/*
 * Checks how NotificationService handles posted notifications: which ones are saved as deleted
 * messages and chat titles, how grouped lines are split into sender and text, the "upddata"
 * broadcast sent for each stored message, and the app's own notification with its sound. post
 * builds a Notification from a title, text, optional lines and ticker, hands it to
 * onNotificationPosted, and idles the main looper. A receiver registered in setUp collects every
 * broadcast.
 */
package com.welvavex.Service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.welvavex.Activities.MainActivity;
import com.welvavex.R;
import com.welvavex.Utils.Preferencemaster;
import com.welvavex.data.DeletedMessage;
import com.welvavex.data.DeletedMessageDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationService service;
    private DeletedMessageDatabase database;
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        // setupService runs the service's creation, so onNotificationPosted can be called directly
        // without the system binding the service.
        service = Robolectric.setupService(NotificationService.class);
        database = new DeletedMessageDatabase(app);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("upddata"));
    }

    private void post(String pkg, CharSequence title, String text, String ticker, String... lines) {
        Notification notification = new Notification();
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        // EXTRA_TEXT_LINES is set only when lines are given, as in a grouped notification; a
        // single message carries none.
        if (lines.length > 0) {
            notification.extras.putCharSequenceArray(Notification.EXTRA_TEXT_LINES, lines);
        }
        notification.tickerText = ticker;
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0));
        shadowOf(app.getMainLooper()).idle();
    }

    private List<String> texts(String title) {
        List<String> texts = new ArrayList<>();
        for (DeletedMessage message : database.getMessagesByTitle(title)) {
            texts.add(message.getText());
        }
        return texts;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void singleMessageIsStoredWithOneChatTitleAndAnnounced() {
        post("com.whatsapp", "Ann", "hi", null);
        // WhatsApp may send the title as styled text.
        post("com.whatsapp", new SpannableString("Ann"), "there", null);

        // Both messages land under one title with one chat title, so the styled title is matched
        // as plain text. Each stored message is announced by its own broadcast.
        assertEquals(List.of("hi", "there"), texts("Ann"));
        assertEquals(1, database.getChatTitles().size());
        assertEquals("Ann", database.getChatTitles().get(0).getTitle());
        assertEquals(2, broadcasts.size());
    }

    @Test
    public void skipsWhatsAppSenderEmptyTextAndOtherApps() {
        // All three are refused: the summary titled WhatsApp, an empty text, and a package other
        // than com.whatsapp. Nothing is stored or broadcast.
        post("com.whatsapp", "WhatsApp", "2 new messages", null);
        post("com.whatsapp", "Ann", "", null);
        post("com.example.chat", "Bob", "hello", null);

        assertEquals(0, database.getChatTitles().size());
        assertTrue(texts("Bob").isEmpty());
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void groupedLineIsSplitAtItsFirstColonOrStoredUnderTheTitle() {
        // The split is at the first colon, so "Bob: at: noon" gives sender Bob and text " at:
        // noon", keeping the leading space. Ann's earlier line is not stored; only Bob's line, the
        // last one, is.
        post("com.whatsapp", "Family", "3 messages", "ticker", "Ann: old", "Bob: at: noon");
        // A line without a colon is stored under the notification title.
        post("com.whatsapp", "Family", "4 messages", "ticker", "no colon here");
        // Without a ticker, grouped lines are not stored.
        post("com.whatsapp", "Family", "5 messages", null, "Cy: lost");

        assertEquals(List.of(" at: noon"), texts("Bob"));
        assertEquals(List.of("no colon here"), texts("Family"));
        assertTrue(texts("Cy").isEmpty());
        assertTrue(texts("Ann").isEmpty());
    }

    @Test
    public void storedMessageIsAnnouncedOnTheAppChannelOnlyWithTheSwitchOn() {
        post("com.whatsapp", "Ann", "hi", null);

        // The app's notification uses id 101 and its own channel, and carries the sender and text.
        Notification shown = shadowOf(notificationManager()).getNotification(101);
        assertEquals("com.nolastseenwt.ANDROID", shown.getChannelId());
        assertContent(shown, "Ann", "hi");

        notificationManager().cancelAll();
        // With the switch saved off, posting a message shows no notification at all.
        Preferencemaster.setOnOff(false);
        post("com.whatsapp", "Ann", "quiet", null);
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void beforeOreoTheNotificationComesWithItsSound() {
        // Gives every media source a 300 ms length, so the shadow MediaPlayer can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));

        service.showNotification("hi", "Ann");
        MediaPlayer first = service.mediaPlayer;
        // The second call replaces the player. The first ends in the END state while the new one
        // plays, so repeat calls never leave two players running.
        service.showNotification("hi", "Ann");

        assertContent(shadowOf(notificationManager()).getNotification(0), "Ann", "hi");
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    private void assertContent(Notification shown, String sender, String text) {
        // Inflates the RemoteViews to read the texts the user would see in the notification.
        View content = shown.contentView.apply(app, null);
        assertEquals(R.layout.custom_notification, shown.contentView.getLayoutId());
        assertEquals("Show", ((TextView) content.findViewById(R.id.noticlean)).getText().toString());
        assertEquals(sender, ((TextView) content.findViewById(R.id.user)).getText().toString());
        assertEquals(text, ((TextView) content.findViewById(R.id.jnkcount)).getText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertNull(tap.getAction());
    }
}
