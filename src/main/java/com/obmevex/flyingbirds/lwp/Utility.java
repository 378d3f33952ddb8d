/*
 * Turns each link of the launcher and the settings screen into an intent and starts it from the
 * given context. rate, moreapps and the four search helpers build a market URI and hand it to
 * view, which wraps it in an ACTION_VIEW intent. share and feedback build their own intents, and
 * every path ends in start, the single place that calls startActivity.
 */
package com.obmevex.flyingbirds.lwp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store, share and mail links of the launcher and the settings screen. Every intent carries
 * FLAG_ACTIVITY_NEW_TASK, because rate is also handed the application context.
 */
public class Utility {

    public static void rate(Context context) {
        view(context, "market://details?id=" + context.getPackageName());
    }

    public static void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser intent is the one that start flags and starts; the send intent rides inside
        // it as its extra.
        start(context, Intent.createChooser(intent, context.getString(R.string.share_us)));
    }

    public static void feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        start(context, intent);
    }

    public static void moreapps(Context context, String publisher) {
        // Uri.encode escapes the publisher name, so a space in it reaches the query as %20.
        view(context, "market://search?q=pub:" + Uri.encode(publisher));
    }

    public static void cutebirds(Context context) {
        search(context, R.string.cute_birds);
    }

    public static void oslock(Context context) {
        search(context, R.string.os_lock);
    }

    public static void material(Context context) {
        search(context, R.string.material);
    }

    public static void phone6(Context context) {
        search(context, R.string.phone6);
    }

    private static void search(Context context, int titleId) {
        // The search term comes from a string resource and is encoded the same way, so a title
        // with a space also arrives as %20.
        view(context, "market://search?q=" + Uri.encode(context.getString(titleId)));
    }

    private static void view(Context context, String uri) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
