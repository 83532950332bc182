/*
 * Gson reads the user-profile response into a "success" flag and the user's profile under "data";
 * a key missing from the JSON leaves its field null.
 */
package com.velvitec.smartstudy.repository.pojo.rfuserprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velvitec.smartstudy.repository.pojo.rfsignup.RfSignUpUserProfile;

public class RfUserProfile {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private RfSignUpUserProfile data;

    /**
     * The flag is a boxed Boolean, so it is null when "success" is absent, and unboxing it then
     * throws a NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public RfSignUpUserProfile getData() {
        return data;
    }
}
