/*
 * Gson target for a password-reset response, holding a status flag, an exception flag, two message
 * forms, HTML text, a returned identifier and a read flag; it only stores and returns the parsed
 * values.
 */
package com.velvitec.smartstudy.repository.pojo.rfresetpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RfResetPassword {
    @SerializedName("EntryStatus")
    @Expose
    public Boolean entryStatus;
    @SerializedName("isExecption")
    @Expose
    public Boolean isExecption;
    /**
     * "Message" is read as a JSON array of strings, while "Messages" below is a single string;
     * they are separate keys, so a response may fill either, both or neither.
     */
    @SerializedName("Message")
    @Expose
    public List<String> message = null;
    @SerializedName("Messages")
    @Expose
    public String messages;
    @SerializedName("MessageHtml")
    @Expose
    public String messageHtml;
    @SerializedName("ReturnID")
    @Expose
    public String returnID;
    /**
     * Every flag in this class is a Boolean wrapper, so each one is null when its key is absent
     * and must be null-checked before it is tested in a condition.
     */
    @SerializedName("isReadData")
    @Expose
    public Boolean isReadData;

    public Boolean getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(Boolean entryStatus) {
        this.entryStatus = entryStatus;
    }

    public Boolean getIsExecption() {
        return isExecption;
    }

    public void setIsExecption(Boolean isExecption) {
        this.isExecption = isExecption;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getMessageHtml() {
        return messageHtml;
    }

    public void setMessageHtml(String messageHtml) {
        this.messageHtml = messageHtml;
    }

    public String getReturnID() {
        return returnID;
    }

    public void setReturnID(String returnID) {
        this.returnID = returnID;
    }

    public Boolean getIsReadData() {
        return isReadData;
    }

    public void setIsReadData(Boolean isReadData) {
        this.isReadData = isReadData;
    }

}
