/*
 * Drives the search tab against the test backend: typed, voice and photo search, popular and
 * recent searches, asking the community, offline retry and header notifications. openSearch signs
 * in and opens the tab, and search types into editSearch and taps im_search. The test data gives
 * three outcomes by query: one match opens QuestionDetails, several open the result list, and none
 * opens the no-data screen. The class runs on a 400dp by 2000dp screen, and one test overrides the
 * height.
 */
package com.velvitec.smartstudy.presentation.dashboard.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.AppTest;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.firebase.Notification;
import com.velvitec.smartstudy.repository.ApiClient;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The search tab: typed, voice and photo search, recent searches and asking the community. */
@Config(qualifiers = "w400dp-h2000dp")
public class SearchFragmentTest extends AppTest {

    private void openSearch() throws Exception {
        signIn();
        run("menu search");
    }

    private void search(String text) throws Exception {
        run("type editSearch " + text, "tap im_search");
    }

    /**
     * Counts every recorded request whose text contains the fragment while holding the list's own
     * lock. Each matching request counts once, even when several match.
     */
    private long sent(String request) {
        synchronized (backend.requests) {
            return backend.requests.stream().filter(r -> r.contains(request)).count();
        }
    }

    @Test
    public void typedSearchOpensTheQuestionTheListOrTheNoDataScreen() throws Exception {
        openSearch();
        search("Newton gravitation");
        assertEquals("QuestionDetails", screenName());
        run("back");
        // "Solve" matches two questions, so the app shows the result list instead of opening a
        // question.
        search("Solve");
        assertEquals("OCRSearchResultActivity", screenName());
        assertEquals(2, texts("tx_question").size());
        run("tap relativeLayout 2");
        assertEquals("QuestionDetails", screenName());
        // Two backs are needed, one from the question and one from the list, to return to the tab.
        run("back", "back");
        search("photosynthesis");
        assertEquals("SearchResultNoDataFoundScreen", screenName());
    }

    @Test
    public void questionDetailsRunTheMathScript() throws Exception {
        openSearch();
        search("Newton gravitation");
        assertEquals("QuestionDetails", screenName());
        // the answer's formulas are typeset by the MathJax script the page loads
        assertTrue(((WebView) view("tvQuestionDesc")).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void voiceSearchSearchesWhatWasSaid() throws Exception {
        openSearch();
        run("tap lineare_voice");
        assertEquals(1, texts("recognition_view").size());
        run("say Newton gravitation");
        assertEquals("QuestionDetails", screenName());
        // The spoken words are sent as the same ocr list text that a typed search sends.
        assertEquals(1, sent("/api/ocr/list {text=Newton gravitation}"));
    }

    @Test
    public void photoSearchCropsThePictureAndWaitsForTheRecognizer() throws Exception {
        openSearch();
        run("tap lineare_camera", "tap linear_gallery");
        assertEquals("CameraCropActivity", screenName());
        run("tap linearalyout_choose_image");
        // the text recognizer is delivered by Play Services, which this device hasn't: nothing is searched
        assertEquals("OCRSearchResultActivity", screenName());
        assertEquals(0, sent("/api/ocr/list"));
    }

    @Test
    @Config(qualifiers = "w400dp-h300dp")
    public void popularSearchesSeeAllPagesAndOpensAQuestion() throws Exception {
        openSearch();
        assertTrue(texts("tvQuestion").toString().contains("Find the roots"));
        run("tap tx_see_all");
        assertEquals("PopularSearchActivity", screenName());
        assertEquals(2, texts("tvQuestion").size());
        ((RecyclerView) view("recycleView_popular_search")).scrollBy(0, 20000);
        device.settle();
        assertEquals(1, sent("pageIndex=2"));
        run("tap rr_mainLayout 1");
        assertEquals("QuestionDetails", screenName());
        // the popular searches are kept: the tab shows them again without asking the server
        run("back", "back", "menu study", "menu search");
        assertTrue(texts("tvQuestion").toString().contains("Find the roots"));
        // The first page was requested only once, when the tab first opened.
        assertEquals(1, sent("pageIndex=1"));
    }

    @Test
    public void recentSearchesAreListedNewestFirstAndRerun() throws Exception {
        openSearch();
        search("photosynthesis");
        run("back");
        search("Newton gravitation");
        run("back", "tap tx_recentSearch");
        assertEquals("RecentSearchActivity", screenName());
        // The later search comes first.
        assertEquals("[Newton gravitation, photosynthesis]", texts("tvQuestion").toString());
        run("tap rr_mainLayout 1");
        assertEquals("QuestionDetails", screenName());
        // Two requests carry the same text: the original search and its rerun from the recent
        // list.
        assertEquals(2, sent("{text=Newton gravitation}"));
    }

    @Test
    public void askTheCommunityWhenNothingMatched() throws Exception {
        openSearch();
        search("photosynthesis");
        run("tap btn_askNow");
        assertEquals("PostOcrQuestionActivity", screenName());
        // Picks the second entry, types the question and posts it. The post carries the typed text
        // as FeedContent with FeedTypeId 2.
        run("tap rr_mainLayout 2", "type editSearchText What is photosynthesis?", "tap linear_postQuestion");
        assertEquals(1, sent("FeedContent=What is photosynthesis?, FeedId=00000000-0000-0000-0000-000000000000, FeedTypeId=2"));
        assertEquals("HomeTabActivity", screenName());
    }

    @Test
    public void searchWithoutNetworkStaysOnTheTab() throws Exception {
        signIn();
        // Nothing listens on port 1, so every request fails and the search leaves the user on the
        // tab with the search box still there.
        ApiClient.HOST = "http://localhost:1";
        run("menu search");
        search("Newton gravitation");
        assertEquals("HomeTabActivity", screenName());
        assertEquals(1, texts("editSearch").size());
    }

    @Test
    public void notificationsFromTheHeaderOnlyWhenThereAreAny() throws Exception {
        openSearch();
        // With no stored notification, the header icon opens nothing.
        run("tap im_notification");
        assertEquals("HomeTabActivity", screenName());
        Notification n = new Notification();
        n.title = "Exam tips";
        n.desc = "New tips are in the feed.";
        // Inserts a notification straight into the local database that the header reads.
        NotificationDBController.getInstance(device.current()).insertNotification(n);
        run("tap im_notification");
        assertEquals("NotificationActivity", screenName());
        assertTrue(texts("tx_notificationTille").contains("Exam tips"));
    }

    @Test
    public void aRetryRunsOnlyTheStepsBlockedSinceTheLastRetry() throws Exception {
        openSearch();
        connected(false);
        search("Newton gravitation");
        connected(true);
        run("tap btn_retry");
        assertEquals("QuestionDetails", screenName());
        // The blocked search ran exactly once, through the retry.
        assertEquals(1, sent("{text=Newton gravitation}"));
        // a later blocked photo search retries only itself
        run("back");
        connected(false);
        run("tap lineare_camera");
        connected(true);
        run("tap btn_retry");
        // The second retry doesn't resend the earlier text search.
        assertEquals(1, sent("{text=Newton gravitation}"));
    }
}
