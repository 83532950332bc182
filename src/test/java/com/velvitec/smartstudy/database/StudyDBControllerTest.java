package com.velvitec.smartstudy.database;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBook;
import com.velvitec.smartstudy.repository.pojo.rfstudy.TextBookSolution;
import com.velvitec.smartstudy.utility.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyDBControllerTest {

    private static TextBook book(String id, int mirrorFor, int index) {
        TextBook b = new TextBook("Book " + id, id, 4);
        b.setTextBookMirrorFor(mirrorFor);
        b.setTextBookDisplayIndex(index);
        return b;
    }

    /** Textbooks keep mirror flags 1 and 3, solutions 2 and 3; both come back in display order. */
    @Test
    public void storesTextbooksAndSolutionsByMirrorFlagInDisplayOrder() {
        Preference course = Preference.getInstance(RuntimeEnvironment.getApplication());
        course.setBoardId("1");
        course.setMediumId("1");
        course.setClassId("10");
        course.save(RuntimeEnvironment.getApplication());
        StudyDBController db = StudyDBController.getInstance(RuntimeEnvironment.getApplication());
        db.insertTextBook(Arrays.asList(book("b1", 1, 3), book("b2", 2, 1), book("b3", 3, 2)));
        db.insertStudyTextBookSolution(Arrays.asList(new TextBookSolution("Book b1", "b1", 4, 3, 1),
                new TextBookSolution("Book b2", "b2", 4, 1, 2), new TextBookSolution("Book b3", "b3", 4, 2, 3)));

        List<String> books = new ArrayList<>();
        for (TextBook b : db.getTextBookList()) {
            books.add(b.getBookId());
        }
        assertEquals(Arrays.asList("b3", "b1"), books);
        List<String> solutions = new ArrayList<>();
        for (TextBookSolution s : db.getTextBookSolutionList()) {
            solutions.add(s.getTextBookId());
        }
        assertEquals(Arrays.asList("b2", "b3"), solutions);
    }
}
