/*
 * Holds one instruction entry of an assignment paper, as Gson parses it from a JSON instruction
 * array, plus a local edit flag that no server key names. Each annotated field is bound to exactly
 * one JSON key by its spelling in SerializedName, and matching is case-sensitive. The Boolean and
 * Integer fields are boxed, so a missing key leaves them null rather than false or 0. The class
 * has only the implicit no-argument constructor, so field initializers run when Gson builds an
 * instance.
 */
package com.velvitec.smartstudy.repository.pojo.rf_myassigmentdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstructionList {

    @SerializedName("PaperInstructionId")
    @Expose
    private String paperInstructionId;
    @SerializedName("PaperId")
    @Expose
    private String paperId;
    @SerializedName("InstructionNumber")
    @Expose
    private Integer instructionNumber;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Instruction")
    @Expose
    private String instruction;
    /**
     * Boxed Boolean: getHaveOr returns null when the key is absent, so using it directly in an if
     * statement unboxes it and throws NullPointerException.
     */
    @SerializedName("HaveOr")
    @Expose
    private Boolean haveOr;
    @SerializedName("TotalMarks")
    @Expose
    private Integer totalMarks;
    @SerializedName("IsHeaderInstruction")
    @Expose
    private Boolean isHeaderInstruction;
    /**
     * Typed as Object, so Gson fills it with a generic structure (maps, lists, strings or doubles)
     * that mirrors the JSON, and any caller has to inspect or cast it.
     */
    @SerializedName("Questions")
    @Expose
    private Object questions;
    /**
     * Same untyped handling as questions; this class never reads into its contents.
     */
    @SerializedName("ListUserValidationInfoMember")
    @Expose
    private Object listUserValidationInfoMember;

    /**
     * Local UI state rather than payload: it has no SerializedName or Expose, so a Gson built to
     * require Expose skips it in both directions. It starts false on every parsed instance until
     * setEditCheck changes it.
     */
    boolean editCheck = false;

    public boolean isEditCheck() {
        return editCheck;
    }

    public void setEditCheck(boolean editCheck) {
        this.editCheck = editCheck;
    }

    public String getPaperInstructionId() {
        return paperInstructionId;
    }

    public void setPaperInstructionId(String paperInstructionId) {
        this.paperInstructionId = paperInstructionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public Integer getInstructionNumber() {
        return instructionNumber;
    }

    public void setInstructionNumber(Integer instructionNumber) {
        this.instructionNumber = instructionNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public Boolean getHaveOr() {
        return haveOr;
    }

    public void setHaveOr(Boolean haveOr) {
        this.haveOr = haveOr;
    }

    public Integer getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(Integer totalMarks) {
        this.totalMarks = totalMarks;
    }

    public Boolean getIsHeaderInstruction() {
        return isHeaderInstruction;
    }

    public void setIsHeaderInstruction(Boolean isHeaderInstruction) {
        this.isHeaderInstruction = isHeaderInstruction;
    }

    public Object getQuestions() {
        return questions;
    }

    public void setQuestions(Object questions) {
        this.questions = questions;
    }

    public Object getListUserValidationInfoMember() {
        return listUserValidationInfoMember;
    }

    public void setListUserValidationInfoMember(Object listUserValidationInfoMember) {
        this.listUserValidationInfoMember = listUserValidationInfoMember;
    }

}
