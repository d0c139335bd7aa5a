/*
 * Holds an akn video controller and the lifecycle callbacks meant for it, and makes sure the
 * callbacks reach the controller whichever of the two is set first. Both setters store their value
 * under one lock, and the one that arrives second hands the callbacks over wrapped in an als.
 * Because a(akn) resends any stored callbacks, a controller that replaces an earlier one also
 * receives them.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.u;
import com.google.android.gms.internal.akn;
import com.google.android.gms.internal.als;
import com.google.android.gms.internal.ayy;
import com.google.android.gms.internal.jn;

@ayy
public final class VideoController {
    /**
     * Every read and write of b and c holds this lock, so a controller and callbacks set from
     * different threads see each other.
     */
    private final Object a = new Object();
    private akn b;
    private VideoLifecycleCallbacks c;

    /**
     * Reads the current controller under the lock. It is null until a(akn) has been called.
     */
    public final akn a() {
        synchronized (this.a) {
            return this.b;
        }
    }

    /**
     * The callbacks are kept even with no controller yet. A RemoteException is logged, not thrown,
     * and the stored callbacks stay.
     */
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        u.a(videoLifecycleCallbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = videoLifecycleCallbacks;
            if (this.b == null) {
                return;
            }
            try {
                // A new als wrapper is made on every call, so a controller set again later gets a
                // fresh wrapper around the same callbacks object.
                this.b.a(new als(videoLifecycleCallbacks));
            } catch (RemoteException e) {
                jn.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
        }
    }

    /**
     * Replaces the controller. Passing null clears it: the stored callbacks are kept but go
     * nowhere until a non-null controller arrives.
     */
    public final void a(akn videoController) {
        synchronized (this.a) {
            this.b = videoController;
            // Apply callbacks that were set before the controller was available.
            if (this.c != null) {
                // Java monitors are reentrant, so this nested call can take the lock it already
                // holds. With a null controller it returns early.
                setVideoLifecycleCallbacks(this.c);
            }
        }
    }

    /**
     * All methods are empty, so subclasses override only the events they need.
     */
    public static class VideoLifecycleCallbacks {
        public void a() {
        }

        public void onVideoMute(boolean z) {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }
    }
}
