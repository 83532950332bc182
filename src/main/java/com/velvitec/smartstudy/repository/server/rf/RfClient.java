package com.velvitec.smartstudy.repository.server.rf;

import com.velvitec.smartstudy.BuildConfig;
import com.velvitec.smartstudy.repository.ApiClient;

/**
 * The REST interface and the switches the screens test: the maintenance notice, the licence
 * expiry check and the single-institute check are on; the device id and the screenshot block
 * follow BuildConfig.
 */
public class RfClient {

    public static final boolean isMaintenance = true;
    public static final boolean checkUserEndDate = true;
    public static final boolean validForSingleInstitute = true;
    public static final boolean singleDeviceId = BuildConfig.singleDeviceId;
    public static final boolean restrictScreenShot = BuildConfig.restrictScreenShot;

    public static RfApi getRfApi() {
        return ApiClient.getClient().create(RfApi.class);
    }
}
