/*
 * Holds three text values for one advertisement entry: a path, a seasonal engagement name and a
 * banner image. Each is read and written through its own getter and setter pair, with no checks.
 */
package com.velvitec.smartstudy.model;

public class Advertiesmentmodel {


    private String addsPath;
    private String SeasonalEngagementName;
    private String bannerImage;

    public String getAddsPath() {
        return addsPath;
    }

    public void setAddsPath(String addsPath) {
        this.addsPath = addsPath;
    }

    public String getSeasonalEngagementName() {
        return SeasonalEngagementName;
    }

    public void setSeasonalEngagementName(String seasonalEngagementName) {
        SeasonalEngagementName = seasonalEngagementName;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }
}
