package com.velvitec.smartstudy.utility;

/**
 * Stand-in for screen and event tracking: no analytics service can be reached here, so the
 * screen views and events are only written to the log.
 */
public class AnalyticsUtil {

    private static final String TAG = "AnalyticsUtil";
    private static AnalyticsUtil instance;

    public static synchronized AnalyticsUtil getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtil();
        }
        return instance;
    }

    public void trackScreenView(String screenName) {
        Logging.d(TAG, "screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Logging.d(TAG, "event: " + category + " / " + action + " / " + label);
    }
}
