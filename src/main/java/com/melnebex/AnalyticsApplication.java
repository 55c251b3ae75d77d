package com.melnebex;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Creates the tracker that the screens send their analytics hits through.
 */
public class AnalyticsApplication extends Application {

    public static Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
    }
}
