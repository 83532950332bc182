/*
 * Checks the home screen and its bottom tabs through the StartTest harness. Each test signs in,
 * drives menu picks and taps with run, then checks which fragment fills the container, what the
 * backend recorded, the stored preferences or the notifications posted. shownTab reads the
 * fragment from the current activity, so it holds only while the home activity is on top. Some
 * tests change shared state, such as the default time zone, the backend data or the server
 * session; the time-zone test restores its zone in finally.
 */
package com.velvitec.smartstudy.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.StartTest;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

public class HomeTabActivityTest extends StartTest {

    /**
     * Gives the simple class name of the fragment in R.id.container. It throws ClassCastException
     * when the current activity is not an AppCompatActivity, and NullPointerException when the
     * container is empty.
     */
    private String shownTab() {
        return ((AppCompatActivity) device.current()).getSupportFragmentManager()
                .findFragmentById(com.velvitec.smartstudy.R.id.container).getClass().getSimpleName();
    }

    @Test
    public void bottomNavigationOpensEachTabAndHidesSearchWhenTheModuleIsHidden() throws Exception {
        // QUE_SEARCH is set to Status 2 before sign-in, and with that status the search button
        // must be absent from the study tab.
        useData(d -> {
            for (com.google.gson.JsonElement m : d.getAsJsonArray("modules")) {
                if (((JsonObject) m).get("Code").getAsString().equals("QUE_SEARCH")) {
                    ((JsonObject) m).addProperty("Status", 2);
                }
            }
        });
        signIn();
        assertEquals("StudyFragment", shownTab());
        assertNull(device.find("search", 1));
        run("menu feed");
        assertEquals("FeedFragment", shownTab());
        run("menu prcatis");
        assertEquals("PracticeFragment", shownTab());
        run("menu profile");
        assertEquals("ProfileFragment", shownTab());
        run("menu study");
        assertEquals("StudyFragment", shownTab());
    }

    @Test
    public void syncDateMovesOnAfterTheContentIsLoadedAndIsSentNextTime() throws Exception {
        // an afternoon on the device's clock
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Picks a UTC offset that puts the local hour at 15. At 09 UTC the offset is (15 - 9 + 24)
        // % 24 = 6. An afternoon hour makes a 12-hour value differ from the 24-hour HH value
        // parsed below.
        int offset = (15 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour() + 24) % 24;
        // Offsets above 14 are shifted down by 24 so the zone ID stays valid. At 20 UTC the offset
        // is 19, which becomes -5 and gives GMT-5. %+d always writes the sign.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset)));
        try {
            signIn();
            device.settle();
            // Requests carrying the 1970 sync date, minus those that also contain
            // InstituteId=0000, must come to exactly one.
            assertEquals(1, requests("synceddate=01/01/1970 00:00:00}") - requests("InstituteId=0000"));
            String synced = Preference.getInstance(device.current()).getSyncDate();
            // The stored date is parsed in the shifted default zone. It must be between 0 and 10
            // minutes (600000 ms) old to count as set by this sign-in.
            long age = System.currentTimeMillis() - new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(synced).getTime();
            assertTrue(synced, age >= 0 && age < 600000);
            relaunch();
            // After the relaunch, the ApplicationVersion request must send the stored value as
            // synceddate, along with the signed-in institute's id.
            assertTrue(requests("ApplicationVersion {InstituteId=1a000000-0000-0000-0000-000000000001, synceddate=" + synced) > 0);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sessionEndedOnTheServerIsAnswered401() throws Exception {
        signIn();
        // Clearing the log makes the count below cover only what happens from here on.
        backend.requests.clear();
        // Ends the session on the server with the app's own Authorization header, leaving the app
        // unaware. The response is closed to release its connection.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(com.velvitec.smartstudy.repository.ApiClient.HOST + "/api/Account/SignOut")
                .header("Authorization", Preference.getInstance(device.current()).getHeader())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "{}")).build()).execute().close();
        relaunch();
        // the content refresh is refused: the app stays on its start screen and shows no content
        assertEquals(1, requests("PaymentDefaultDiscount/list"));
        assertEquals("InstitudeCodeActivity", screenName());
    }

    @Test
    public void downloadedTextbookOpensInThePdfViewer() throws Exception {
        signIn();
        run("tap tvTextBookSeeAll", "tap tvPdfSeen", "tap tvDownload");
        assertEquals("View PDF", texts("tvPdfSeen").get(0));
        run("tap tvPdfSeen");
        assertEquals("PDFActivity", screenName());
        assertEquals("Mathematics Part I", texts("tvTitleHeader").get(0));
        view("pdfViewPager");
        // the user shares the file
        run("tap im_notification");
        // The share may go out as a SEND intent or wrapped in a chooser, so either action matches.
        // (?s) lets .* run across the log's line breaks.
        assertTrue(screenLog.toString(), screenLog.toString().matches("(?s).*system: android.intent.action.(SEND|CHOOSER).*"));
    }

    /** The notification the app posts for a push with those fields. */
    private android.app.Notification shownFor(String fields) throws Exception {
        // Returns the first notification the shadow NotificationManager holds, so it relies on no
        // earlier notification in the test.
        run("push " + fields);
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return org.robolectric.Shadows.shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    @Test
    public void pushNotificationIsStoredAndShown() throws Exception {
        signIn();
        android.app.Notification shown = shownFor("Title=New test paper;Description=Class 10 mathematics;UserID=u0000000-0000-0000-0000-000000000001;NotificationId=n1");
        assertEquals("New test paper", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // The greedy replaceAll cuts everything up to the last dot, so
        // .presentation.NotificationActivity compares as NotificationActivity.
        assertEquals("NotificationActivity", org.robolectric.Shadows.shadowOf(shown.contentIntent).getSavedIntent()
                .getComponent().getShortClassName().replaceAll(".*\\.", ""));
        run("tap im_notification");
        assertEquals("NotificationActivity", screenName());
        assertEquals(java.util.Arrays.asList("New test paper"), texts("tx_notificationTille"));
    }

    @Test
    public void pushNotificationWithoutTitleIsShown() throws Exception {
        signIn();
        // With no Title field, the description must still reach the notification as its text.
        android.app.Notification shown = shownFor("Description=Class 10 mathematics;UserID=u0000000-0000-0000-0000-000000000001;NotificationId=n2");
        assertEquals("Class 10 mathematics", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }
}
