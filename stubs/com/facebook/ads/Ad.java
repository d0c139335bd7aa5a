package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad type (see StandInAd): the listeners name the ad that
 * a callback is about.
 */
public interface Ad {
}
