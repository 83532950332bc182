/*
 * Exercises the community feed tab through the StartTest harness. Tests sign in, open the feed,
 * drive taps and typing with run, then check the rows shown, the requests the backend recorded and
 * the screen reached. openFeed gets past the opt-in button and the first-visit guide, so most
 * tests start on a loaded feed. sent turns a request count into yes or no. The class runs on a
 * 5000dp-tall screen so many rows are laid out at once; the paging tests go back to 700dp so the
 * list can scroll. Some tests change ApiClient.HOST or the stored token, both of which the app
 * shares.
 */
package com.velvitec.smartstudy.presentation.dashboard.feedfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitec.smartstudy.StartTest;
import com.velvitec.smartstudy.database.NotificationDBController;
import com.velvitec.smartstudy.firebase.Notification;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The community feed tab: posts, answers, comments, likes, filters and notifications. */
@Config(qualifiers = "w400dp-h5000dp")
public class FeedFragmentTest extends StartTest {

    /**
     * Question text that shows the unfiltered feed is on screen. It is also the post that
     * editThenDeleteOwnPost rewrites and deletes.
     */
    private static final String OWN_QUESTION = "What is the discriminant of a quadratic?";

    /** Signed in, on the feed tab, past the first-visit guide. */
    private void openFeed() throws Exception {
        signIn();
        run("menu feed", "tap btn_experience", "tap tx_done");
    }

    /**
     * A plain substring test over the recorded requests, so the text may match the path or the
     * body.
     */
    private boolean sent(String request) {
        return requests(request) > 0;
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void optInShowsTheGuideAndTheFeedLoadsPageByPage() throws Exception {
        signIn();
        run("menu feed");
        assertTrue(texts("btn_experience").contains("Experience the Community"));
        // No feed request may go out before the opt-in button is tapped.
        assertFalse(sent("/api/feed/list"));
        run("tap btn_experience");
        assertEquals(1, texts("tx_done").size());
        assertTrue(texts("tx_quest_ans").contains(OWN_QUESTION));
        assertTrue(texts("tx_title").contains("Exam week timetable"));
        run("tap tx_done");
        assertTrue(texts("tx_done").isEmpty());
        ((RecyclerView) view("recyclerView_feedtab")).scrollBy(0, 20000);
        device.settle();
        assertTrue(sent("PageIndex=2"));
        // the opt-in and the guide are remembered: the next visit goes straight to the feed
        run("menu study", "menu feed");
        assertTrue(texts("btn_experience").isEmpty());
        assertTrue(texts("tx_done").isEmpty());
    }

    @Test
    public void filterByCategoryThenClearRestoresTheFeed() throws Exception {
        openFeed();
        // The second category's checkbox filters by FeedTypeID '3'. Only the tip is left, so no
        // question rows show.
        run("tap im_filter", "tap chkSelected 2", "tap linear_applyFilter");
        assertTrue(sent("FeedTypeID='3'"));
        assertEquals("[Tip: write the units in every step of a physics answer.]", texts("tx_promotiontitle").toString());
        assertTrue(texts("tx_quest_ans").isEmpty());
        run("tap im_filter", "tap tx_clear", "tap linear_applyFilter");
        assertTrue(texts("tx_quest_ans").contains(OWN_QUESTION));
    }

    @Test
    public void askAQuestionWithAPhoto() throws Exception {
        openFeed();
        run("tap rl_ask_question", "tap rl_ask_question", "tap rl_ask_subject", "type editQuestion Why is the sky blue?",
                "tap im_camera", "tap linear_camera");
        assertEquals("FeedCameraCropActivity", screenName());
        run("tap linearalyout_choose_image");
        assertEquals("CreateFeedActivity", screenName());
        run("tap im_send");
        assertEquals("HomeTabActivity", screenName());
        assertEquals("Why is the sky blue?", texts("tx_quest_ans").get(0));
        // The add request marks the post as a question with FeedTypeId 2, and the photo is then
        // fetched back from /uploads/Feed/.
        assertTrue(sent("FeedTypeId=2"));
        assertTrue(sent("GET /uploads/Feed/"));
    }

    @Test
    public void shareATipThenEditItAsATip() throws Exception {
        openFeed();
        // Sending empty text is refused with a snackbar, and no add request is made.
        run("tap rl_ask_question", "tap rl_share_tip", "tap im_send");
        assertTrue(texts("snackbar_text").contains("Enter Text"));
        assertFalse(sent("/api/feed/add"));
        run("type editQuestion Sleep well before the exam.", "tap im_send");
        assertTrue(sent("FeedContent=Sleep well before the exam., FeedId=00000000-0000-0000-0000-000000000000, FeedTypeId=3"));
        assertTrue(texts("tx_promotiontitle").contains("Sleep well before the exam."));
        run("tap im_menu 2", "tap tx_edit", "type editQuestion Sleep eight hours before the exam.", "tap im_send", "wait 1100");
        // the edit goes to the same post and keeps it a tip (type 3)
        assertTrue(backend.requests.stream().anyMatch(r -> r.contains("FeedContent=Sleep eight hours before the exam.")
                && !r.contains("FeedId=00000000-0000-0000-0000-000000000000") && r.contains("FeedTypeId=3")));
        assertTrue(texts("tx_promotiontitle").contains("Sleep eight hours before the exam."));
    }

    @Test
    public void editThenDeleteOwnPost() throws Exception {
        openFeed();
        run("tap im_menu 1", "tap tx_edit");
        assertEquals("EditFeedActivity", screenName());
        run("type editQuestion What is the discriminant of ax² + bx + c?", "tap im_send", "wait 1100");
        // The edit is sent under the post's own FeedId and keeps type 2.
        assertTrue(sent("FeedId=p0000000-0000-0000-0000-000000000003, FeedTypeId=2"));
        assertTrue(texts("tx_quest_ans").contains("What is the discriminant of ax² + bx + c?"));
        run("tap im_menu 1", "tap tx_delete");
        assertTrue(sent("/api/feed/delete {FeedId=p0000000-0000-0000-0000-000000000003}"));
        // The deleted post's row leaves the feed without a reload.
        assertFalse(texts("tx_quest_ans").toString().contains("discriminant"));
    }

    @Test
    public void likeThenDislikeMovesTheCount() throws Exception {
        openFeed();
        run("tap ll_like_ans 1");
        assertEquals("1", texts("tx_likecountAns").get(0));
        // A dislike after a like takes the like back: the like count returns to 0 and the dislike
        // count becomes 1.
        run("tap ll_unlike_ans 1");
        assertEquals("0", texts("tx_likecountAns").get(0));
        assertEquals("1", texts("tx_dislikeCountAns").get(0));
        // the other question's counts are untouched
        assertEquals("0", texts("tx_dislikeCountAns").get(1));
    }

    @Test
    public void answerAQuestionWithTextAndPhotoThenEditAndDeleteIt() throws Exception {
        openFeed();
        // a returning launch reads the screen width that pictures are sized by
        run("relaunch", "menu feed", "tap ll_ansstatus 1");
        assertEquals("FeedDetailsActivity", screenName());
        // the question's picture shows above its answers
        assertNotNull(device.find("im_question", 1));
        assertTrue(texts("tx_comment").contains("It is b<sup>2</sup> - 4ac."));
        // Two answers are sent, one with text only and one with a photo from the gallery. The
        // photo's upload is checked through its fetch from /uploads/FeedComment/.
        run("type editCommit It is b squared minus 4ac", "tap ll_send", "tap im_camera", "tap linear_gallery",
                "tap linearalyout_choose_image", "type editCommit See the photo", "tap ll_send");
        assertTrue(texts("tx_comment").contains("It is b squared minus 4ac"));
        assertTrue(sent("GET /uploads/FeedComment/"));
        run("tap promotionImage 1");
        assertEquals("ZoomingImageActivity", screenName());
        run("tap im_back", "tap im_menu 1", "tap tx_edit", "type editQuestion It is b² - 4ac", "tap im_send", "wait 1100");
        assertTrue(texts("tx_comment").contains("It is b² - 4ac"));
        run("tap im_menu 1", "tap tx_delete");
        assertFalse(texts("tx_comment").contains("It is b² - 4ac"));
        run("tap im_back");
        // One answer was already there, two were added and one was deleted, so the question now
        // counts 1 + 2 - 1 = 2 answers.
        assertEquals("2 answers", texts("tx_answercomment").get(0));
    }

    @Test
    public void answerPhotoSheetShowsOnceAndGoesWithThePick() throws Exception {
        openFeed();
        run("tap ll_ansstatus 1", "tap im_camera", "tap linear_gallery", "tap linearalyout_choose_image");
        assertEquals("FeedDetailsActivity", screenName());
        // the camera/gallery sheet shows once, on the permission's grant, and is gone after the pick
        assertNull(device.shownDialog());
    }

    @Test
    public void commentOnATipVideoAndBlogWritesTheCountToTheirRows() throws Exception {
        openFeed();
        // The tip, video and blog rows each have their own comment entry and count. Stripping
        // non-digits reads a count such as 1 Comments as 1.
        run("tap ll_comment 1", "type editCommit Thanks!", "tap im_send");
        assertEquals("CommentActivity", screenName());
        assertTrue(texts("tx_comment").contains("Thanks!"));
        run("tap im_back");
        assertEquals("1", texts("tx_comment_share").get(0).replaceAll("\\D", ""));
        run("tap ll_comments 1", "type editCommit Nice video", "tap im_send", "tap im_back");
        assertEquals("1", texts("tx_comment_video").get(0).replaceAll("\\D", ""));
        run("tap ll_commentview 1", "type editCommit Useful", "tap im_send", "tap im_back");
        assertEquals("1", texts("tx_comment").get(0).replaceAll("\\D", ""));
    }

    @Test
    public void watchAFeedVideoLikeAndCommentOnIt() throws Exception {
        openFeed();
        run("tap im_playbutton 1");
        assertEquals("FeedVideoDetails", screenName());
        assertEquals("Elimination in five minutes", texts("tx_videoTitle").get(0));
        run("tap ll_like_video", "type editCommit Clear explanation", "tap im_send");
        assertEquals("1", texts("tx_likeVideo").get(0));
        assertTrue(texts("tx_comment").contains("Clear explanation"));
        // At least one request names the video's post id as ResourceId.
        assertTrue(sent("ResourceId=p0000000-0000-0000-0000-000000000005"));
    }

    @Test
    public void readAPromotionATipAndABlogAndShareThem() throws Exception {
        openFeed();
        // the promotion shows its picture; the tip has none: no empty picture box
        assertNotNull(device.find("im_promotion", 1));
        assertNull(device.find("promotionImage", 1));
        run("tap tx_title 1");
        assertEquals("FeedLisDetails", screenName());
        assertTrue(texts("tx_details").get(0).contains("The board has published the timetable."));
        run("back", "tap tx_block_content 1");
        assertEquals("FeedBlockDetails", screenName());
        run("back", "tap tx_promotiontitle 1");
        assertTrue(texts("tx_details").get(0).contains("write the units"));
        // the first tap asks for storage, the second shares
        run("back", "tap im_share_tip 1", "tap im_share_tip 1");
        assertTrue(screenLog.toString().contains("android.intent.action.CHOOSER"));
    }

    @Test
    public void notificationsShowTheUnreadBadgeAndAreMarkedRead() throws Exception {
        signIn();
        // The notification is written to the local database before the feed opens, so the badge
        // must read 1. Opening the list marks it read, leaving an unread count of 0.
        Notification n = new Notification();
        n.title = "New answer";
        n.desc = "Ravi answered your question.";
        n.NotificationId = "m1";
        NotificationDBController.getInstance(device.current()).insertNotification(n);
        run("menu feed", "tap btn_experience", "tap tx_done");
        assertEquals("1", texts("notification_count").get(0));
        // the FAQ link is only for the two package names the code names; this build is another
        assertTrue(texts("im_needsupport").isEmpty());
        run("tap im_notification");
        assertEquals("NotificationActivity", screenName());
        assertTrue(texts("tx_notificationTille").contains("New answer"));
        assertEquals(0, NotificationDBController.getInstance(device.current()).getUnreadNotificationCount());
    }

    @Test
    public void feedErrorsLogOutOn401AndWarnWithoutNetwork() throws Exception {
        openFeed();
        // HOST is static and shared with the app. It is saved here and restored before the 401
        // half, and port 1 makes the feed load fail.
        String host = ApiClient.HOST;
        ApiClient.HOST = "http://localhost:1";
        run("menu study", "menu feed");
        assertTrue(texts("snackbar_text").contains("Something went wrong. Please try again."));
        assertTrue(texts("tx_quest_ans").isEmpty());
        ApiClient.HOST = host;
        run("menu study");
        // With a token the server does not accept, the next feed load ends the session and brings
        // the app back to SplashActivity.
        Preference.getInstance(device.current()).setUserToken("expired");
        run("menu feed");
        assertEquals("SplashActivity", screenName());
        assertEquals(1, texts("edit1").size());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void pagingWaitsForTheConnectionAndStartsAgainAfterAFilter() throws Exception {
        // The extra questions give the first page enough rows to scroll on a 700dp screen.
        useElevenMoreQuestions();
        openFeed();
        RecyclerView feed = (RecyclerView) view("recyclerView_feedtab");
        // While offline, scrolling to the end must not ask for page 2.
        connected(false);
        feed.scrollBy(0, 20000);
        device.settle();
        assertEquals(0, requests("PageIndex=2"));
        // the dialog's retry, back online, loads the first page in place of the rows shown
        int rows = feed.getAdapter().getItemCount();
        connected(true);
        run("tap btn_retry");
        assertEquals(rows, feed.getAdapter().getItemCount());
        feed.scrollBy(0, -100);
        feed.scrollBy(0, 20000);
        device.settle();
        assertEquals(1, requests("PageIndex=2"));
        // a filter starts the pages again from the first: the next scroll asks for the second page again
        run("tap im_filter", "tap tx_clear", "tap linear_applyFilter");
        feed.scrollBy(0, 20000);
        device.settle();
        // Page 2 is asked for twice in all: once before the filter and once after the filter
        // resets paging.
        assertEquals(2, requests("PageIndex=2"));
    }

    @Test
    public void aFeedThatFailsAfterTheScreenIsTurnedShowsOnlyOnTheNewScreen() throws Exception {
        openFeed();
        run("menu study");
        Activity home = device.current();
        // a server that answers nothing, and hangs up once the first screen is gone
        List<Socket> held = new CopyOnWriteArrayList<>();
        // try-with-resources closes the server at the end, which makes the accept loop see
        // isClosed and stop.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The 20 ms timeout makes accept return regularly with an IOException. This lets the
            // loop check the old screen even when no call comes.
            silent.setSoTimeout(20);
            new Thread(() -> {
                while (!silent.isClosed()) {
                    try {
                        held.add(silent.accept());
                    } catch (IOException e) {
                        // no call in this turn
                    }
                    // Once the first screen is destroyed, every held socket is closed, so the
                    // pending call fails only after the recreate.
                    if (home.isDestroyed()) {
                        held.forEach(s -> { try { s.close(); } catch (IOException e) { } });
                    }
                }
            }).start();
            ApiClient.HOST = "http://localhost:" + silent.getLocalPort();
            device.menu("feed");
            // Idling the main looper starts the feed load, so its call is pending when the
            // activity is recreated.
            shadowOf(Looper.getMainLooper()).idle();
            // the phone is turned while the feed loads: the screen is made again
            home.recreate();
            device.settle();
            assertTrue(home.isDestroyed());
            assertEquals("HomeTabActivity", screenName());
            // The error must appear exactly once, on the recreated screen, so the snackbar list
            // holds a single entry.
            assertEquals("[Something went wrong. Please try again.]", texts("snackbar_text").toString());
        }
    }

    @Test
    public void aServerErrorOnTheFeedClosesItsLoadingDialog() throws Exception {
        // a post without its id makes the stand-in fail the feed with a 500
        useData(d -> d.getAsJsonArray("posts").get(0).getAsJsonObject().remove("FeedId"));
        signIn();
        run("menu feed", "tap btn_experience");
        assertTrue(sent("/api/feed/list"));
        // After the failed load, no loading dialog may be left showing, and the error goes to a
        // snackbar.
        assertNull(device.shownDialog());
        assertTrue(texts("snackbar_text").contains("Something went wrong. Please try again."));
    }
}
