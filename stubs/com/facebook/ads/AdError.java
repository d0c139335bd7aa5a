package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's load error (see StandInAd): handed to onError when a
 * load finds no ad.
 */
public class AdError {
}
