/*
 * Holds the result of an institute-code update: whether the entry was stored, an exception flag,
 * messages in three forms, a returned ID and a read-data flag. Unlike the other reply classes
 * shown, its fields are private, so Gson writes them by reflection and other code reads or changes
 * them only through the getter and setter pairs. Every field is a boxed type or an object, so any
 * key missing from the JSON leaves that field null.
 */
package com.velvitec.smartstudy.repository.pojo.rfupdateinstitudecode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormResult {

    @SerializedName("EntryStatus")
    @Expose
    private Boolean entryStatus;
    /**
     * The key is spelled isExecption and starts lower-case, unlike EntryStatus; the field and both
     * accessors keep that spelling.
     */
    @SerializedName("isExecption")
    @Expose
    private Boolean isExecption;
    /**
     * Typed List<Object>, so Gson fills it with generic values: JSON objects become maps, numbers
     * become Double and strings stay String, and callers must cast each item.
     */
    @SerializedName("Message")
    @Expose
    private List<Object> message = null;
    /**
     * Messages is a separate key from Message and holds one string rather than a list; MessageHtml
     * is a third, independent string.
     */
    @SerializedName("Messages")
    @Expose
    private String messages;
    @SerializedName("MessageHtml")
    @Expose
    private String messageHtml;
    /**
     * Declared as String, so Gson also accepts a JSON number here and keeps its text form.
     */
    @SerializedName("ReturnID")
    @Expose
    private String returnID;
    @SerializedName("isReadData")
    @Expose
    private Boolean isReadData;

    /**
     * 
     * @return
     *     The entryStatus
     */
    public Boolean getEntryStatus() {
        return entryStatus;
    }

    /**
     * 
     * @param entryStatus
     *     The EntryStatus
     */
    public void setEntryStatus(Boolean entryStatus) {
        this.entryStatus = entryStatus;
    }

    /**
     * 
     * @return
     *     The isExecption
     */
    public Boolean getIsExecption() {
        return isExecption;
    }

    /**
     * 
     * @param isExecption
     *     The isExecption
     */
    public void setIsExecption(Boolean isExecption) {
        this.isExecption = isExecption;
    }

    /**
     * 
     * @return
     *     The message
     */
    public List<Object> getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The Message
     */
    public void setMessage(List<Object> message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The messages
     */
    public String getMessages() {
        return messages;
    }

    /**
     * 
     * @param messages
     *     The Messages
     */
    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * 
     * @return
     *     The messageHtml
     */
    public String getMessageHtml() {
        return messageHtml;
    }

    /**
     * 
     * @param messageHtml
     *     The MessageHtml
     */
    public void setMessageHtml(String messageHtml) {
        this.messageHtml = messageHtml;
    }

    /**
     * 
     * @return
     *     The returnID
     */
    public String getReturnID() {
        return returnID;
    }

    /**
     * 
     * @param returnID
     *     The ReturnID
     */
    public void setReturnID(String returnID) {
        this.returnID = returnID;
    }

    /**
     * 
     * @return
     *     The isReadData
     */
    public Boolean getIsReadData() {
        return isReadData;
    }

    /**
     * 
     * @param isReadData
     *     The isReadData
     */
    public void setIsReadData(Boolean isReadData) {
        this.isReadData = isReadData;
    }

}
