/*
 * Exercises the practice tab's database controllers directly, without screens: sample papers and
 * worksheets, question-bank chapters, exam analysis rows, the daily sync stamp and pending
 * favourites. As an AppTest, each test starts with the controller singletons cleared. The @Before
 * method then saves a course into Preference, so rows are written and read under board b, medium
 * m, class c and user u. Each test inserts through one controller and reads back through its
 * getters, often loading twice to show that a repeat load does not duplicate rows.
 */
package com.velvitec.smartstudy.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;
import com.velvitec.smartstudy.AppTest;
import com.velvitec.smartstudy.presentation.dashboard.practicefragment.questionbank.questionbankactivity.model.TypeModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.pojo.rfpractice.SamplePaper;
import com.velvitec.smartstudy.repository.pojo.rfsamplepaperbysub.Samplepaper;
import com.velvitec.smartstudy.utility.Constant;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The practice tab's local cache: what each controller stores and finds again. */
public class PracticeDBControllersTest extends AppTest {

    /**
     * The Robolectric application context, passed to Preference and to every controller in these
     * tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The signed-in student's course, which the cache's rows are kept under. */
    @Before
    public void signedInCourse() {
        Preference course = Preference.getInstance(app);
        course.setBoardId("b");
        course.setMediumId("m");
        course.setClassId("c");
        course.setUserId("u");
        // The ids are saved before any controller is fetched, so every controller used afterwards
        // is made with this course in Preference.
        course.save(app);
    }

    /**
     * Builds a subject through Gson from JSON, as an API answer would arrive, with empty paper-set
     * lists. Its name is S plus the id.
     */
    private static SamplePaper subject(String id, String code) {
        return new Gson().fromJson("{\"SubjectID\":\"" + id + "\",\"SubjectName\":\"S" + id + "\",\"SubjectCode\":\"" + code
                + "\",\"PaperSetMaster\":[],\"InstitutePaperSetMaster\":[]}", SamplePaper.class);
    }

    private static Samplepaper paper(String subjectId, String id) {
        Samplepaper p = new Samplepaper();
        p.setSubjectId(subjectId);
        p.setSamplePaperId(id);
        p.setSamplePaperName("Paper " + id);
        p.setSolved(false);
        return p;
    }

    @Test
    public void samplePapersAndWorksheetsOfASubjectAreKeptApartAndNotRepeated() {
        PracticeDBController practice = PracticeDBController.getInstance(app);
        // Each set is inserted twice; the assertions below expect the second load to add no rows.
        for (int load = 0; load < 2; load++) {
            practice.insertSamplePaper(Arrays.asList(subject("s2", "2"), subject("s1", "1")), Constant.KEY_SAMPLE_PAPER);
            practice.insertSamplePaper(Arrays.asList(subject("s1", "1")), Constant.KEY_WORKSHEET);
        }
        // s2 is given before s1 yet comes back second, so the list is not in insertion order.
        assertEquals(Arrays.asList("s1", "s2"), subjectIds(practice.getSamplePaper(Constant.KEY_SAMPLE_PAPER)));
        // s1 is also a sample-paper subject, but the worksheet list holds only s1, so the key
        // keeps the two lists apart.
        assertEquals(Arrays.asList("s1"), subjectIds(practice.getSamplePaper(Constant.KEY_WORKSHEET)));

        SamplePaperDBController papers = SamplePaperDBController.getInstance(app);
        for (int load = 0; load < 2; load++) {
            papers.insertSamplePaper(new ArrayList<>(Arrays.asList(paper("s1", "p1"), paper("s1", "p2"), paper("s2", "p3"))),
                    Constant.KEY_SAMPLE_PAPER);
            papers.insertSamplePaper(new ArrayList<>(Arrays.asList(paper("s1", "w1"))), Constant.KEY_WORKSHEET);
        }
        // Only p2 is marked solved. s1's list returns p1 then p2, so the flag lands on the second
        // row, and p3 of s2 is left out.
        papers.updateSolved("p2");
        ArrayList<Samplepaper> s1 = papers.getChapterTypeList("s1", Constant.KEY_SAMPLE_PAPER);
        assertEquals(2, s1.size());
        assertEquals("p1", s1.get(0).getSamplePaperId());
        assertFalse(s1.get(0).getSolved());
        assertTrue(s1.get(1).getSolved());
        // The worksheet w1 stays under its own key and is counted once despite two loads.
        assertEquals(1, papers.getChapterTypeList("s1", Constant.KEY_WORKSHEET).size());
    }

    private static ArrayList<String> subjectIds(java.util.List<SamplePaper> list) {
        ArrayList<String> ids = new ArrayList<>();
        for (SamplePaper p : list) {
            ids.add(p.getSubjectID());
        }
        return ids;
    }

    @Test
    public void questionBankChaptersAndTypesAreListedPerSubject() {
        QuestionBankDBController bank = QuestionBankDBController.getInstance(app);
        ArrayList<TypeModel> chapters = new ArrayList<>();
        for (String[] c : new String[][]{{"c1", "s1"}, {"c2", "s1"}, {"c3", "s2"}}) {
            TypeModel m = new TypeModel();
            m.setChapterId(c[0]);
            m.setSubjectId(c[1]);
            m.setType("Chapter " + c[0]);
            m.setCount(3);
            chapters.add(m);
        }
        // Three chapters across two subjects, each with count 3.
        bank.insertChapterType(chapters);
        assertEquals(2, bank.getChapterTypeList("s1").size());
        assertEquals("Chapter c3", bank.getChapterTypeList("s2").get(0).getType());
        // Deleting s1's chapters leaves s2's row. No question types were inserted, so
        // getQuesTypeList gives nothing for s2.
        bank.deleteChapterTypeList("s1");
        assertEquals(0, bank.getChapterTypeList("s1").size());
        assertEquals(1, bank.getChapterTypeList("s2").size());
        assertEquals(0, bank.getQuesTypeList("s2").size());
    }

    @Test
    public void examAnalysisRowsAreFoundBySubject() {
        GraphDataController graph = GraphDataController.getInstance(app);
        // Before any insert, s1 has no analysis rows.
        assertFalse(graph.isSubjectIdAlreadyExist("s1"));
        // Two rows for s1, in years y1 and y2, and one for s2. The trailing arguments are the same
        // board, medium, class, subject and user that the getters filter by.
        graph.insertGraphData("c1", "y1", "Algebra", "2023", 2, 5, "b", "m", "c", "s1", "u");
        graph.insertGraphData("c2", "y2", "Geometry", "2024", 1, 3, "b", "m", "c", "s1", "u");
        graph.insertGraphData("c9", "y1", "Optics", "2023", 1, 2, "b", "m", "c", "s2", "u");
        assertTrue(graph.isSubjectIdAlreadyExist("s1"));
        assertEquals(2, graph.getGraphData("b", "m", "c", "s1", "u").size());
        assertEquals("Algebra", graph.getGraphDataBasedOnYear("b", "m", "c", "s1", "y1").get(0).getChapterName());
        // Filtering s1 by y1 leaves only the Algebra row; the s2 row of y1 is excluded.
        assertEquals(1, graph.getGraphDataBasedOnYear("b", "m", "c", "s1", "y1").size());
    }

    @Test
    public void examAnalysisRowsAreStillStoredAfterAnAppUpdate() {
        DBHelper helper = DBHelper.getInstance(app);
        // onUpgrade from 29 to 30 runs on the live database before any insert, and the analysis
        // table must still accept and return rows afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), 29, 30);
        GraphDataController graph = GraphDataController.getInstance(app);
        graph.insertGraphData("c1", "y1", "Algebra", "2023", 2, 5, "b", "m", "c", "s1", "u");
        assertTrue(graph.isSubjectIdAlreadyExist("s1"));
        assertEquals(1, graph.getGraphDataBasedOnYear("b", "m", "c", "s1", "y1").size());
    }

    @Test
    public void practiceIsLoadedAgainOnlyADayAfterTheLastLoad() {
        SyncDBController sync = SyncDBController.getInstance(app);
        // With no sync row yet, Practice needs a load. addOrUpdateSync then stamps it as just
        // loaded.
        assertTrue(sync.isNeedToSync("Practice", "Practice"));
        sync.addOrUpdateSync("Practice", "Practice");
        assertFalse(sync.isNeedToSync("Practice", "Practice"));
        ContentValues dayOld = new ContentValues();
        // datetime is stored in seconds. 86401 is one day of 86400 seconds plus one, so now at
        // 1000000 gives 913599, just over a day old.
        dayOld.put("datetime", System.currentTimeMillis() / 1000 - 86401);
        // The row is addressed by id and apiName, both Practice, as given to addOrUpdateSync.
        DBHelper.getInstance(app).update("tblSync", dayOld, "id = ? AND apiName = ?", new String[]{"Practice", "Practice"});
        assertTrue(sync.isNeedToSync("Practice", "Practice"));
    }

    @Test
    public void aPendingTextbookFavouriteDoesNotHideThePendingPaperFavourites() {
        DatabaseManager favourites = DatabaseManager.getInstance(app);
        QuestionIndexModel book = new QuestionIndexModel("t", "Ex 1", "Topic", "q1", "Q", "A", false, 1, 0, 1, "Maths", 1);
        // Both favourites carry FAILURE_STATUS, so each one is still waiting to be synced.
        book.setSyncStatus(Constant.FAILURE_STATUS);
        favourites.insertFavouriteQuestion(book);
        QuestionIndexModel paper = new QuestionIndexModel("p", "Paper", "q2", "Q", "A", 2, 0, false, 0, 1);
        paper.setSyncStatus(Constant.FAILURE_STATUS);
        favourites.insertQPaperFavouriteQuestion(paper);
        ArrayList<String> pending = new ArrayList<>();
        // The paper non-sync list must include q2 even while a pending textbook favourite exists.
        for (QuestionIndexModel q : favourites.getFavouriteQPaperNonSyncList()) {
            pending.add(q.getQuestionId());
        }
        // On failure, the message shows the ids that were found.
        assertTrue(pending.toString(), pending.contains("q2"));
    }
}
