/*
 * When the Firebase instance token is refreshed, runs device registration again through
 * DeviceRegister, passing the header stored in Preference and using the application context.
 */
package com.velvitec.smartstudy.firebase;

import com.velvitec.smartstudy.repository.server.asynTask.DeviceRegister;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Preference;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMInstanceService extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh() {
        Logging.d("FCMInstanceService", "onTokenRefresh called");
        Preference preference = Preference.getInstance(getApplicationContext());
        new DeviceRegister(getApplicationContext()).execute(preference.getHeader());
    }
}
