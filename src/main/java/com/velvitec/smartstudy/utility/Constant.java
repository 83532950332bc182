/*
 * Holds string constants grouped by use, plus two mutable static fields that any class can change.
 * SUCCESS_STATUS and FAILURE_STATUS are text rather than numbers, so comparisons must use equals
 * with "1" or "0" instead of integers. Several texts repeat across groups, so a value alone does
 * not tell which group it came from.
 */
package com.velvitec.smartstudy.utility;

import com.velvitec.smartstudy.BuildConfig;

/**
 * Keys and values shared by the screens. Extra keys only need to be distinct, except
 * KEY_SUBJECT_ID and KEY_SUBJECT_NAME, which PaperYearActivity also reads as "subject_id" and
 * "subject_name". Module codes, free-module names, cart sections, currencies and upload paths
 * must match the data the server sends.
 */
public class Constant {

    /**
     * A single flag shared by every screen in the process. It starts false in each new process and
     * keeps whatever value was last set.
     */
    public static boolean isNeedToShowMsg = false;
    /**
     * Starts at 1, so page numbering begins at 1 rather than 0. Every screen shares the same
     * counter.
     */
    public static int pageIndexIQ = 1;

    /**
     * Read from BuildConfig, so each build variant can set its own value.
     */
    public static final String playStoreUrl = BuildConfig.playStoreUrl;

    // Intent and bundle keys
    public static final String EMAIL = "email";
    /**
     * Two keys with equal text would overwrite each other when put into the same Bundle, so each
     * key's text must differ from every other key a screen passes.
     */
    public static final String OTP_EMAIL = "otp_email";
    public static final String SUBMIT_OTP = "submit_otp";
    public static final String KEY_CHAPTER_ID = "key_chapter_id";
    public static final String KEY_CHAPTER_NAME = "key_chapter_name";
    public static final String KEY_CURRENT_POSITION = "key_current_position";
    public static final String KEY_DESCRIPTION_TITLE = "key_description_title";
    public static final String KEY_EXERCISE_COUNT = "key_exercise_count";
    public static final String KEY_EXERCISE_ID = "key_exercise_id";
    public static final String KEY_EXERCISE_NAME = "key_exercise_name";
    public static final String KEY_FAQ = "key_faq";
    public static final String KEY_HEADING_TITLE = "key_heading_title";
    public static final String KEY_HIDDEN = "key_hidden";
    public static final String KEY_IMAGES = "key_images";
    public static final String KEY_IS_CHAPTER = "key_is_chapter";
    public static final String KEY_IS_FROM_DOWNLOAD_OPTION = "key_is_from_download_option";
    public static final String KEY_PAPER_ID = "key_paper_id";
    public static final String KEY_PAPER_NAME = "key_paper_name";
    public static final String KEY_PAPER_SET_IMAGE = "key_paper_set_image";
    public static final String KEY_PATH_IMAGE = "key_path_image";
    public static final String KEY_POSITION_INDEX = "key_position_index";
    public static final String KEY_POSITION_PAGER = "key_position_pager";
    public static final String KEY_QUESTION_TYPE_ID = "key_question_type_id";
    public static final String KEY_QUES_TYPE_NAME = "key_ques_type_name";
    public static final String KEY_SAMPLE_PAPER_ID = "key_sample_paper_id";
    public static final String KEY_SAMPLE_PAPER_NAME = "key_sample_paper_name";
    public static final String KEY_SAMPLE_PAPER_QUESTION_COUNT = "key_sample_paper_question_count";
    public static final String KEY_SAMPLE_PAPER_SOLVED = "key_sample_paper_solved";
    public static final String KEY_SAMPLE_PAPER_STATUS = "key_sample_paper_status";
    public static final String KEY_SAMPLE_PAPER_URL = "key_sample_paper_url";
    public static final String KEY_SAMPLE_WORKSHEET_URL = "key_sample_worksheet_url";
    public static final String KEY_SET_COUNT = "key_set_count";
    public static final String KEY_SLECTED_QUE = "key_selected_que";
    public static final String KEY_SLECTED_SECTION = "key_selected_section";
    public static final String KEY_SUBJECT_ID = "subject_id";
    public static final String KEY_SUBJECT_NAME = "subject_name";
    public static final String KEY_SUB_TITLE = "key_sub_title";
    public static final String KEY_TEXTBOOK_ID = "key_textbook_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_WORKSHEET_OR_SAMPLE_PAPER = "key_worksheet_or_sample_paper";
    public static final String KEY_YEAR = "key_year";
    public static final String KEY_YEAR_ID = "key_year_id";

    // Type values that are also shown as headings
    public static final String KEY_SAMPLE_PAPER = "Sample Paper";
    /**
     * Each of these texts is both a compared value and a visible heading. Changing one changes
     * both, so they cannot be edited separately.
     */
    public static final String KEY_WORKSHEET = "Worksheet";
    public static final String KEY_QUESTION_PAPER = "Question Paper";
    public static final String KEY_TEXTBOOK_SOLUTION = "Textbook Solution";

    // Module codes (CustomContentSettingModuleCode)
    public static final String MODULE_CODE_TB = "TB";
    /**
     * TB and TB_PDF are separate codes. An exact equals on "TB" does not match "TB_PDF", but a
     * startsWith check would.
     */
    public static final String MODULE_CODE_TB_PDF = "TB_PDF";
    public static final String MODULE_CODE_QB = "QB";
    public static final String MODULE_CODE_SOLVED_PAPER = "SOLVED_PAPER";
    public static final String MODULE_CODE_SAMPLE_PAPER = "SAMPLE_PAPER";
    public static final String MODULE_CODE_WORK_SHEET = "WORK_SHEET";
    public static final String MODULE_CODE_IQ = "IQ";
    public static final String MODULE_CODE_EXAM_ANALYSIS = "EXAM_ANALYSIS";
    public static final String MODULE_CODE_QUE_SEARCH = "QUE_SEARCH";

    // Free-module names (ModuleName of the settings); SAMPLE_PAPER is also a heading
    public static final String PREVIOUS_PAPER = "Previous Papers";
    public static final String QUESTION_BANK = "Question Bank";
    public static final String PATTERN_ANALYSIS = "Pattern Analysis";
    /**
     * Same text as VALUE_CART_SAMPLE_PAPER, so equals cannot tell this free-module name from that
     * cart section.
     */
    public static final String SAMPLE_PAPER = "Sample Papers";

    // Cart sections, shown as the cart's section headings
    public static final String VALUE_CART_SOLVED = "Solved Papers";
    /**
     * This and VALUE_CART_QUESTION_BANK repeat the texts of SAMPLE_PAPER and QUESTION_BANK, so
     * changing one text without its twin splits matches that currently agree.
     */
    public static final String VALUE_CART_SAMPLE_PAPER = "Sample Papers";
    public static final String VALUE_CART_QUESTION_BANK = "Question Bank";
    public static final String VALUE_CART_WORKSHEET = "Worksheets";
    public static final String COLUMN_CART_EXAM_ANALYSIS = "Exam Analysis";

    // Country and currency
    public static final String INDIA = "India";
    public static final String OUTSIDE = "Outside";
    public static final String INR = "INR";
    public static final String USD = "USD";

    // Local sync status
    public static final String SUCCESS_STATUS = "1";
    public static final String FAILURE_STATUS = "0";

    // Download queue types
    public static final String TYPE_PAPER = "paper";
    /**
     * Each type picks a folder in DownloadDataService.getLocalFile. Textbook id 12 ends at
     * textbooks/TextBook_12.pdf, syllabus id 3 at syllabus/Syllabus_3.pdf, and paper id 5 at
     * Paper/5/5.pdf.
     */
    public static final String TYPE_SYLLABUS = "syllabus";
    public static final String TYPE_TEXTBOOK = "textbook";
    /**
     * Neither of these two types has its own branch in getLocalFile or in the receiver results. Id
     * 8 of either type lands in samplePaper/8ans.pdf, and no receiver result is sent for it.
     */
    public static final String TOPPER_ANS_PDF = "topper_ans_pdf";
    public static final String TOPPER_ANS_PDF_SAMPLE = "topper_ans_pdf_sample";

    // File and path parts
    public static final String JPG = ".jpg";
    /**
     * The extensions include the dot, so appending one directly gives, for example, "12" + PDF =
     * "12.pdf".
     */
    public static final String PNG = ".png";
    public static final String PDF = ".pdf";
    /**
     * Both paths begin and end with a slash, so UPLOAD + "a.pdf" gives "/uploads/a.pdf". A base
     * that already ends in a slash would produce a double slash.
     */
    public static final String UPLOAD = "/uploads/";
    /**
     * Already contains the UPLOAD prefix, so putting UPLOAD in front of it again would repeat the
     * folder.
     */
    public static final String UPLOAD_PAPER_SET = "/uploads/PaperSet/";
}
