/*
 * Drives the profile tab and the screens it opens against the test backend, then checks on-screen
 * text, the requests the backend recorded and the screen reached. Most tests start from
 * openProfile. Others first change server state, either by posting as the app would with the
 * stored Authorization header, or by editing the backend's stored account through reflection so a
 * change lands while the app is running. Assertions on screenLog check intents handed to the
 * system, such as share choosers, the dialer and browser views.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.velvitec.smartstudy.StartTest;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

import java.lang.reflect.Field;

import standin.backend.BackendServer;

/** The profile tab and the screens it opens, run as the signed-in student does. */
public class ProfileFragmentTest extends StartTest {

    /**
     * Signs in, then opens the profile tab and taps tx_done in that order. The favourites test
     * repeats the same two steps by hand before tapping a profile row.
     */
    private void openProfile() throws Exception {
        signIn();
        run("menu profile", "tap tx_done");
    }

    /** What the app sends from other screens (a favourite marked elsewhere). */
    private void post(String pathAndQuery, String json) throws Exception {
        // Builds a new OkHttpClient for each call and posts JSON to ApiClient.HOST with the header
        // Preference holds for the current activity, so it can only run after signIn. The response
        // is closed unread, so a failed post shows up only through later assertions.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(ApiClient.HOST + "/" + pathAndQuery)
                .header("Authorization", Preference.getInstance(device.current()).getHeader())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)).build()).execute().close();
    }

    /** The student's account as the server holds it now (changed by the institute while the app runs). */
    private JsonObject accountOnServer() throws Exception {
        // Reaches BackendServer's private store field and then that object's private data field,
        // both looked up by name, so renaming either breaks this with NoSuchFieldException. The
        // tests call addProperty on the returned object and expect the app's next request to see
        // the change.
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(backend);
        Field data = s.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return student((JsonObject) data.get(s));
    }

    @Test
    public void profileHomeShowsTheAccountAndItsCountsSharesRatesAndLogsOut() throws Exception {
        openProfile();
        assertEquals("Asha Patil", texts("tx_username").get(0));
        assertEquals("Class 10", texts("tx_class").get(0));
        assertEquals("Smart Study Academy", texts("tx_institudeName").get(0));
        // The asked-question count comes from the backend's test data for this student.
        assertEquals("1", texts("tx_questionAskCount").get(0));
        run("tap rr_share_oye_examp", "tap rr_rate_us");
        assertTrue(screenLog.toString().contains("system: android.intent.action.CHOOSER"));
        assertTrue(screenLog.toString().contains("system: android.intent.action.VIEW http"));
        run("tap rr_logout");
        // Exactly one SignOut request must carry this DeviceID.
        assertEquals(1, requests("api/Account/SignOut {DeviceID=5a17e0d0c0ffee01"));
        assertEquals("SplashActivity", screenName());
    }

    @Test
    public void profileTabStopsAnAccountDeactivatedOrLapsedSinceSignIn() throws Exception {
        signIn();
        // Set after sign-in, so only the profile tab's own account check can meet the new status.
        accountOnServer().addProperty("ProfileStatus", 2);
        run("menu profile");
        assertEquals("Your access is denied. Please contact your institute: +911234567890", texts("txtDenied").get(0));
        // the fragment returns before it takes anything from that answer
        assertEquals("Asha Patil", Preference.getInstance(device.current()).getUserName());
        // Because of that early return, the name field stays empty even though a name was stored
        // at sign-in.
        assertEquals("", texts("tx_username").get(0));

        // The account is made active again but given an end date already past, which moves the app
        // to a different screen instead of denying access.
        accountOnServer().addProperty("ProfileStatus", 1);
        accountOnServer().addProperty("UserEndDate", "31/12/2020 11:59:59 PM");
        // Leaving for the study tab and coming back makes the profile tab check the account again.
        run("menu study", "menu profile");
        assertEquals("ActivationCodeActivity", screenName());
        assertTrue(device.current().getIntent().getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void editProfileChangesTheClassAndSavesTheNameAndAGalleryPhoto() throws Exception {
        openProfile();
        run("tap ll_edit_profile", "tap tx_change_board", "tap tvBoardName", "tap tvClassName 1", "tap btnSubmit");
        assertEquals("EditProfileActvitiy", screenName());
        // The class change is saved on the server at once, and the user stays on the edit screen.
        assertEquals("c0000000-0000-0000-0000-000000000009", accountOnServer().get("ClassID").getAsString());

        // The gallery pick, the new name and tx_clear together bring the app back to the home tab.
        // The header then shows both the new name and the class chosen earlier.
        run("tap im_profile", "tap linear_gallery", "type editUserName Asha Patil Kumar", "tap tx_clear");
        assertEquals("HomeTabActivity", screenName());
        assertEquals("Asha Patil Kumar", texts("tx_username").get(0));
        assertEquals("Class 9", texts("tx_class").get(0));
        // The server now holds an Image property, which shows the gallery photo was sent.
        assertTrue(accountOnServer().has("Image"));
    }

    @Test
    public void changePasswordFromEditProfileTellsTheUserItChanged() throws Exception {
        openProfile();
        run("tap ll_edit_profile", "tap tx_change_password", "type editOldPassword " + PASSWORD,
                "type editNewPassword student456", "type editConfirmPassword student456", "tap btnChangepassword");
        assertEquals("EditProfileActvitiy", screenName());
        assertEquals("Your password has been changed", texts("snackbar_text").get(0));
        // The backend stores the new password as the plain value that was typed.
        assertEquals("student456", accountOnServer().get("Password").getAsString());
    }

    @Test
    public void favouritesShowTheMarkedQuestionAndVideoWithTheirDetails() throws Exception {
        signIn();
        // The question and the video are marked through the API before the profile opens, so the
        // favourites list has to load them from the server.
        post("api/QuestionPaper/MarkFavoriteQuestion?QuestionID=f0000000-0000-0000-0000-000000000001&QuestionType=4", "{}");
        post("api/video/addfavourite?ResourceId=aBcDeFgHiJ1&ResourceType=2", "{}");
        run("menu profile", "tap tx_done", "tap rr_myfavorite");
        assertEquals("Mathematics", texts("tvSubName").get(0));
        run("tap tvSubName");
        assertEquals("MyFavoriteQuestionDetailsActivity", screenName());
        // The question body is loaded into a WebView through loadDataWithBaseURL, so the check
        // reads the last data Robolectric recorded rather than visible text.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) view("tvQuestionDesc")).getLastLoadDataWithBaseURL().data.contains("x + y = 5"));
        run("back");
        ((ViewPager) view("pager")).setCurrentItem(1);
        run("tap tvDesc");
        assertEquals("MyFavoriteVideoDetailsActivity", screenName());
        assertEquals("Linear equations in two variables", texts("tx_videoTitle").get(0));
    }

    @Test
    public void connectWithFriendsWalksTheSampleCitiesAndSchools() throws Exception {
        openProfile();
        run("tap rr_connect_friend", "tap btn_connect_school_friend");
        assertEquals("ChooseSearchByCityActivity", screenName());
        run("tap tvName");
        assertEquals("ChooseSearchBySchoolActivity", screenName());
        run("tap tvName", "tap btn_add_user");
        assertEquals("ConnectFriendTabActivity", screenName());
        assertTrue(texts("tv_userName").contains("Neel Arora"));
    }

    @Test
    public void needSupportReachesTheInstituteAndOpensThePolicies() throws Exception {
        openProfile();
        run("tap rr_needSupport", "tap linearLayoutCall", "tap linearLayoutGmail", "tap linearLayoutPrivacyPolicy");
        // Both the call row and the mail row hand intents to the system. The dial intent carries
        // the institute number shown in the denial message.
        assertTrue(screenLog.toString().contains("system: android.intent.action.DIAL tel:+911234567890"));
        assertTrue(screenLog.toString().contains("system: android.intent.action.CHOOSER"));
        assertEquals("TermsWebViewActivity", screenName());
        run("back", "tap txtFrequentlyAskQuestion");
        assertEquals("TermsWebViewActivity", screenName());
    }

    @Test
    public void communityStatsPagesOnScrollAndCountsALike() throws Exception {
        // With the extra questions the student has 12 asked questions. The first page shows 10,
        // and one PageIndex=2 request adds the remaining 2.
        useElevenMoreQuestions();
        openProfile();
        run("tap rr_communityStat");
        RecyclerView asked = (RecyclerView) view("recyclerViewQuestion");
        assertEquals(10, asked.getAdapter().getItemCount());
        // A scroll far past the end reaches the last row, which starts the next page. settle lets
        // that load finish before the counts are checked.
        asked.scrollBy(0, 100000);
        device.settle();
        assertEquals(1, requests("PageIndex=2"));
        assertEquals(12, asked.getAdapter().getItemCount());

        asked.scrollToPosition(0);
        device.settle();
        run("tap ll_like_ans");
        assertEquals(1, requests("api/feed/addlikedislike"));
        // After one like request, the first answer's like count reads 1.
        assertEquals("1", texts("tx_likecountAns").get(0));
        // the question's text opens it in full
        run("tap tx_quest_ans 1");
        assertEquals("FeedLisDetails", screenName());
    }

    @Test
    public void communityStatsPagesOnceTheConnectionIsBack() throws Exception {
        useElevenMoreQuestions();
        openProfile();
        run("tap rr_communityStat");
        RecyclerView asked = (RecyclerView) view("recyclerViewQuestion");
        connected(false);
        asked.scrollBy(0, 100000);
        device.settle();
        // While offline, scrolling to the end sends no page request at all.
        assertEquals(0, requests("PageIndex=2"));
        connected(true);
        // A short scroll up and then down again is needed so that a fresh scroll reaches the end
        // once the connection is back.
        asked.scrollBy(0, -100);
        asked.scrollBy(0, 100000);
        device.settle();
        assertEquals(1, requests("PageIndex=2"));
        assertEquals(12, asked.getAdapter().getItemCount());
    }

    @Test
    public void needSupportFaqRowOpensTheFaq() throws Exception {
        openProfile();
        run("tap rr_needSupport", "tap ll_faq");
        assertEquals("TermsWebViewActivity", screenName());
        assertEquals(device.current().getString(com.velvitec.smartstudy.R.string.faq), device.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void subscriptionInfoShowsTheLicenceAndAboutUsOffersTheUpdate() throws Exception {
        openProfile();
        run("tap rrSubscription");
        assertEquals("TST-TST-TST", texts("tvActivationCode").get(0));
        // The licence code and validity date come from the signed-in account's test data.
        assertEquals("31 Dec, 2099", texts("tvValidityDate").get(0));
        run("back", "tap rr_settings");
        assertEquals("AboutUsActivity", screenName());
        run("tap btn_updateApp");
        assertTrue(screenLog.toString().contains("system: android.intent.action.VIEW"));
        run("tap rr_ourYoutubeChanel");
        assertEquals("ShowSocialPageActivity", screenName());
        assertEquals(device.current().getString(com.velvitec.smartstudy.R.string.youtube_channel), device.current().getIntent().getStringExtra("url"));
    }
}
