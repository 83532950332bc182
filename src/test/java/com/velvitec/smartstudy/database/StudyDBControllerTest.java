/*
 * Checks the study tab's cache in StudyDBController and the solution index in DatabaseManager by
 * inserting model objects and reading them back. Each test first calls db(), which saves board 1,
 * medium 1 and class 10 into Preference before the controller is fetched. The tests pin down how
 * the getters filter and order rows: mirror flags decide whether a book lists as a textbook, a
 * solution or both, and display indexes decide the order. They also check that a second insert
 * refreshes rows without losing their saved flag or ids.
 */
package com.velvitec.smartstudy.database;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.velvitec.smartstudy.AppTest;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualchapter.IndChapModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.individualtopic.IndTopicModel;
import com.velvitec.smartstudy.presentation.dashboard.studyfragment.solutionseeall.questionanswersolution.quesans.QuestionIndexModel;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** As an AppTest, so the database and Preference singletons of earlier tests are gone. */
public class StudyDBControllerTest extends AppTest {

    /**
     * The mirror flag decides which list the book appears in; the display index decides its place
     * there.
     */
    private static TextBook book(String id, int mirrorFor, int index) {
        TextBook b = new TextBook("Book " + id, id, 4);
        b.setTextBookMirrorFor(mirrorFor);
        b.setTextBookDisplayIndex(index);
        return b;
    }

    /** The controller, with the student's course set (every query is scoped to it). */
    private static StudyDBController db() {
        Preference course = Preference.getInstance(RuntimeEnvironment.getApplication());
        course.setBoardId("1");
        course.setMediumId("1");
        course.setClassId("10");
        course.save(RuntimeEnvironment.getApplication());
        // The course is saved before the controller is fetched, so its queries are scoped to board
        // 1, medium 1, class 10.
        return StudyDBController.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Textbooks keep mirror flags 1 and 3, solutions 2 and 3; both come back in display order. */
    @Test
    public void storesTextbooksAndSolutionsByMirrorFlagInDisplayOrder() {
        StudyDBController db = db();
        // b1 has flag 1 and index 3, b2 has flag 2 and index 1, b3 has flag 3 and index 2.
        db.insertTextBook(Arrays.asList(book("b1", 1, 3), book("b2", 2, 1), book("b3", 3, 2)));
        // The last argument is the mirror flag and the one before it is the display index: b1 1,
        // b2 2, b3 3.
        db.insertStudyTextBookSolution(Arrays.asList(new TextBookSolution("Book b1", "b1", 4, 3, 1),
                new TextBookSolution("Book b2", "b2", 4, 1, 2), new TextBookSolution("Book b3", "b3", 4, 2, 3)));

        List<String> books = new ArrayList<>();
        for (TextBook b : db.getTextBookList()) {
            books.add(b.getBookId());
        }
        // Flags 1 and 3 leave b1 and b3; b3 (index 2) sorts before b1 (index 3), and b2 with flag
        // 2 is dropped.
        assertEquals(Arrays.asList("b3", "b1"), books);
        List<String> solutions = new ArrayList<>();
        for (TextBookSolution s : db.getTextBookSolutionList()) {
            solutions.add(s.getTextBookId());
        }
        // Flags 2 and 3 leave b2 and b3, ordered by their indexes 1 and 2.
        assertEquals(Arrays.asList("b2", "b3"), solutions);
    }

    private static List<String> ids(List<IndTopicModel> exercises) {
        List<String> ids = new ArrayList<>();
        for (IndTopicModel e : exercises) {
            ids.add(e.getTopicId() + (e.getIsDownloaded() == 1 ? " saved" : ""));
        }
        return ids;
    }

    /** Chapters and exercises come back per book and per chapter in display order; a saved exercise stays saved when refreshed. */
    @Test
    public void chaptersAndExercisesByTheirParentKeepTheSavedState() {
        StudyDBController db = db();
        // Chapters are inserted out of order, and c3 belongs to b2.
        db.insertTextBookChapterSolution(new IndChapModel(2, "Chapter 2", "c2", 2, "b1"));
        db.insertTextBookChapterSolution(new IndChapModel(1, "Chapter 1", "c1", 1, "b1"));
        db.insertTextBookChapterSolution(new IndChapModel(1, "Other", "c3", 1, "b2"));
        List<String> chapters = new ArrayList<>();
        for (IndChapModel c : db.getChapterListByTextbookId("b1")) {
            chapters.add(c.getChapterId());
        }
        // b1's list comes back c1 then c2 by display index, without c3.
        assertEquals(Arrays.asList("c1", "c2"), chapters);

        List<IndTopicModel> exercises = Arrays.asList(new IndTopicModel("Ex 1.2", "9", "e2", "c1", "b1", 2),
                new IndTopicModel("Ex 1.1", "4", "e1", "c1", "b1", 1), new IndTopicModel("Ex 2.1", "12", "e3", "c2", "b1", 1));
        db.insertUpdateExerciseId(exercises);
        // e2 is marked downloaded between two loads of the same list.
        db.updateExerciseDownloadStatus("e2");
        // The second load must keep e2's flag, which ids shows as a " saved" suffix.
        db.insertUpdateExerciseId(exercises);
        // e3 belongs to c2, so c1 gives e1 (index 1) then e2 (index 2).
        assertEquals(Arrays.asList("e1", "e2 saved"), ids(db.getExerciseListByChapterId("c1")));
        // The offline list holds only exercises marked downloaded, here just e2.
        assertEquals(Arrays.asList("e2 saved"), ids(db.getOfflineExerciseListByChapterId("c1")));
    }

    /** A solution question keeps its book, chapter, topic and year ids when stored and when refreshed. */
    @Test
    public void solutionQuestionsKeepTheirIdsWhenStoredAndRefreshed() {
        db();
        // The ids set after the constructor are the ones checked; stored rows are read back by e1,
        // the first constructor argument.
        QuestionIndexModel q = new QuestionIndexModel("e1", "Ex 1.1", "Topic", "q1", "Q", "A", false, 2, 1, 4, "Maths", 0, "1");
        q.setBookMasterID("b1");
        q.setChapterID("c1");
        q.setTopicID("t1");
        q.setYearID("y1");
        q.setSubId("s1");
        q.setUserId("u");
        q.setSyncStatus("1");
        DatabaseManager solutions = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // The same question is stored twice, and after each store its four ids must read back
        // unchanged.
        for (int load = 0; load < 2; load++) {
            solutions.insertUpdateSolutionIndex(Arrays.asList(q));
            QuestionIndexModel stored = solutions.getQuesIndexListByChapterTopicId("e1").get(0);
            assertEquals(Arrays.asList("b1", "c1", "t1", "y1"),
                    Arrays.asList(stored.getBookMasterID(), stored.getChapterID(), stored.getTopicID(), stored.getYearID()));
        }
    }
}
