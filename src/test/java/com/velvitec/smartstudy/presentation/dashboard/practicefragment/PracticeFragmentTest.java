/*
 * Runs the practice tab's flows through the AppTest harness, tapping as a student would and
 * checking screens, texts and the requests the backend recorded. The flows are the question
 * sections, question bank, solved and sample papers, exam analysis, cart and payment, and error
 * answers. dataWith and paidData parse the test data, apply a change and write the result to a
 * temporary file. A test passes that file to useData before signing in, so the file at TEST_DATA
 * is left unchanged. requests counts matching entries while holding the lock of the backend's
 * request list. Some tests change the default time zone or ApiClient.HOST.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.charts.BarChart;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvitec.smartstudy.AppTest;
import com.velvitec.smartstudy.repository.ApiClient;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.function.Consumer;

/** The practice tab's jobs, run from the tab as the student does. */
public class PracticeFragmentTest extends AppTest {

    /** The test data changed for one test (written to a file of its own). */
    static Path dataWith(Consumer<JsonObject> change) throws Exception {
        // Reads the whole file at TEST_DATA as UTF-8. getAsJsonObject throws IllegalStateException
        // if its top level is not a JSON object.
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(TEST_DATA)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        change.accept(d);
        // Each call writes a fresh temporary file that is deleted when the JVM exits, so tests
        // never share their changes.
        Path f = Files.createTempFile("practice-data", ".json");
        Files.write(f, d.toString().getBytes(StandardCharsets.UTF_8));
        f.toFile().deleteOnExit();
        return f;
    }

    /** The sections' modules are paid (ModuleStatus 1 turns each section's paywall on). */
    static Path paidData() throws Exception {
        return dataWith(d -> d.getAsJsonArray("freeModules")
                .forEach(m -> m.getAsJsonObject().addProperty("ModuleStatus", 1)));
    }

    /**
     * Counts recorded requests containing the text. Iteration holds the list's lock, which a
     * synchronized list needs while other threads may be adding to it.
     */
    int requests(String part) {
        int n = 0;
        synchronized (backend.requests) {
            for (String r : backend.requests) {
                if (r.contains(part)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void practiceTabShowsEachSectionFromTheServerThenFromItsCache() throws Exception {
        signIn();
        run("menu prcatis");
        assertEquals(Arrays.asList("See All (1)"), texts("tvSolvedSeeAll"));
        assertEquals(Arrays.asList("See All (2)"), texts("tvQBankSeeAll"));
        assertEquals(Arrays.asList("See All (1)"), texts("tvAnalysisSeeAll"));
        assertEquals(Arrays.asList("See All (1)"), texts("tvSampleSeeAll"));
        assertEquals(Arrays.asList("See All (1)"), texts("tvWorksheetSeeAll"));
        assertEquals(3, ((RecyclerView) view("rvImpAll")).getAdapter().getItemCount());
        // Exactly one list request, so the sections above all came from a single load.
        assertEquals(1, requests("POST /api/Practice/list"));
        // back on the tab: the cache shows at once, and a day has not passed, so no new load
        run("menu study", "menu prcatis");
        assertEquals(Arrays.asList("See All (2)"), texts("tvQBankSeeAll"));
        assertEquals(1, requests("POST /api/Practice/list"));
    }

    @Test
    public void importantQuestionsFilterReadFavouriteAndReport() throws Exception {
        signIn();
        run("menu prcatis", "tap tvImpSeeAll");
        assertEquals("ImportantQuestionActivity", screenName());
        assertEquals(3, ((RecyclerView) view("rvImpQues")).getAdapter().getItemCount());
        run("tap btnSubject 3");
        assertEquals(1, texts("tvQuestion").size());
        // an unselected chip keeps its own background, untinted
        assertEquals(null, ((android.widget.Button) view("btnSubject")).getBackgroundTintList());
        assertEquals("State Newton's universal law of gravitation.", texts("tvQuestion").get(0).trim());
        run("tap tvQuestion 1");
        assertEquals("ImprtantQuestionDetailsActivity", screenName());
        // The favourite, then a dislike with "answer is wrong" ticked. The caution request's
        // description names the source list and the reason.
        run("tap imgFav", "tap relativeDisLike", "tap cbAnsWrong", "tap btShareFeedback");
        assertEquals(1, requests("MarkFavoriteQuestion {QuestionID="));
        assertEquals(1, requests("CautionDescription=Source - Important Question List Answer is wrong"));
        run("back");
        // Back on the list, the subject filter still holds, leaving one question.
        assertEquals(1, texts("tvQuestion").size());
    }

    @Test
    public void questionBankByChapterAndByTypeGridAndSaveOffline() throws Exception {
        // a question type is listed from its 11th answered question on
        useData(dataWith(d -> {
            // i from 10 to 19 makes ten deep copies of the first question, so the original is not
            // changed. Their ids end in 10 to 19, which with the original gives at least eleven of
            // its type.
            for (int i = 10; i < 20; i++) {
                JsonObject q = d.getAsJsonArray("questions").get(0).getAsJsonObject().deepCopy();
                q.addProperty("QuestionID", "f0000000-0000-0000-0000-0000000000" + i);
                q.addProperty("Important", false);
                d.getAsJsonArray("questions").add(q);
            }
        }).toString());
        signIn();
        run("menu prcatis", "tap tvSubName 2", "tap tx_done");
        assertEquals("QuestionBankActivity", screenName());
        // by chapter, then by type (the next page of the pager)
        assertEquals(Arrays.asList("Linear Equations", "Quadratic Equations", "Short Answer"), texts("tvChapName"));
        run("tap tvChapName 1");
        assertEquals("BankQuesAnsActivity", screenName());
        assertEquals("1", texts("tvQuestionIndex").get(0));
        // the guide over each screen first
        run("tap tx_next", "tap tx_done", "tap imgFav", "tap imgViewQues", "tap tx_next", "tap tx_done", "tap btnSave 2");
        assertEquals("BankGridActivity", screenName());
        // Only the second question's button changes to Saved offline, and the save is sent with
        // IsDownload=true.
        assertEquals("Saved offline", texts("btnSave").get(1));
        // The favourite goes out with the question's id and QuestionType 3.
        assertEquals(1, requests("MarkFavoriteQuestion {QuestionID=f0000000-0000-0000-0000-000000000001, QuestionType=3}"));
        assertTrue(requests("IsDownload=true") > 0);
        run("back", "back");
        ((TabLayout) view("tab_layout")).getTabAt(1).select();
        device.settle();
        run("tap tvChapName 3");
        assertEquals("BankQuesAnsActivity", screenName());
        // Opening a type sends exactly one GetQuestionBankQuestionTypeUpdate request.
        assertEquals(1, requests("GetQuestionBankQuestionTypeUpdate"));
    }

    @Test
    public void questionBankLoadMoreIsRetriedWhenTheConnectionIsBack() throws Exception {
        signIn();
        run("menu prcatis", "tap tvSubName 2", "tap tx_done", "tap tvChapName 1", "tap tx_next", "tap tx_done",
                "tap imgViewQues", "tap tx_next", "tap tx_done");
        assertEquals("BankGridActivity", screenName());
        // offline, load more offers the retry; the connection comes back before it is tapped
        connected(false);
        run("tap btn_loadMore");
        connected(true);
        run("tap btn_retry");
        // With the connection back, the retry asks for page 2 once, and nothing is saved offline
        // on the way.
        assertEquals(1, requests("PageIndex=2,"));
        assertEquals(0, requests("IsDownload=true"));
    }

    @Test
    public void solvedPaperYearsSetsQuestionsPaperAndToppersAnswer() throws Exception {
        signIn();
        run("menu prcatis", "tap tvSubName 1");
        assertEquals("PaperYearActivity", screenName());
        assertEquals(Arrays.asList("Year 2023", "Year 2024"), texts("tvPaperSetName"));
        run("tap tvPaperSetName 1", "tap tx_done");
        assertEquals(Arrays.asList("March 2023"), texts("tvPaperSetName"));
        run("tap txtToppers");
        // The first toppers' tap fetches the answer file from the paper set's uploads. The second
        // opens it in SamplePDFActivity.
        assertEquals(1, requests("GET /uploads/PaperSet/d0000000-0000-0000-0000-000000000001/Answer_"));
        run("tap txtToppers");
        assertEquals("SamplePDFActivity", screenName());
        run("back", "tap linearLayoutOne");
        assertEquals("SolvedQuesActivity", screenName());
        assertEquals("3 marks", texts("marks").get(0));
        run("tap tx_next", "tap tx_done", "tap imgViewQues", "tap tx_next", "tap tx_done", "tap tvOriginalPaper");
        assertEquals(1, requests("GetPaperSetImage"));
    }

    @Test
    public void aSolvedPaperFavouriteRemovedOfflineIsUnmarkedWhenThePaperOpensAgain() throws Exception {
        signIn();
        run("menu prcatis", "tap tvSubName 1", "tap tvPaperSetName 1", "tap tx_done", "tap linearLayoutOne",
                "tap tx_next", "tap tx_done", "tap imgFav");
        assertEquals("SolvedQuesActivity", screenName());
        assertEquals(1, requests("/MarkFavoriteQuestion"));
        // offline, the favourite is removed on the device only
        connected(false);
        run("tap imgFav");
        connected(true);
        run("back", "tap linearLayoutOne");
        assertEquals("SolvedQuesActivity", screenName());
        // Reopening the paper while online sends the pending unmark once, with no second mark.
        assertEquals(1, requests("/UnMarkFavoriteQuestions"));
        assertEquals(1, requests("/MarkFavoriteQuestion"));
    }

    @Test
    public void aSolvedSamplePaperGoesToAPageOrTellsThePageCount() throws Exception {
        signIn();
        run("menu prcatis", "tap tvChapName 1", "tap tx_done", "tap tvChapName 1", "tap linearActivity", "tap linMark");
        assertEquals("SamplePaperActivity", screenName());
        // the instructions were seen once, so the paper opens at once, streamed (not saved on the device)
        run("tap tvChapName 1");
        assertEquals("SamplePDFActivity", screenName());
        assertEquals("Solved", texts("txtMarkSolve").get(0));
        // Page 99 is beyond the paper, so a snackbar gives the page count instead of moving.
        run("type editPageNo 99", "tap linearLayoutDone");
        assertTrue(texts("snackbar_text").toString(),
                texts("snackbar_text").stream().anyMatch(t -> t.startsWith("Total number of pages ")));
    }

    @Test
    public void samplePaperInstructionsPdfAnswersAndMarkSolved() throws Exception {
        signIn();
        run("menu prcatis", "tap tvChapName 1", "tap tx_done");
        assertEquals("SamplePaperActivity", screenName());
        assertEquals(Arrays.asList("Sample Paper 1"), texts("tvChapName"));
        run("tap tvChapName 1");
        assertEquals("InstructionActivity", screenName());
        run("tap linearActivity");
        assertEquals("SamplePDFActivity", screenName());
        run("tap linView");
        assertEquals("SamplePaperQuesAnsActivity", screenName());
        run("back", "tap linMark");
        // Marking the paper solved sends its PaperId and returns to the paper list.
        assertEquals(1, requests("POST /api/samplepaper/marksolve {PaperId=d0000000-0000-0000-0000-000000000003}"));
        assertEquals("SamplePaperActivity", screenName());
        // view must find imgRight on the paper list after marking.
        view("imgRight");
        // the drop-down lists the subject that has sample papers
        run("tap tvDropDown");
        assertEquals(Arrays.asList("Mathematics"), texts("tvSubName"));
    }

    @Test
    public void examAnalysisDrawsTheMarksOfEachYear() throws Exception {
        signIn();
        run("menu prcatis", "tap imgAnalysis");
        assertEquals("ActivityGraph", screenName());
        assertEquals(Arrays.asList("2023", "2024"), texts("txtYear_yearForChart"));
        BarChart chart = (BarChart) view("barChart_grphActivity");
        // The chart must hold at least one x value, which shows data was set on it.
        assertTrue(chart.getData().getXVals().size() > 0);
        assertEquals(1, requests("GetBoardPatternData"));
    }

    @Test
    public void buyAPaidSectionWithACouponAndSeeTheUnpaidOrder() throws Exception {
        // With every section paid, opening a paper set shows the buy snackbar instead of the
        // paper.
        useData(paidData().toString());
        signIn();
        run("menu prcatis", "tap tvSubName 1", "tap tvPaperSetName 1");
        assertEquals("PaperYearActivity", screenName());
        assertEquals("Buy now to see the Solved Papers", texts("snackbar_text").get(0));
        run("wait 3000", "tap btnLogin");
        assertEquals(Arrays.asList("1"), texts("tvCount"));
        run("tap rlCart");
        assertEquals("CartDetailsActivity", screenName());
        assertEquals(Arrays.asList("$2.00"), texts("tvFinal"));
        run("tap tvApplyCoupon", "type etCoupon WELCOME10", "tap tvApplyCoupon");
        // WELCOME10 takes 10% off: $2.00 × 0.9 = $1.80. The order request then carries
        // CouponDiscountPercent=10.0.
        assertEquals(Arrays.asList("$1.80"), texts("tvFinal"));
        run("tap btnPay");
        assertEquals("StatusActivity", screenName());
        assertEquals(Arrays.asList("Payment failed"), texts("tvPayment"));
        assertEquals("Order ID : SS00001001", texts("tvTitleHeader").get(0));
        assertEquals(1, requests("CouponDiscountPercent=10.0"));
        // The order request also carries the device's number.
        assertEquals(1, requests("DeviceNumber=5a17e0d0c0ffee01"));
    }

    @Test
    public void twoSubjectsOfASectionGetTheDefaultDiscountAndTheOrderShowsItInThePurchaseHistory() throws Exception {
        useData(paidData().toString());
        signIn();
        // both question banks, then the cart from the solved papers' screen
        run("menu prcatis", "tap tvSubName 2", "tap tx_done", "tap btnLogin", "back", "tap tvSubName 3", "tap btnLogin", "back",
                "tap tvSubName 1", "tap rlCart");
        // The two subjects each sell for $1.80, and the total is 1.80 + 1.80 = $3.60.
        assertEquals(Arrays.asList("$1.80", "$1.80"), texts("tvSellPrice"));
        assertEquals(Arrays.asList("$3.60"), texts("tvFinal"));
        run("tap btnPay", "back", "back", "back", "menu profile", "tap tx_done", "tap rr_purches_history", "tap tx_orderId");
        assertEquals("OrderHistoryActivity", screenName());
        assertEquals(Arrays.asList("Mathematics", "Science"), texts("tvSubName"));
        assertEquals(Arrays.asList("$1.80", "$1.80"), texts("tvSellPrice"));
        // The failed payment leaves the order in the history with the same two subjects, marked
        // Unpaid.
        assertEquals("Unpaid", texts("tvPayment").get(0));
    }

    @Test
    public void cartPricesInRupeesInIndiaRefusesAnUnknownCouponAndEmpties() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Under Asia/Kolkata, prices show in rupees. The zone is restored in finally so other
        // tests keep their own.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            useData(paidData().toString());
            signIn();
            run("menu prcatis", "tap tvQBankSeeAll");
            assertEquals(Arrays.asList("\u20b999.0", "\u20b999.0"), texts("tvSellPrice"));
            // a row's cart button, then the floating cart (it takes touches)
            run("tap rlCart 1", "tap rlCart 2");
            assertEquals("CartDetailsActivity", screenName());
            // With one item in the cart, the total shows two decimals (₹99.00), while the list
            // shows one (₹99.0).
            assertEquals(Arrays.asList("\u20b999.00"), texts("tvFinal"));
            run("tap tvApplyCoupon", "type etCoupon NOSUCH", "tap tvApplyCoupon");
            assertEquals("CouponListActivity", screenName());
            // The unknown coupon is refused, and the user stays on the coupon list.
            assertEquals("This coupon is not valid.", texts("snackbar_text").get(0));
            // emptied, the cart offers no payment
            run("back", "tap tvRemove", "tap btnRemove");
            // Removing the only item shows the empty-cart text and takes away the pay button.
            assertEquals(Arrays.asList("Your cart is empty"), texts("txtNoData"));
            assertTrue(texts("btnPay").isEmpty());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void practiceListAnsweredWithAnotherCodeClosesItsWaitDialog() throws Exception {
        signIn();
        // a server that has no such path: the list is answered 404
        ApiClient.HOST = "http://localhost:" + backend.port() + "/moved";
        run("menu prcatis");
        // The 404 answer must leave no wait dialog showing, and the error goes to a snackbar.
        assertEquals(null, device.shownDialog());
        assertEquals("Something went wrong. Please try again.", texts("snackbar_text").get(0));
    }

    @Test
    public void practiceListErrorAnswers() throws Exception {
        signIn();
        // no network: the no-data view with its retry button
        ApiClient.HOST = "http://localhost:1";
        run("menu prcatis");
        assertEquals(Arrays.asList("Retry"), texts("btn_retry"));
        assertTrue(texts("tvQBankSeeAll").isEmpty());
        // the session ended on the server: the list is answered 401, which signs the student out
        ApiClient.HOST = "http://localhost:" + backend.port();
        run("menu study");
        // Ends the session on the server with the app's own header, so the app's next call is the
        // first to hear of it.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ApiClient.HOST + "/api/Account/SignOut")
                .header("Authorization", Preference.getInstance(device.current()).getHeader())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), "{}")).build()).execute().close();
        run("menu prcatis");
        // This checks only that the app left the home screen, not which screen followed.
        assertNotEquals("HomeTabActivity", screenName());
    }
}
