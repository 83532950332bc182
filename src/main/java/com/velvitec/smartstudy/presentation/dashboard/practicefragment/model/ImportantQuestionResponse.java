/*
 * Gson target for the important-questions reply: a success flag, an error text and a list under
 * the "data" key, with each element bound to the inner ImportantQuestion class. Callers read the
 * list through getImportantQuestion and then pull each question's text, ids and counters through
 * the element getters or the public fields. Both classes are Serializable, so a parsed reply can
 * be passed whole through Java serialization.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImportantQuestionResponse implements Serializable {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("data")
    @Expose
    public List<ImportantQuestion> importantQuestion = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<ImportantQuestion> getImportantQuestion() {
        return importantQuestion;
    }

    public void setImportantQuestion(List<ImportantQuestion> importantQuestion) {
        this.importantQuestion = importantQuestion;
    }

    /**
     * As a non-static inner class, each element carries a hidden field referring to its enclosing
     * response, and Java serialization writes that field along with the element's own.
     */
    public class ImportantQuestion implements Serializable {

        @SerializedName("QuestionId")
        @Expose
        public String questionId;
        /**
         * This and the other Object-typed fields take whatever the JSON holds: Gson gives a
         * String, a Double for any number, a map, a list, a Boolean or null. Callers must check
         * the runtime type before casting.
         */
        @SerializedName("ChapterName")
        @Expose
        public Object chapterName;
        @SerializedName("PaperSetName")
        @Expose
        public Object paperSetName;
        @SerializedName("YearCodeDisp")
        @Expose
        public Object yearCodeDisp;
        @SerializedName("QuestionDescription")
        @Expose
        public String questionDescription;
        @SerializedName("QuestionAnswer")
        @Expose
        public String questionAnswer;
        /**
         * This and the Integer counters below are null when their key is missing, so unboxing them
         * into int without a check throws NullPointerException.
         */
        @SerializedName("QuestionMark")
        @Expose
        public Integer questionMark;
        @SerializedName("source")
        @Expose
        public Object source;
        /**
         * A numeric flag rather than a Boolean, unlike isImportantQuestion and isSubQuestion
         * below; setIsFavorite lets a caller change it locally after parsing.
         */
        @SerializedName("IsFavorite")
        @Expose
        public Integer isFavorite;
        @SerializedName("OcrQuestionCount")
        @Expose
        public Integer ocrQuestionCount;
        @SerializedName("DurmQuestionCount")
        @Expose
        public Integer durmQuestionCount;
        @SerializedName("FavouriteQuestionCount")
        @Expose
        public Integer favouriteQuestionCount;
        @SerializedName("ViewQuestionCount")
        @Expose
        public Integer viewQuestionCount;
        @SerializedName("IsImportantQuestion")
        @Expose
        public Boolean isImportantQuestion;
        @SerializedName("IsSubQuestion")
        @Expose
        public Boolean isSubQuestion;
        @SerializedName("TextBookID")
        @Expose
        public String textBookID;
        @SerializedName("TextBookName")
        @Expose
        public Object textBookName;
        @SerializedName("TextBookChapter")
        @Expose
        public Object textBookChapter;
        @SerializedName("QuestionTypeName")
        @Expose
        public Object questionTypeName;
        @SerializedName("BoardName")
        @Expose
        public Object boardName;
        @SerializedName("MediumName")
        @Expose
        public Object mediumName;
        @SerializedName("ClassName")
        @Expose
        public Object className;
        @SerializedName("SemesterName")
        @Expose
        public Object semesterName;
        @SerializedName("SubjectNameDisp")
        @Expose
        public String subjectNameDisp;
        @SerializedName("BoardID")
        @Expose
        public String boardID;
        @SerializedName("PaperSetID")
        @Expose
        public String paperSetID;
        @SerializedName("ChapterID")
        @Expose
        public String chapterID;
        @SerializedName("TopicID")
        @Expose
        public String topicID;
        @SerializedName("SubjectID")
        @Expose
        public String subjectID;
        @SerializedName("YearID")
        @Expose
        public String yearID;
        @SerializedName("ClassID")
        @Expose
        public String classID;
        @SerializedName("MediumID")
        @Expose
        public String mediumID;

        /**
         * Only some fields have accessors; the rest, including every Object-typed one, are read
         * through the public fields.
         */
        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public Integer getFavouriteQuestionCount() {
            return favouriteQuestionCount;
        }

        public Integer getOcrQuestionCount() {
            return ocrQuestionCount;
        }

        public Integer getDurmQuestionCount() {
            return durmQuestionCount;
        }

        public String getSubjectNameDisp() {
            return subjectNameDisp;
        }

        public void setSubjectNameDisp(String subjectNameDisp) {
            this.subjectNameDisp = subjectNameDisp;
        }

        public String getQuestionDescription() {
            return questionDescription;
        }

        public Integer getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Integer isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getSubjectID() {
            return subjectID;
        }

        public void setSubjectID(String subjectID) {
            this.subjectID = subjectID;

        }

        public String getPaperSetID() {
            return paperSetID;
        }

        public void setPaperSetID(String paperSetID) {
            this.paperSetID = paperSetID;
        }

        public String getChapterID() {
            return chapterID;
        }

        public void setChapterID(String chapterID) {
            this.chapterID = chapterID;
        }

        public String getTopicID() {
            return topicID;
        }

        public void setTopicID(String topicID) {
            this.topicID = topicID;
        }

        /**
         * textBookID has a getter but no setter, so it changes only through the public field or a
         * fresh parse.
         */
        public String getTextBookID() {
            return textBookID;
        }

        public String getYearID() {
            return yearID;
        }

        public void setYearID(String yearID) {
            this.yearID = yearID;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }
    }
}
