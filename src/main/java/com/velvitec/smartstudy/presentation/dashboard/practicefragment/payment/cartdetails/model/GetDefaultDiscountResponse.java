/*
 * Models the JSON reply of a default-discount lookup, which Gson reads into public fields through
 * @SerializedName keys. The outer object holds a success flag, two device-session flags and
 * several lists, each typed by one of the inner classes declared below. A key missing from the
 * JSON leaves its list null and its primitive flag false. The inner classes are non-static, so
 * each row is tied to an enclosing response, and Datum reads and writes the outer
 * login-from-other-device flag through that link. Accessors only return stored values; nothing is
 * computed or validated.
 */
package com.velvitec.smartstudy.presentation.dashboard.practicefragment.payment.cartdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every list getter returns the field reference itself, so a list whose key was missing comes back
 * as null rather than empty and must be checked before iterating.
 */
public class GetDefaultDiscountResponse {
    /**
     * Boxed, so getSuccess returns null when the reply has no success key; unboxing it, or
     * comparing it with == true, would then throw NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Primitive, so it reads false when the key is absent. The Java name's spelling differs from
     * the JSON key, and Datum's accessors refer to the field by this exact name.
     */
    @Expose
    @SerializedName("isLoggedinFromOtherDevice")
    public boolean isLogeedinFromOtherDevice;
    @Expose
    @SerializedName("isUserActiveOnOtherDevice")
    public boolean isUserActiveOnOtherDevice;
    /**
     * The mapping is crossed: the JSON key PaymentDefaultDiscountMaster fills this list of Datum
     * rows, and getData returns it.
     */
    @SerializedName("PaymentDefaultDiscountMaster")
    @Expose
    public List<Datum> data = null;
    @SerializedName("dataPaymentCurrency")
    @Expose
    public List<DataPaymentCurrency> dataPaymentCurrency = null;
    @SerializedName("CCSModules")
    @Expose
    public List<CCSModule> cCSModules = null;
    /**
     * The JSON key data fills this list of PaymentDefaultDiscountMaster rows, which
     * getPaymentDefaultDiscountMaster returns; changing either annotation's key changes which JSON
     * array each getter exposes.
     */
    @SerializedName("data")
    @Expose
    public List<PaymentDefaultDiscountMaster> paymentDefaultDiscountMaster = null;
    @SerializedName("data_textBookPdf")
    @Expose
    public List<DataTextBookPdf> dataTextBookPdf = null;
    @SerializedName("data_textBookMaster")
    @Expose
    public List<DataTextBookMaster> dataTextBookMaster = null;
    @SerializedName("data_papersetModels")
    @Expose
    public List<DataPapersetModel> dataPapersetModels = null;
    @SerializedName("data_QuestionBankChapterList")
    @Expose
    public List<DataQuestionBankChapterList> dataQuestionBankChapterList = null;

    /**
     * A no-argument constructor for building the response; every inner-class row needs an
     * enclosing instance of this type.
     */
    public GetDefaultDiscountResponse() {
    }

    public boolean isUserActiveOnOtherDevice() {
        return isUserActiveOnOtherDevice;
    }

    /**
     * Changes only the value held by this object, overriding whatever was parsed.
     */
    public void setUserActiveOnOtherDevice(boolean userActiveOnOtherDevice) {
        isUserActiveOnOtherDevice = userActiveOnOtherDevice;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<Datum> getData() {
        return data;
    }

    public List<DataPaymentCurrency> getDataPaymentCurrency() {
        return dataPaymentCurrency;
    }

    public List<CCSModule> getcCSModules() {
        return cCSModules;
    }

    public List<PaymentDefaultDiscountMaster> getPaymentDefaultDiscountMaster() {
        return paymentDefaultDiscountMaster;
    }

    public List<DataTextBookPdf> getDataTextBookPdf() {
        return dataTextBookPdf;
    }

    public List<DataTextBookMaster> getDataTextBookMaster() {
        return dataTextBookMaster;
    }

    public List<DataPapersetModel> getDataPapersetModels() {
        return dataPapersetModels;
    }

    public List<DataQuestionBankChapterList> getDataQuestionBankChapterList() {
        return dataQuestionBankChapterList;
    }

    /**
     * Support contact strings plus a maintenance flag and its text. isMaintenance is a boxed
     * Boolean, so getMaintenance returns null when the key is missing, and unboxing that result
     * would throw.
     */
    public class LstSetting {

        @SerializedName("SupportWhatsapp")
        @Expose
        public String supportWhatsapp;
        @SerializedName("SupportEmail")
        @Expose
        public String supportEmail;
        @SerializedName("IsMaintenance")
        @Expose
        public Boolean isMaintenance;
        @SerializedName("MaintenanceDescription")
        @Expose
        public String maintenanceDescription;

        public String getSupportWhatsapp() {
            return supportWhatsapp;
        }

        public String getSupportEmail() {
            return supportEmail;
        }

        public Boolean getMaintenance() {
            return isMaintenance;
        }

        public String getMaintenanceDescription() {
            return maintenanceDescription;
        }

    }

    /**
     * One module status row, filled from the JSON key data. moduleStatus is a boxed Integer code
     * and is null when the row omits it.
     */
    public class PaymentDefaultDiscountMaster {

        @SerializedName("PaymentModuleStatusId")
        @Expose
        public String paymentModuleStatusId;
        @SerializedName("ModuleName")
        @Expose
        public String moduleName;
        @SerializedName("ModuleCode")
        @Expose
        public String moduleCode;
        @SerializedName("ModuleStatus")
        @Expose
        public Integer moduleStatus;

        public String getPaymentModuleStatusId() {
            return paymentModuleStatusId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public Integer getModuleStatus() {
            return moduleStatus;
        }

    }

    /**
     * One currency row. createdByName, updatedByName and fieldCollection are typed Object, so Gson
     * fills them with whatever JSON shape arrives: a String, a Double for numbers, a List, a map
     * or null. Callers must check the runtime type before casting.
     */
    public class DataPaymentCurrency {

        @SerializedName("CurrencyID")
        @Expose
        public String currencyID;
        @SerializedName("Code")
        @Expose
        public String code;
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("Status")
        @Expose
        public Integer status;
        /**
         * Date-time values stay as raw strings and are not parsed here; systemDateTimeFormat is
         * just another string carried alongside them.
         */
        @SerializedName("SystemDateTime")
        @Expose
        public String systemDateTime;
        @SerializedName("CreatedBy")
        @Expose
        public String createdBy;
        @SerializedName("CreatedByName")
        @Expose
        public Object createdByName;
        @SerializedName("CreatedDateTime")
        @Expose
        public String createdDateTime;
        @SerializedName("UpdatedBy")
        @Expose
        public String updatedBy;
        @SerializedName("UpdatedByName")
        @Expose
        public Object updatedByName;
        @SerializedName("UpdatedDateTime")
        @Expose
        public String updatedDateTime;
        @SerializedName("TableName")
        @Expose
        public String tableName;
        @SerializedName("SystemDateTimeFormat")
        @Expose
        public String systemDateTimeFormat;
        @SerializedName("EntryMode")
        @Expose
        public Integer entryMode;
        @SerializedName("FieldCollection")
        @Expose
        public Object fieldCollection;

        public Object getFieldCollection() {
            return fieldCollection;
        }

        public String getCurrencyID() {
            return currencyID;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public Integer getStatus() {
            return status;
        }

        public String getSystemDateTime() {
            return systemDateTime;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public String getCreatedDateTime() {
            return createdDateTime;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public Object getUpdatedByName() {
            return updatedByName;
        }

        public String getUpdatedDateTime() {
            return updatedDateTime;
        }

        public String getTableName() {
            return tableName;
        }

        public String getSystemDateTimeFormat() {
            return systemDateTimeFormat;
        }

        public Integer getEntryMode() {
            return entryMode;
        }

    }

    /**
     * One default-discount row, filled from the JSON key PaymentDefaultDiscountMaster. The
     * counters and flags previousPapers, questionBank, patternAnalysis, samplePapers, noOfSubject,
     * isDefaultMessage and status are boxed Integers, so each getter returns null for a missing
     * key.
     */
    public class Datum {

        @SerializedName("DiscountID")
        @Expose
        public String discountID;
        @SerializedName("Details")
        @Expose
        public String details;
        @SerializedName("PreviousPapers")
        @Expose
        public Integer previousPapers;
        @SerializedName("QuestionBank")
        @Expose
        public Integer questionBank;
        @SerializedName("PatternAnalysis")
        @Expose
        public Integer patternAnalysis;
        @SerializedName("SamplePapers")
        @Expose
        public Integer samplePapers;
        @SerializedName("DefaultMessage")
        @Expose
        public String defaultMessage;
        @SerializedName("NoOfSubject")
        @Expose
        public Integer noOfSubject;
        /**
         * An Integer rather than a Boolean, so the reply must send a number here; a JSON true or
         * false for this key makes Gson fail with a syntax exception.
         */
        @SerializedName("IsDefaultMessage")
        @Expose
        public Integer isDefaultMessage;
        @SerializedName("Status")
        @Expose
        public Integer status;
        @SerializedName("SystemDateTime")
        @Expose
        public String systemDateTime;
        @SerializedName("CreatedBy")
        @Expose
        public String createdBy;
        @SerializedName("CreatedByName")
        @Expose
        public Object createdByName;
        @SerializedName("CreatedDateTime")
        @Expose
        public String createdDateTime;
        @SerializedName("UpdatedBy")
        @Expose
        public String updatedBy;
        @SerializedName("UpdatedByName")
        @Expose
        public Object updatedByName;
        @SerializedName("UpdatedDateTime")
        @Expose
        public String updatedDateTime;
        @SerializedName("TableName")
        @Expose
        public String tableName;
        @SerializedName("SystemDateTimeFormat")
        @Expose
        public String systemDateTimeFormat;
        @SerializedName("EntryMode")
        @Expose
        public Integer entryMode;
        @SerializedName("FieldCollection")
        @Expose
        public Object fieldCollection;

        public Object getFieldCollection() {
            return fieldCollection;
        }

        public String getDiscountID() {
            return discountID;
        }

        public String getDetails() {
            return details;
        }

        public Integer getPreviousPapers() {
            return previousPapers;
        }

        public Integer getQuestionBank() {
            return questionBank;
        }

        public Integer getPatternAnalysis() {
            return patternAnalysis;
        }

        public Integer getSamplePapers() {
            return samplePapers;
        }

        public String getDefaultMessage() {
            return defaultMessage;
        }

        public Integer getNoOfSubject() {
            return noOfSubject;
        }

        public Integer getIsDefaultMessage() {
            return isDefaultMessage;
        }

        public Integer getStatus() {
            return status;
        }

        public String getSystemDateTime() {
            return systemDateTime;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public Object getCreatedByName() {
            return createdByName;
        }

        public String getCreatedDateTime() {
            return createdDateTime;
        }

        public String getUpdatedBy() {
            return updatedBy;
        }

        public Object getUpdatedByName() {
            return updatedByName;
        }

        public String getUpdatedDateTime() {
            return updatedDateTime;
        }

        public String getTableName() {
            return tableName;
        }

        public String getSystemDateTimeFormat() {
            return systemDateTimeFormat;
        }

        public Integer getEntryMode() {
            return entryMode;
        }
        /**
         * Reads the enclosing response's flag, not a field of this row, so every Datum of one
         * response returns the same value. The null check covers a row whose enclosing reference
         * is null: the && short-circuits and the method returns false instead of throwing.
         */
        public boolean isLogeedinFromOtherDevice() {
            return GetDefaultDiscountResponse.this != null && isLogeedinFromOtherDevice;
        }

        /**
         * Writes through to the enclosing response, so the new value is seen by the response and
         * by all of its other Datum rows. When the enclosing reference is null, the call does
         * nothing.
         */
        public void setLogeedinFromOtherDevice(boolean logeedinFromOtherDevice) {
            if (GetDefaultDiscountResponse.this != null) {
                isLogeedinFromOtherDevice = logeedinFromOtherDevice;
            }
        }

    }
    /**
     * A textbook with a visibility flag and its nested chapters. textBookChapters is null, not
     * empty, when the key is absent.
     */
    public class DataTextBookMaster {

        @SerializedName("TextBookID")
        @Expose
        public String textBookID;
        @SerializedName("TextBookName")
        @Expose
        public String textBookName;
        @SerializedName("IsTextbookVisible")
        @Expose
        public Boolean isTextbookVisible;
        @SerializedName("TextBookChapters")
        @Expose
        public List<TextBookChapter> textBookChapters = null;

        public String getTextBookID() {
            return textBookID;
        }

        public String getTextBookName() {
            return textBookName;
        }

        public Boolean getTextbookVisible() {
            return isTextbookVisible;
        }

        public List<TextBookChapter> getTextBookChapters() {
            return textBookChapters;
        }

    }
    /**
     * A textbook entry that carries only PDF visibility. It shares the TextBookID key with
     * DataTextBookMaster, but the two lists are parsed separately and are not linked here.
     */
    public class DataTextBookPdf {

        @SerializedName("TextBookID")
        @Expose
        public String textBookID;
        @SerializedName("TextBookName")
        @Expose
        public String textBookName;
        @SerializedName("IsPDFVisible")
        @Expose
        public Boolean isPDFVisible;

        public String getTextBookID() {
            return textBookID;
        }

        public String getTextBookName() {
            return textBookName;
        }

        public Boolean getPDFVisible() {
            return isPDFVisible;
        }

    }
    /**
     * ShowInAppStatus is an Integer here but a Boolean in DataQuestionBankChapterList, so the same
     * JSON key must arrive as a number in this list and as true or false in the other.
     */
    public class CCSModule {

        @SerializedName("CustomContentSettingModuleCode")
        @Expose
        public String customContentSettingModuleCode;
        @SerializedName("CustomContentSettingModuleID")
        @Expose
        public String customContentSettingModuleID;
        @SerializedName("CustomContentSettingModuleName")
        @Expose
        public String customContentSettingModuleName;
        @SerializedName("ShowInAppStatus")
        @Expose
        public Integer showInAppStatus;

        public String getCustomContentSettingModuleID() {
            return customContentSettingModuleID;
        }

        public Integer getShowInAppStatus() {
            return showInAppStatus;
        }

        public String getCustomContentSettingModuleName() {
            return customContentSettingModuleName;
        }

        public String getCustomContentSettingModuleCode() {
            return customContentSettingModuleCode;
        }

    }

    /**
     * isShowAnswer is boxed, so getShowAnswer returns null when the key is absent.
     */
    public class DataPapersetModel {

        @SerializedName("PaperSetID")
        @Expose
        public String paperSetID;
        @SerializedName("PaperSetName")
        @Expose
        public String paperSetName;
        @SerializedName("IsShowAnswer")
        @Expose
        public Boolean isShowAnswer;

        public String getPaperSetID() {
            return paperSetID;
        }

        public String getPaperSetName() {
            return paperSetName;
        }

        public Boolean getShowAnswer() {
            return isShowAnswer;
        }

    }

    /**
     * A chapter row nested in DataTextBookMaster.textBookChapters. It repeats the textBookID given
     * in the JSON, and nothing checks that it matches the parent's.
     */
    public class TextBookChapter {

        @SerializedName("TextBookID")
        @Expose
        public String textBookID;
        @SerializedName("ChapterTopicID")
        @Expose
        public String chapterTopicID;
        @SerializedName("ChapterTopicName")
        @Expose
        public String chapterTopicName;
        @SerializedName("ShowAnswers")
        @Expose
        public Boolean showAnswers;

        public String getChapterTopicID() {
            return chapterTopicID;
        }

        public String getChapterTopicName() {
            return chapterTopicName;
        }

        public String getTextBookID() {
            return textBookID;
        }

        public Boolean getShowAnswers() {
            return showAnswers;
        }

    }

    public class DataQuestionBankChapterList {

        @SerializedName("ChapterID")
        @Expose
        public String chapterID;
        @SerializedName("ChapterName")
        @Expose
        public String chapterName;
        @SerializedName("ShowInAppStatus")
        @Expose
        public Boolean showInAppStatus;

        public String getChapterID() {
            return chapterID;
        }

        public String getChapterName() {
            return chapterName;
        }

        /**
         * Returns a primitive boolean by unboxing the Boolean field, so a row whose
         * ShowInAppStatus is missing or null makes this call throw NullPointerException.
         */
        public boolean getShowInAppStatus() {
            return showInAppStatus;
        }

    }
}
