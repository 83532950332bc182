/*
 * Drives the homework screens through the StartTest harness. Each test signs in, issues scripted
 * taps and menu picks with run, then checks the screen name, the texts shown and the requests the
 * backend recorded. openSubmit builds on openAssignments, so a test can start from either the
 * assignment list or the submit screen. useData hands the test data to a lambda for changes: a
 * licence, an assignment's date or an empty list. user finds one account in that data by its
 * email.
 */
package com.velvitec.smartstudy.myassignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.StartTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

import standin.backend.BackendServer;

/** Homework assignments: the list, the calendar, an assignment's details and its submission. */
public class MyAssignMentActivityTest extends StartTest {

    /**
     * The email used to sign in, and also the key that user() matches against each entry's
     * EmailID.
     */
    private static final String HOMEWORK_USER = "homework@smart.test";

    /**
     * Reaches the list through the profile tab's rr_assignment row, tapping tx_done on the way.
     * The closing assertion fails at once if any step lands on another screen.
     */
    private void openAssignments() throws Exception {
        signIn();
        run("menu profile", "tap tx_done", "tap rr_assignment");
        assertEquals("MyAssignMentActivity", screenName());
    }

    /** From the list to the submit screen of the one assignment. */
    private void openSubmit() throws Exception {
        // The first row's subject opens the details, and its proceed button opens the submit
        // screen, so the list must hold at least one assignment.
        openAssignments();
        run("tap tvSubjecName", "tap proceedAssignStudentBtn");
        assertEquals("SubmitAssignmentActivity", screenName());
    }

    /**
     * Scans the users array and compares EmailID exactly, so the match is case-sensitive. If
     * nothing matches it throws IllegalArgumentException carrying the email, so a mistyped address
     * fails during setup instead of changing nothing. The object returned is the array's own
     * element, so edits to it change the data.
     */
    private static JsonObject user(JsonObject data, String email) {
        for (com.google.gson.JsonElement u : data.getAsJsonArray("users")) {
            // Each entry must be a JsonObject with an EmailID. If that property is missing, get
            // returns null and getAsString throws NullPointerException.
            if (email.equals(((JsonObject) u).get("EmailID").getAsString())) {
                return (JsonObject) u;
            }
        }
        throw new IllegalArgumentException(email);
    }

    @Test
    public void homeworkOnlyUserWithoutLicenceIsKeptToAssignmentsWithTheBannerAndMenu() throws Exception {
        signIn(HOMEWORK_USER, "homework123");
        run("wait 2500");
        assertEquals("MyAssignMentActivity", screenName());
        assertEquals(View.VISIBLE, view("rr_ads").getVisibility());
        assertEquals("Mathematics", texts("tvSubjecName").get(0));
        run("tap im_needsupport", "menu menu_needsupport");
        assertEquals("NeedSupportActivity", screenName());
        // FAQ is hidden when support is opened from the assignments
        assertEquals(0, texts("txtFrequentlyAskQuestion").size());
        // After each pick the test backs out to the list and reopens the support menu, because the
        // previous entry left the list screen.
        run("back", "tap im_needsupport", "menu menu_subcription");
        assertEquals("ActivationCodeActivity", screenName());
        run("back", "tap im_needsupport", "menu menu_logout");
        // Logout from this menu shows up as exactly one SignOut call recorded by the backend.
        assertEquals(1, requests("api/Account/SignOut"));
    }

    @Test
    public void homeworkOnlyUserWithAValidLicenceStaysOnTheHomeTab() throws Exception {
        // A licence key, an activation date and an end date far ahead give the account a licence
        // that stays valid whenever the test runs.
        useData(d -> {
            JsonObject u = user(d, HOMEWORK_USER);
            u.addProperty("LicenceKey", "HMW-HMW-HMW");
            u.addProperty("ActivationDate", "01/01/2026 10:00:00 AM");
            u.addProperty("UserEndDate", "31/12/2099 11:59:59 PM");
        });
        signIn(HOMEWORK_USER, "homework123");
        run("wait 2500");
        assertEquals("HomeTabActivity", screenName());
    }

    /**
     * DaysAgo is set to the day of the month minus one. On the 17th it is 16, which places the
     * assignment on the 1st of the current month, so the calendar never has to change month.
     */
    @Test
    public void calendarPassesThePickedDayBackToTheList() throws Exception {
        // the assignment is set for the 1st of this month
        useData(d -> d.getAsJsonArray("assignments").get(0).getAsJsonObject()
                .addProperty("DaysAgo", java.time.LocalDate.now().getDayOfMonth() - 1));
        openAssignments();
        run("tap calenderViewButton");
        assertEquals("CalenderViewActivity", screenName());
        // indexOf finds the first grid cell reading 1, and run counts rows from 1. If the 1st is
        // the fourth cell, indexOf gives 3 and the tap is dayTxt 4.
        int first = texts("dayTxt").indexOf("1");
        run("tap dayTxt " + (first + 1));
        assertEquals("1 assignment(s) assigned", texts("assignmentHeaderTxt").get(0));
        run("back");
        assertEquals("MyAssignMentActivity", screenName());
        assertEquals("Mathematics", texts("tvSubjecName").get(0));
        // The label is the zero-padded day with an ordinal suffix, followed by the full month name
        // in US English, a comma and the four-digit year.
        String month = new java.text.SimpleDateFormat("MMMM, yyyy", java.util.Locale.US).format(new java.util.Date());
        assertEquals("01st " + month, texts("selectedDateBtn").get(0));
        // The list's reload asks for the picked day as 01-MMM-yyyy. The check is at least one
        // because other loads of the list may carry the same date.
        String apiMonth = new java.text.SimpleDateFormat("MMM-yyyy", java.util.Locale.US).format(new java.util.Date());
        assertTrue(requests("get_homework_by_student {ExamDateTime=01-" + apiMonth) >= 1);
    }

    @Test
    public void calendarClearsTheListForADayWithoutAssignments() throws Exception {
        // the assignment is set for today, where the calendar opens; another day of the month is picked
        String otherDay = java.time.LocalDate.now().getDayOfMonth() == 1 ? "2" : "1";
        openAssignments();
        run("tap calenderViewButton");
        // The adapter is read directly because a day without assignments leaves no rows to read
        // texts from. The reference stays usable because the calendar screen is never left.
        androidx.recyclerview.widget.RecyclerView list = device.current().findViewById(com.velvitec.smartstudy.R.id.assignmentRv);
        assertEquals(1, list.getAdapter().getItemCount());
        run("tap dayTxt " + (texts("dayTxt").indexOf(otherDay) + 1));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aReloadThatCantReachTheServerShowsRetryInsteadOfTheOldRows() throws Exception {
        openAssignments();
        run("tap tvSubjecName");
        assertEquals("AssignMentDetailsActivity", screenName());
        // the server can't be reached any more; back on the list, it reloads
        useData(TEST_DATA);
        run("wait 3000", "tap im_back");
        assertEquals("MyAssignMentActivity", screenName());
        // On the failed reload the list must drop the row it showed before and offer Retry in its
        // place.
        assertTrue(texts("tvSubjecName").isEmpty());
        assertEquals("Retry", texts("btn_retry").get(0));
    }

    @Test
    public void detailsShowInstructionsAndQuestionsAndAQuestionOnItsOwnScreen() throws Exception {
        openAssignments();
        run("tap tvSubjecName");
        assertEquals("AssignMentDetailsActivity", screenName());
        assertTrue(texts("instructionTitleTxt").get(0).contains("Solve both questions"));
        assertEquals("2 Questions", texts("noOfQuestionTxt").get(0));
        run("tap tvName 2");
        assertEquals("QuestionDisplayActivity", screenName());
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) view("tvQuestionDesc")).getLastLoadDataWithBaseURL().data.contains("Cramer"));
    }

    @Test
    public void submitSendsGalleryImagePdfAndPhotoAndTheDetailsShowThem() throws Exception {
        openSubmit();
        run("tap uploadLinLay", "tap linear_gallery", "tap galleryImg", "tap nextBtn",
                "tap uploadLinLay", "tap linear_fileExplorer", "tap parentLinLay", "tap nextBtn",
                "tap uploadLinLay", "tap linear_camera");
        // The gallery image and the camera photo count as images. The file explorer's pick is the
        // PDF, which is counted apart.
        assertEquals("Uploaded Images (2)", texts("imageTitleTxt").get(0));
        run("tap submitAssignmentBtn");
        assertEquals(1, requests("submit_homework"));
        // success closes the submit and details screens and reloads the list, where it shows as submitted
        assertEquals("MyAssignMentActivity", screenName());
        assertEquals("Submitted", texts("tvStatus").get(0));
        run("tap tvSubjecName");
        // A submitted assignment has no proceed button. Its details list the uploads as two image
        // icons and one PDF icon, and the first image opens in the viewer.
        assertTrue(texts("proceedAssignStudentBtn").isEmpty());
        assertEquals(2, texts("imageIconImg").size());
        assertEquals(1, texts("pdfIconImg").size());
        run("tap imageIconImg");
        assertEquals("ImageViewerActivity", screenName());
    }

    @Test
    public void submitKeepsTo15FilesAnd25MbAndStaysOpenWhenTheServerOrNetworkFails() throws Exception {
        // setLength makes the file 26,000,000 bytes long without writing any content, so the
        // picker sees one oversized PDF.
        File big = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Big.pdf");
        big.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(26_000_000);
        }
        openSubmit();
        run("tap uploadLinLay", "tap linear_fileExplorer");
        // run counts rows from 1, hence the +1 on indexOf.
        int bigRow = texts("fileNameTxt").indexOf("Big.pdf") + 1;
        run("tap parentLinLay " + bigRow, "tap nextBtn");
        assertEquals("OpenPDFGalleryActivity", screenName());
        // The oversized pick is refused: the picker stays open and shows the size toast.
        assertEquals("The files can be 25 MB in all at most", ShadowToast.getTextOfLatestToast());

        // Tapping Big.pdf again deselects it, then the other file is picked. With two files
        // listed, 3 - bigRow maps row 1 to 2 and row 2 to 1.
        run("tap parentLinLay " + bigRow, "tap parentLinLay " + (3 - bigRow), "tap nextBtn");
        assertEquals("SubmitAssignmentActivity", screenName());
        // with one file attached, the gallery may add 14 more (15 in all)
        run("tap uploadLinLay", "tap linear_gallery");
        // SELECTCOUNT carries the remaining allowance to the gallery: 15 in all minus the one file
        // attached gives 14.
        assertEquals(14, device.current().getIntent().getIntExtra("SELECTCOUNT", 0));
        run("back");
        // the assignment was withdrawn meanwhile: the server answers success false
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(backend);
        Field data = s.getClass().getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(s)).add("assignments", new com.google.gson.JsonArray());
        // The server's refusal keeps the submit screen open and shows its message in a snackbar.
        run("tap submitAssignmentBtn");
        assertEquals("SubmitAssignmentActivity", screenName());
        assertEquals("No such assignment.", texts("snackbar_text").get(0));

        // the server can't be reached any more
        useData(TEST_DATA);
        run("wait 3000", "tap submitAssignmentBtn");
        assertEquals("SubmitAssignmentActivity", screenName());
        // The snackbar list is the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(texts("snackbar_text").toString(), texts("snackbar_text").get(0).startsWith("Something went wrong"));
    }
}
