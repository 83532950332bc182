/*
 * Models the assignment-summary response: Gson fills the outer success, message and data envelope,
 * and Data carries the paper template id, class, section and subject names, the instruction list,
 * PDF and image attachments, and the questions. Questions arrive in two levels: the "QuestionList"
 * key on Data holds QuestionData groups, each with a textbook name and count, and each group's own
 * "QuestionList" key holds the QuestionList items. Most Data fields have getters but no setters,
 * so only Gson's reflection fills them. Two helpers build display strings, and one renders
 * question HTML.
 */
package com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetAssignmentSummaryModel {

    /**
     * The envelope fields carry no Expose, unlike every nested field, so a Gson configured to
     * require Expose would leave success, message and data null.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("message")
    private String message;
    /**
     * The "data" key holds a single Data object, not a list; it is null when the key is missing,
     * so chained calls such as getData().getClassDetails() need a guard first.
     */
    @SerializedName("data")
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * One textbook group within the question list. Its keys spell "TextbookId" and "TextbookName"
     * with a lowercase b, while QuestionList items use "TextBookID" and "TextBookName". Because
     * Gson matches keys case-sensitively, the two spellings must not be unified.
     */
    public class QuestionData {

        @SerializedName("TextbookId")
        @Expose
        private String textbookId;

        public String getTextbookName() {
            return textbookName;
        }

        public void setTextbookName(String textbookName) {
            this.textbookName = textbookName;
        }

        public String getTextbookId() {
            return textbookId;
        }

        public void setTextbookId(String textbookId) {
            this.textbookId = textbookId;
        }

        @SerializedName("TextbookName")
        @Expose
        private String textbookName;
        @SerializedName("QuestionCount")
        @Expose
        private Integer questionCount;
        /**
         * Null rather than empty when a group has no "QuestionList" key, so loops over
         * getQuestionList must check for null first.
         */
        @SerializedName("QuestionList")
        @Expose
        private List<QuestionList> questionList = null;

        public Integer getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(Integer questionCount) {
            this.questionCount = questionCount;
        }

        public List<QuestionList> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionList> questionList) {
            this.questionList = questionList;
        }

        /**
         * Builds a heading from plain string concatenation: textbookName "Physics" with
         * questionCount 12 gives "Physics (12)". If either value is missing, Java prints the word
         * null, as in "null (null)".
         */
        public String getTextBookTitle() {
            return textbookName + " (" + questionCount + ")";
        }

    }

    /**
     * Describes one image attachment, using the same four keys as PdfFileList. The two are
     * separate types only because Data binds them to different arrays, "imgFileList" and
     * "pdfFileList".
     */
    public class ImgFileList {

        @SerializedName("FilePath")
        @Expose
        private String filePath;
        /**
         * Boxed Integer, so a missing size comes back as null instead of 0.
         */
        @SerializedName("FileSize")
        @Expose
        private Integer fileSize;
        @SerializedName("EASchoolMaterialFileId")
        @Expose
        private String eASchoolMaterialFileId;

        public Integer getFileType() {
            return fileType;
        }

        public void setFileType(Integer fileType) {
            this.fileType = fileType;
        }

        /**
         * The raw integer code from the server, stored as it arrives; nothing in this class
         * interprets it.
         */
        @SerializedName("FileType")
        @Expose
        private Integer fileType;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
        }

        public String getEASchoolMaterialFileId() {
            return eASchoolMaterialFileId;
        }

        public void setEASchoolMaterialFileId(String eASchoolMaterialFileId) {
            this.eASchoolMaterialFileId = eASchoolMaterialFileId;
        }

    }

    /**
     * A field-for-field copy of ImgFileList, so a change to one attachment shape has to be
     * repeated by hand if both types should stay alike.
     */
    public class PdfFileList {

        @SerializedName("FilePath")
        @Expose
        private String filePath;
        @SerializedName("FileSize")
        @Expose
        private Integer fileSize;
        @SerializedName("EASchoolMaterialFileId")
        @Expose
        private String eASchoolMaterialFileId;

        public Integer getFileType() {
            return fileType;
        }

        public void setFileType(Integer fileType) {
            this.fileType = fileType;
        }

        @SerializedName("FileType")
        @Expose
        private Integer fileType;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
        }

        public String getEASchoolMaterialFileId() {
            return eASchoolMaterialFileId;
        }

        public void setEASchoolMaterialFileId(String eASchoolMaterialFileId) {
            this.eASchoolMaterialFileId = eASchoolMaterialFileId;
        }

    }

    /**
     * Payload of the response. Apart from className and subjectName, its fields have getters only,
     * so code outside Gson can read them but not replace them.
     */
    public class Data {

        @SerializedName("EAPaperTemplateID")
        @Expose
        private String eAPaperTemplateID;
        /**
         * The JSON key "lstInstruction" is renamed here to instructionList. Its elements are
         * parsed into the top-level InstructionList class rather than a nested type.
         */
        @SerializedName("lstInstruction")
        @Expose
        private List<InstructionList> instructionList = null;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        @SerializedName("ClassName")
        @Expose
        private String className;
        /**
         * Has no setter, so only Gson's reflection sets it; it stays null if the key is absent.
         */
        @SerializedName("SectionName")
        @Expose
        private String sectionName;

        @SerializedName("SubjectName")
        @Expose
        private String subjectName;

        /**
         * Despite its key name, this list holds QuestionData groups, the outer of the two question
         * levels; the individual questions sit one level down, inside each group.
         */
        @SerializedName("QuestionList")
        @Expose
        private List<QuestionData> questionData = null;
        /**
         * Both attachment lists start as null, and Gson leaves them null when the key is absent,
         * so an empty attachment section needs a null check as well as an isEmpty check.
         */
        @SerializedName("pdfFileList")
        @Expose
        private List<PdfFileList> pdfFileList = null;
        @SerializedName("imgFileList")
        @Expose
        private List<ImgFileList> imgFileList = null;

        public String getSectionName() {
            return sectionName;
        }

        public String getEAPaperTemplateID() {
            return eAPaperTemplateID;
        }

        public List<InstructionList> getInstructionList() {
            return instructionList;
        }

        public List<PdfFileList> getPdfFileList() {
            return pdfFileList;
        }

        public List<ImgFileList> getImgFileList() {
            return imgFileList;
        }

        public List<QuestionData> getQuestionData() {
            return questionData;
        }

        /**
         * Joins the parts with uneven separators: className "8", sectionName "A" and subjectName
         * "Maths" give "Class-8-A - Maths". A missing part shows up as the word null.
         */
        public String getClassDetails() {
            return "Class-" + className + "-" + sectionName + " - " + subjectName;
        }
    }

    /**
     * One question item inside a QuestionData group. It holds id and name pairs for taxonomy,
     * difficulty, length and nature, its placement in the paper, marks, text, answer and hint.
     * Annotated fields are interleaved with accessors, but Gson binds them by key, so their order
     * in the source does not matter.
     */
    public class QuestionList {

        @SerializedName("BloomTaxonomyID")
        @Expose
        private String bloomTaxonomyID;
        @SerializedName("BloomTaxonomyName")
        @Expose
        private String bloomTaxonomyName;
        @SerializedName("DifficultyLevelID")
        @Expose
        private String difficultyLevelID;
        @SerializedName("DifficultyLevelName")
        @Expose
        private String difficultyLevelName;
        @SerializedName("QuestionLengthID")
        @Expose
        private String questionLengthID;
        @SerializedName("QuestionLengthName")
        @Expose
        private String questionLengthName;
        @SerializedName("QuestionNatureID")
        @Expose
        private String questionNatureID;
        @SerializedName("QuestionNatureName")
        @Expose
        private String questionNatureName;
        @SerializedName("QuestionDescription")
        @Expose
        private String questionDescription;
        @SerializedName("QuestionAnswer")
        @Expose
        private String questionAnswer;
        /**
         * Typed as Object, so Gson stores whatever JSON shape the hint has, whether text, a map, a
         * list or null, and callers must check its type before using it.
         */
        @SerializedName("QuestionHint")
        @Expose
        private Object questionHint;

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        @SerializedName("ChapterId")
        @Expose
        private String chapterId;
        @SerializedName("ChapterName")
        @Expose
        private String chapterName;

        @SerializedName("TextbookChapterId")
        @Expose
        private String textbookChapterId;

        public String getTextbookChapterId() {
            return textbookChapterId;
        }

        public void setTextbookChapterId(String textbookChapterId) {
            this.textbookChapterId = textbookChapterId;
        }

        public String getTextbookChapterName() {
            return textbookChapterName;
        }

        public void setTextbookChapterName(String textbookChapterName) {
            this.textbookChapterName = textbookChapterName;
        }

        @SerializedName("TextbookChapterName")
        @Expose
        private String textbookChapterName;

        public String getQueNumber() {
            return queNumber;
        }

        public void setQueNumber(String queNumber) {
            this.queNumber = queNumber;
        }

        /**
         * QueNumber is kept as text, while QueIndex and SubQuestionIndex below are boxed integers.
         * All three are separate keys, and nothing here keeps them consistent with each other.
         */
        @SerializedName("QueNumber")
        @Expose
        private String queNumber;
        @SerializedName("PaperSetMappingId")
        @Expose
        private String paperSetMappingId;

        /**
         * Has no SerializedName or Expose, so it is not one of the named server keys. It is a
         * package-private int that is 0 until setMainPosition is called.
         */
        int mainPosition;
        public int getMainPosition() {
            return mainPosition;
        }

        public void setMainPosition(int mainPosition) {
            this.mainPosition = mainPosition;
        }

        public Integer getSubQuestionIndex() {
            return subQuestionIndex;
        }

        public void setSubQuestionIndex(Integer subQuestionIndex) {
            this.subQuestionIndex = subQuestionIndex;
        }

        @SerializedName("SubQuestionIndex")
        @Expose
        private Integer subQuestionIndex;

        public String getPaperQuestionId() {
            return paperQuestionId;
        }

        public void setPaperQuestionId(String paperQuestionId) {
            this.paperQuestionId = paperQuestionId;
        }

        public String getEAPaperTemplateID() {
            return eAPaperTemplateID;
        }

        public void setEAPaperTemplateID(String eAPaperTemplateID) {
            this.eAPaperTemplateID = eAPaperTemplateID;
        }

        public String getInstructionId() {
            return instructionId;
        }

        public void setInstructionId(String instructionId) {
            this.instructionId = instructionId;
        }

        public String getQuestionid() {
            return questionid;
        }

        public void setQuestionid(String questionid) {
            this.questionid = questionid;
        }

        public Integer getQuestionType() {
            return questionType;
        }

        public void setQuestionType(Integer questionType) {
            this.questionType = questionType;
        }

        public Boolean getIsOr() {
            return isOr;
        }

        public void setIsOr(Boolean isOr) {
            this.isOr = isOr;
        }

        public Integer getQuestionSource() {
            return questionSource;
        }

        public void setQuestionSource(Integer questionSource) {
            this.questionSource = questionSource;
        }

        public Integer getMarks() {
            return marks;
        }

        public void setMarks(Integer marks) {
            this.marks = marks;
        }

        public Integer getQueIndex() {
            return queIndex;
        }

        public void setQueIndex(Integer queIndex) {
            this.queIndex = queIndex;
        }

        @SerializedName("PaperQuestionId")
        @Expose
        private String paperQuestionId;
        /**
         * The same "EAPaperTemplateID" key also appears on Data. Each question carries its own
         * copy, and this class does not check that the two match.
         */
        @SerializedName("EAPaperTemplateID")
        @Expose
        private String eAPaperTemplateID;
        @SerializedName("InstructionId")
        @Expose
        private String instructionId;
        @SerializedName("Questionid")
        @Expose
        private String questionid;
        /**
         * The key is spelled "TextBookID" with a capital B here, unlike "TextbookId" on
         * QuestionData; renaming either key would silently leave that field null.
         */
        @SerializedName("TextBookID")
        @Expose
        private String textBookID;

        @SerializedName("TextBookName")
        @Expose
        private String textBookName;
        @SerializedName("QuestionType")
        @Expose
        private Integer questionType;
        /**
         * Boxed Boolean: getIsOr returns null when the key is missing, so unboxing it in a
         * condition throws NullPointerException.
         */
        @SerializedName("IsOr")
        @Expose
        private Boolean isOr;
        @SerializedName("QuestionSource")
        @Expose
        private Integer questionSource;
        /**
         * Marks and QueIndex are boxed Integers, so arithmetic on them fails with
         * NullPointerException when the server omits them.
         */
        @SerializedName("Marks")
        @Expose
        private Integer marks;
        @SerializedName("QueIndex")
        @Expose
        private Integer queIndex;

        @SerializedName("ListUserValidationInfoMember")
        @Expose
        private Object listUserValidationInfoMember;

        public String getBloomTaxonomyID() {
            return bloomTaxonomyID;
        }

        public void setBloomTaxonomyID(String bloomTaxonomyID) {
            this.bloomTaxonomyID = bloomTaxonomyID;
        }

        public String getBloomTaxonomyName() {
            return bloomTaxonomyName;
        }

        public void setBloomTaxonomyName(String bloomTaxonomyName) {
            this.bloomTaxonomyName = bloomTaxonomyName;
        }

        public String getDifficultyLevelID() {
            return difficultyLevelID;
        }

        public void setDifficultyLevelID(String difficultyLevelID) {
            this.difficultyLevelID = difficultyLevelID;
        }

        public String getDifficultyLevelName() {
            return difficultyLevelName;
        }

        public void setDifficultyLevelName(String difficultyLevelName) {
            this.difficultyLevelName = difficultyLevelName;
        }

        public String getQuestionLengthID() {
            return questionLengthID;
        }

        public void setQuestionLengthID(String questionLengthID) {
            this.questionLengthID = questionLengthID;
        }

        public String getQuestionLengthName() {
            return questionLengthName;
        }

        public void setQuestionLengthName(String questionLengthName) {
            this.questionLengthName = questionLengthName;
        }

        public String getQuestionNatureID() {
            return questionNatureID;
        }

        public void setQuestionNatureID(String questionNatureID) {
            this.questionNatureID = questionNatureID;
        }

        public String getQuestionNatureName() {
            return questionNatureName;
        }

        public void setQuestionNatureName(String questionNatureName) {
            this.questionNatureName = questionNatureName;
        }

        public String getQuestionDescription() {
            return questionDescription;
        }
        /**
         * Parses questionDescription with Android's Html.fromHtml on every call, turning markup
         * such as bold or italic tags into styled spans for a TextView. The result is not cached,
         * so each bind parses again. The one-argument overload is deprecated from Android N onward
         * but still works.
         */
        public Spanned getQuestionDescriptionHtml() {
            return Html.fromHtml(questionDescription);
        }
        public void setQuestionDescription(String questionDescription) {
            this.questionDescription = questionDescription;
        }

        public String getQuestionAnswer() {
            return questionAnswer;
        }

        public void setQuestionAnswer(String questionAnswer) {
            this.questionAnswer = questionAnswer;
        }

        public String getPaperSetMappingId() {
            return paperSetMappingId;
        }

        public void setPaperSetMappingId(String paperSetMappingId) {
            this.paperSetMappingId = paperSetMappingId;
        }

        public Object getListUserValidationInfoMember() {
            return listUserValidationInfoMember;
        }

        public void setListUserValidationInfoMember(Object listUserValidationInfoMember) {
            this.listUserValidationInfoMember = listUserValidationInfoMember;
        }

        public Object getQuestionHint() {
            return questionHint;
        }

        public void setQuestionHint(Object questionHint) {
            this.questionHint = questionHint;
        }

        public String getTextBookID() {
            return textBookID;
        }

        public void setTextBookID(String textBookID) {
            this.textBookID = textBookID;
        }

        public String getTextBookName() {
            return textBookName;
        }

        public void setTextBookName(String textBookName) {
            this.textBookName = textBookName;
        }

    }

}
