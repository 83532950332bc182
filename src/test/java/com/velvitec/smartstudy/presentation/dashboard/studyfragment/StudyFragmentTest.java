/*
 * Runs the study tab's jobs from the home tab as the student would: textbooks, solutions,
 * syllabus, videos and adverts. It then checks the rules those jobs rest on: hiding by stored
 * module, subject and chapter status, incremental sync dates, an empty tab without a server, and
 * book-request validation. Ids used in several tests are constants that match the backend's test
 * data. Downloaded files are found with download, and reopenStudyTab switches tabs so the study
 * tab rebuilds from what is stored.
 */
package com.velvitec.smartstudy.presentation.dashboard.studyfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.R;
import com.velvitec.smartstudy.StartTest;
import com.velvitec.smartstudy.database.DBHelper;
import com.velvitec.smartstudy.database.ModuleStatusDBController;
import com.velvitec.smartstudy.database.StudyDBController;
import com.velvitec.smartstudy.model.ChapterStatus;
import com.velvitec.smartstudy.model.ModuleStatus;
import com.velvitec.smartstudy.model.SubjectStatus;
import com.velvitec.smartstudy.presentation.player.YouTubeDataEndpoint;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The study tab's jobs, run from the home tab as the student does, then the rules they rest on. */
public class StudyFragmentTest extends StartTest {

    /**
     * Book and chapter ids as the backend's test data holds them; the hiding rules below are keyed
     * on them.
     */
    static final String MATHS_BOOK = "70000000-0000-0000-0000-000000001001";
    static final String SCIENCE_BOOK = "70000000-0000-0000-0000-000000001002";
    static final String LINEAR_EQUATIONS = "60000000-0000-0000-0000-000000001011";

    /**
     * A downloaded PDF sits under the app's files dir, then the img_path string, then the folder,
     * named with a .pdf suffix. For example: textbooks/TextBook_<book id>.pdf.
     */
    private File download(String folder, String name) {
        Activity a = device.current();
        return new File(a.getFilesDir(), a.getString(R.string.img_path) + "/" + folder + "/" + name + ".pdf");
    }

    private String string(int id) {
        return device.current().getString(id);
    }

    /** The study tab opened again (as after another tab), so it reads what is stored. */
    private void reopenStudyTab() throws Exception {
        // Going to another tab first is what makes the study tab load again.
        run("menu prcatis", "menu study");
    }

    @Test
    public void studyHomeShowsEverySectionWithItsSeeAll() throws Exception {
        signIn();
        assertEquals(Arrays.asList("Mathematics Part I", "Science And Technology"), texts("tvBookName"));
        assertEquals(Arrays.asList("2 chapters", "1 chapters"), texts("tvChapterCount"));
        assertEquals(Arrays.asList("Download", "Download"), texts("tvDownloadStatus"));
        // Video counts use "videos" for 2 and "video" for 1.
        assertEquals(Arrays.asList("2 videos", "1 video"), texts("tvVidSize"));
        assertEquals(Arrays.asList("Linear equations in two variables", "Solving quadratic equations"), texts("tvDesc"));
        assertEquals(Arrays.asList("See All (2)"), texts("tvTextBookSeeAll"));
        view("viewpagerAds");
        // One seasonalengagement request supplied the advert pager looked up just above.
        assertEquals(1, requests("/api/seasonalengagement/list"));
    }

    @Test
    public void textbookDownloadsOpensInTheReaderAndIsDeleted() throws Exception {
        signIn();
        // After the download, the same row's label changes from download_pdf to view_pdf.
        run("tap tvPdfSeen", "tap tvDownload");
        assertEquals(string(R.string.view_pdf), texts("tvPdfSeen").get(0));
        File pdf = download("textbooks", "TextBook_" + MATHS_BOOK);
        assertTrue(pdf.exists());
        run("tap tvPdfSeen");
        assertEquals("PDFActivity", screenName());
        assertEquals("Mathematics Part I", texts("tvTitleHeader").get(0));
        run("tap im_back", "tap tvDelete", "tap ll_deleteFeed");
        assertEquals(string(R.string.download_pdf), texts("tvPdfSeen").get(0));
        assertFalse(pdf.exists());
        // Deleting also resets the stored textbook's download flag to "0".
        assertEquals("0", StudyDBController.getInstance(device.current()).getTextBookList().get(0).getIsDownload());
        // opened with no file named, the reader shows an empty screen
        com.velvitec.smartstudy.presentation.dashboard.PDFActivity.open(device.current());
        device.settle();
        assertEquals("PDFActivity", screenName());
    }

    @Test
    public void bookRequestFromTheTextbooksSeeAllReachesTheServer() throws Exception {
        signIn();
        run("tap tvTextBookSeeAll");
        assertEquals(Arrays.asList("Mathematics Part I", "Science And Technology"), texts("tvBookName"));
        // the title keeps its room beside the Request text
        assertTrue(view("tvTitleHeader").getWidth() > 0);
        // tx_clear opens the request form, which sends the two typed names as BookName and
        // SubjectName.
        run("tap tx_clear", "type etSubName Maths", "type etBookName Algebra", "tap btRequest");
        assertEquals(1, requests("/api/bookrequest/add {BookName=Algebra, SubjectName=Maths}"));
        assertTrue(texts("snackbar_text").get(0).startsWith("Thanks for requesting book"));
        // Even after the snackbar's time has passed, the user is still on the see-all screen.
        run("wait 2100");
        assertEquals("TextBookSeeAllActivity", screenName());
    }

    @Test
    public void solutionQuestionsAreFavouritedReportedAndSavedOffline() throws Exception {
        signIn();
        // Walks from a solution subject through a chapter to its first question; rlOverlay is
        // tapped last.
        run("tap tvSubName", "tap tx_done", "tap tvChapName", "tap tvChapName", "tap rlOverlay");
        assertEquals("QuesAnsSolutionActivity", screenName());
        run("tap imgFav");
        assertEquals(1, requests("/api/QuestionPaper/MarkFavoriteQuestion {QuestionID=f0000000-0000-0000-0000-000000000001, QuestionType=4}"));
        run("tap relativeDisLike", "tap cbQWrong", "tap btShareFeedback");
        // The caution text combines the source, the question's index and the chosen reason.
        assertEquals(1, requests("CautionDescription=Source - TextBook Solution , Index No - 1 Question is wrong"));
        assertEquals(string(R.string.caution_marked_successfully), texts("snackbar_text").get(0));
        run("tap imgViewQues", "tap rlOverlay");
        assertEquals(Arrays.asList("Exercise 1.1", "Exercise 1.2"), texts("tvTopicHeader"));
        run("tap btnSave");
        // The exercise is saved with IsDownload=true.
        assertEquals(1, requests("ExcerciseID=80000000-0000-0000-0000-000000001111, IsDownload=true"));
        // The buttons now read save_online, then save_offline.
        assertEquals(Arrays.asList(string(R.string.save_online), string(R.string.save_offline)), texts("btnSave"));
        // The fourth question index opens a solution again, and back returns to the topic list.
        run("tap qIndex 4");
        assertEquals("QuesAnsSolutionActivity", screenName());
        run("tap im_back");
        assertEquals("IndividualTopicActivity", screenName());
    }

    @Test
    public void exerciseListSyncedAgainIsNotShownTwice() throws Exception {
        signIn();
        run("tap tvSubName", "tap tx_done", "tap tvChapName");
        assertEquals("IndividualTopicActivity", screenName());
        assertEquals(Arrays.asList("Exercise 1.1", "Exercise 1.2"), texts("tvChapName"));
        run("back");
        // a day later the chapter's exercise list is due for its sync: the stored rows show and the server's replace them
        DBHelper.getInstance(device.current()).deleteWhereData("tblSync", "apiName = ?", new String[]{"excerciselist"});
        run("tap tvChapName");
        assertEquals(2, requests("api/TextBookChapterTopic/excerciselist"));
        // Two rows, not four: the server's rows replace the stored ones.
        assertEquals(2, ((RecyclerView) view("rvIndvTopic")).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Exercise 1.1", "Exercise 1.2"), texts("tvChapName"));
    }

    @Test
    public void syllabusDownloadsOpensAndIsDeletedFromItsSeeAll() throws Exception {
        signIn();
        // Downloads the second syllabus only; the first keeps its download label.
        run("tap tvSyllabusSeeAll", "tap tvDownloadStatus 2");
        assertEquals(Arrays.asList(string(R.string.tv_download), string(R.string.view)), texts("tvDownloadStatus"));
        File pdf = download("syllabus", "Syllabus_50000000-0000-0000-0000-000000001002");
        assertTrue(pdf.exists());
        run("tap tvDownloadStatus 2");
        assertEquals("PDFActivity", screenName());
        run("tap im_back", "tap linDelete", "tap ll_deleteFeed");
        assertEquals(Arrays.asList(string(R.string.tv_download), string(R.string.tv_download)), texts("tvDownloadStatus"));
        assertFalse(pdf.exists());
    }

    @Test
    public void subjectVideoIsLikedFavouritedSharedAndItsSeriesSeen() throws Exception {
        signIn();
        run("tap tvVidSize");
        assertEquals(Arrays.asList("Linear Equations In Two Variables", "Solving Quadratic Equations"), texts("tvVideoDescOne"));
        run("tap ll_first", "tap rlOverlay");
        assertEquals("VideoDetailActivity", screenName());
        assertEquals("Linear equations in two variables", texts("tx_videoTitle").get(0));
        run("tap ll_like_video", "tap imgFavNew", "tap imgShare");
        // the player, its title lookup, likes and favourites take the video's YouTube id
        assertEquals(1, requests("{id=aBcDeFgHiJ1, key=" + YouTubeDataEndpoint.YOUTUBE_DATA_API_KEY + ", part=snippet}"));
        assertEquals(1, requests("/api/video/addlikedislike {IsLiked=true, LikeDislikeResourceType=2, ResourceId=aBcDeFgHiJ1}"));
        assertEquals(1, requests("/api/video/addfavourite {FavouriteResourceType=2, ResourceId=aBcDeFgHiJ1}"));
        assertTrue(screenLog.toString().contains("system: android.intent.action.CHOOSER"));
        run("tap tx_relatedSeeAll");
        // The related see-all lists a single video.
        assertEquals(Arrays.asList("Linear Equations In Two Variables"), texts("tvDesc"));
        run("tap imgVideo", "tap im_back");
        assertEquals("SubjectVideoActivity", screenName());
        // Opens the second subject from the videos see-all, which lists only that subject's video.
        run("tap im_back", "tap tvVideoSeeAll", "tap tvSubName 2");
        assertEquals("Science", texts("tvTitleHeader").get(0));
        assertEquals(Arrays.asList("Gravitation Explained"), texts("tvVideoDescOne"));
    }

    @Test
    public void trendingVideoOpensItsDetail() throws Exception {
        signIn();
        run("tap tvDesc 2");
        assertEquals("VideoDetailActivity", screenName());
        assertEquals("Solving quadratic equations", texts("tx_videoTitle").get(0));
        // The like count comes from the trending video's test data.
        assertEquals("9", texts("tx_likeVideo").get(0));
    }

    @Test
    public void advertBannerOpensItsPage() throws Exception {
        signIn();
        run("tap imageView");
        assertEquals("ShowSocialPageActivity", screenName());
        // The advert opens its image under the backend host's uploads path.
        assertEquals(ApiClient.HOST + "/uploads/SeasonalEngagement/ad000000-0000-0000-0000-000000000001/Offer.png",
                shadowOf((WebView) view("webViewTerms")).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ the rules

    /** Hidden books leave the home lists and the see-all screens; a hidden chapter hides its answers; a hidden module its section. */
    @Test
    public void hiddenBooksChaptersAndModulesAreLeftOut() throws Exception {
        signIn();
        // Each status row is written straight into the local status table: maths is hidden from
        // the textbook PDFs, science from the solutions, and the linear-equations chapter's
        // answers are hidden.
        ModuleStatusDBController status = ModuleStatusDBController.getInstance(device.current());
        SubjectStatus pdf = new SubjectStatus();
        pdf.setModuleCode(Constant.MODULE_CODE_TB_PDF);
        pdf.setSubjectID(MATHS_BOOK);
        status.insertSubject(pdf);
        SubjectStatus solutions = new SubjectStatus();
        solutions.setModuleCode(Constant.MODULE_CODE_TB);
        solutions.setSubjectID(SCIENCE_BOOK);
        status.insertSubject(solutions);
        ChapterStatus answers = new ChapterStatus();
        answers.setModuleCode(Constant.MODULE_CODE_TB);
        answers.setSubjectID(MATHS_BOOK);
        answers.setChapterID(LINEAR_EQUATIONS);
        status.insertChapter(answers);
        reopenStudyTab();
        assertEquals(Arrays.asList("Science And Technology"), texts("tvBookName"));
        // The remaining chapter count shown after maths is hidden.
        assertEquals(Arrays.asList("2 chapters"), texts("tvChapterCount"));
        run("tap tvTextBookSeeAll");
        assertEquals(Arrays.asList("Science And Technology"), texts("tvBookName"));
        run("tap im_back", "tap tvSolutionSeeAll");
        assertEquals(Arrays.asList("Mathematics Part I"), texts("tvSubName"));
        run("tap tvSubName", "tap tx_done", "tap tvChapName", "tap tvChapName");
        // The hidden chapter shows the disable-answer text in place of its answers.
        assertEquals(string(R.string.tv_disable_answer), texts("seeAnswer").get(0).trim());
        assertTrue(texts("tvAnsDesc").isEmpty());
        // Four backs return from the question to the study tab.
        run("tap rlOverlay", "tap im_back", "tap im_back", "tap im_back", "tap im_back");
        ModuleStatus module = new ModuleStatus();
        module.setModuleCode(Constant.MODULE_CODE_TB_PDF);
        // A module status of 2 for the textbook PDFs removes the whole textbook section, while the
        // solution section stays.
        module.setModuleStatus(2);
        status.insertModule(module);
        reopenStudyTab();
        assertNull(device.find("textbook_header", 1));
        view("solution_header");
    }

    /** The first load sends the zero sync date and stores the date; a later load asks only for what changed since. */
    @Test
    public void studyListAsksOnlyForChangesSinceItsLastSync() throws Exception {
        signIn();
        // The first list request sends the epoch date as LastSyncedDate.
        assertEquals(1, requests("/api/study/list {BoardID=b0000000-0000-0000-0000-000000000001, ClassID=c0000000-0000-0000-0000-000000000010, LastSyncedDate=01/01/1970 00:00:00"));
        String synced = Preference.getInstance(device.current()).getSyncStudy();
        // The stored sync date has the form dd/dd/dddd dd:dd:dd.
        assertTrue(synced.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        long asked = requests("/api/study/list");
        reopenStudyTab();
        assertEquals(asked + 1, requests("/api/study/list"));
        String last;
        synchronized (backend.requests) {
            // Picks the most recent study/list request by reducing to the last element that
            // matches.
            last = backend.requests.stream().filter(r -> r.contains("/api/study/list")).reduce((a, b) -> b).get();
        }
        // The later request sends exactly the stored date, so only changes since then are asked
        // for.
        assertTrue(last, last.contains("LastSyncedDate=" + synced));
        assertEquals(Arrays.asList("Mathematics Part I", "Science And Technology"), texts("tvBookName"));
    }

    /** Nothing stored and no server: "no data" with a retry; an answer of 401 to the retry signs the student out. */
    @Test
    public void emptyStudyTabWithoutServerOffersRetryAndExpiredSessionSignsOut() throws Exception {
        signIn();
        // Empties every local table so the tab has nothing stored to show.
        DBHelper.getInstance(device.current()).clearAllTableRecord();
        // The port is kept so the backend can restart at the address the app already uses.
        int port = backend.port();
        backend.stop();
        reopenStudyTab();
        view("noDataFound");
        assertNull(device.find("textbook_header", 1));
        backend = BackendServer.start(port, Paths.get(TEST_DATA));
        run("tap btn_retry");
        assertEquals("SplashActivity", screenName());
        // Signing out also cleared the stored header.
        assertNull(Preference.getInstance(device.current()).getHeader());
    }

    /** Request a book: both names are needed; no network and 401 are answered. */
    @Test
    public void bookRequestChecksItsFieldsAndAnswersErrors() throws Exception {
        signIn();
        // Requests go to a port where nothing listens, so only the local checks and the network
        // error can be seen.
        ApiClient.HOST = "http://localhost:1";
        run("tap tvTextBookSeeAll", "tap tx_clear", "tap btRequest");
        // Checks run in order: the subject name first, then the book name, then the request
        // itself.
        assertEquals(string(R.string.sub_name_empty), texts("snackbar_text").get(0));
        run("type etSubName Maths", "tap btRequest");
        assertEquals(string(R.string.book_name_empty), texts("snackbar_text").get(0));
        run("type etBookName Algebra", "tap btRequest");
        assertEquals(string(R.string.something_wrong), texts("snackbar_text").get(0));
        useData(TEST_DATA);
        run("tap im_back", "tap tx_clear", "type etSubName Maths", "type etBookName Algebra", "tap btRequest");
        assertEquals("SplashActivity", screenName());
        // Only one add request is recorded, so the attempts against the unreachable host never
        // reached this backend.
        assertEquals(1, requests("/api/bookrequest/add {BookName=Algebra"));
    }
}
