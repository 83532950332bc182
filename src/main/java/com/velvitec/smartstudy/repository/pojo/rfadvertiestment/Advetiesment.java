/*
 * Holds one record that Gson builds from a JSON object, with each field bound to the key named in
 * its @SerializedName annotation. Accessors exist only for the engagement ID and name, the banner
 * image, the URL path and the field collection, so the board, medium, class, audit, status and
 * date fields are set only by Gson. Dates and times are kept as the raw strings received and are
 * never parsed.
 */
package com.velvitec.smartstudy.repository.pojo.rfadvertiestment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Advetiesment {

    @SerializedName("SeasonalEngagementID")
    @Expose
    private String seasonalEngagementID;
    @SerializedName("BoardID")
    @Expose
    private String boardID;
    @SerializedName("MediumID")
    @Expose
    private String mediumID;
    @SerializedName("ClassID")
    @Expose
    private String classID;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedByName")
    @Expose
    private Object updatedByName;
    @SerializedName("UpdatedDateTime")
    @Expose
    private String updatedDateTime;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedByName")
    @Expose
    private Object createdByName;
    @SerializedName("CreatedDateTime")
    @Expose
    private String createdDateTime;
    @SerializedName("SeasonalStatus")
    @Expose
    private Integer seasonalStatus;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("BannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("SeasonalEngagementName")
    @Expose
    private String seasonalEngagementName;
    @SerializedName("URLPath")
    @Expose
    private String uRLPath;
    @SerializedName("EntryMode")
    @Expose
    private Integer entryMode;
    /**
     * Also typed Object, with the same rule as updatedByName, so callers must check the runtime
     * type before casting the value from getFieldCollection.
     */
    @SerializedName("FieldCollection")
    @Expose
    private Object fieldCollection;
    @SerializedName("TableName")
    @Expose
    private String tableName;
    @SerializedName("SystemDateTime")
    @Expose
    private String systemDateTime;
    @SerializedName("SystemDateTimeFormat")
    @Expose
    private String systemDateTimeFormat;


    /**
     * Returns the same uRLPath field as getURLPath, so the two getters can be used
     * interchangeably.
     */
    public String getuRLPath() {
        return uRLPath;
    }

    public void setuRLPath(String uRLPath) {
        this.uRLPath = uRLPath;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public Object getFieldCollection() {
        return fieldCollection;
    }

    public void setFieldCollection(Object fieldCollection) {
        this.fieldCollection = fieldCollection;
    }

    public String getSeasonalEngagementID() {
        return seasonalEngagementID;
    }

    public void setSeasonalEngagementID(String seasonalEngagementID) {
        this.seasonalEngagementID = seasonalEngagementID;
    }

    public String getSeasonalEngagementName() {
        return seasonalEngagementName;
    }

    public void setSeasonalEngagementName(String seasonalEngagementName) {
        this.seasonalEngagementName = seasonalEngagementName;
    }

    public String getURLPath() {
        return uRLPath;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
