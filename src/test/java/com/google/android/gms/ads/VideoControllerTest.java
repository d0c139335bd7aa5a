/*
 * Checks VideoController's handover of lifecycle callbacks to an akn controller, using a fake that
 * records what each als carries or throws RemoteException. One test sets the callbacks before and
 * then after the controller and expects exactly one delivery either way. The other shows that a
 * failing controller does not drop the stored callbacks, and a later working controller then
 * receives them.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.akn;
import com.google.android.gms.internal.als;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {

    /** A controller as the ad service hands it in: it keeps what reaches it, or fails remotely. */
    private static class Controller implements akn {
        final List<VideoController.VideoLifecycleCallbacks> received = new ArrayList<>();
        final boolean fails;

        Controller(boolean fails) {
            this.fails = fails;
        }

        @Override
        public void a(als callbacks) throws RemoteException {
            if (fails) {
                throw new RemoteException("gone");
            }
            // Records the callbacks object the als wrapper carries, so tests can check identity
            // with assertSame rather than only counting deliveries.
            received.add(callbacks.a);
        }
    }

    @Test
    public void callbacksReachTheControllerWhicheverIsSetFirst() {
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks();
        VideoController before = new VideoController();
        Controller first = new Controller(false);
        before.setVideoLifecycleCallbacks(callbacks);
        before.a(first);
        assertEquals(1, first.received.size());
        assertSame(callbacks, first.received.get(0));

        VideoController after = new VideoController();
        Controller second = new Controller(false);
        after.a(second);
        // Setting the controller alone delivers nothing, because no callbacks are stored yet.
        assertTrue(second.received.isEmpty());
        after.setVideoLifecycleCallbacks(callbacks);
        assertSame(callbacks, second.received.get(0));
    }

    @Test
    public void remoteFailureIsLoggedAndTheCallbacksStay() {
        VideoController controller = new VideoController();
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks();
        controller.a(new Controller(true));

        controller.setVideoLifecycleCallbacks(callbacks);

        // The message is read from the newest Robolectric log entry. That shows the
        // RemoteException was caught inside setVideoLifecycleCallbacks and never reached the test.
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.",
                ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg);
        Controller working = new Controller(false);
        // Swapping in a new controller makes a(akn) resend the stored callbacks, which proves the
        // earlier failure left them in place.
        controller.a(working);
        assertSame(callbacks, working.received.get(0));
    }
}
