/*
 * Starts two intents aimed at the app's store page: a plain-text share through a system chooser,
 * and a direct market link, both naming the running package.
 */
package com.welvavex.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Share and rate entries of MainActivity's drawer. Both point at this app's store page, built from
 * the context's package name.
 */
public class ShareHelper {

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void rate(Context context) {
        // There is no chooser here, so startActivity throws ActivityNotFoundException when no
        // installed app handles the market scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
