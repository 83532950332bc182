/*
 * Holds a status or error reply read by Gson. It carries message text in two shapes, status flags,
 * a returned ID, error fields and an HTML message of any shape. Only error, errorDescription and
 * messages have getters, and only the two error fields have setters; every other field is
 * package-private.
 */
package com.velvitec.smartstudy.repository.pojo.rfsignup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FormMessage {

    /**
     * "Messages" is a single string, while "Message" below is a list of strings. The two keys
     * differ by one letter and fill separate fields.
     */
    @SerializedName("Messages")
    @Expose
    String messages;
    @SerializedName("Message")
    @Expose
    List<String> message = null;
    @SerializedName("isReadData")
    @Expose
    Boolean isReadData;
    @SerializedName("isExecption")
    @Expose
    Boolean isExecption;
    @SerializedName("EntryStatus")
    @Expose
    Boolean entryStatus;
    @SerializedName("ReturnID")
    @Expose
    String returnID;
    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("error_description")
    @Expose
    public String errorDescription;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds: a String, Double,
     * Boolean, map or list.
     */
    @SerializedName("MessageHtml")
    @Expose
    Object messageHtml;

    /**
     * 
     * @return
     *     The error
     */
    public String getError() {
        return error;
    }

    /**
     * 
     * @param error
     *     The error
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * 
     * @return
     *     The errorDescription
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * 
     * @param errorDescription
     *     The error_description
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getMessages() {
        return messages;
    }

}
