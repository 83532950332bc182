/*
 * Runs the device registration call off the main thread. The first string argument is sent as the
 * header, together with the device id and the build's model and release. Any failure is logged and
 * turns into a null result, so whoever reads the result must handle null.
 */
package com.velvitec.smartstudy.repository.server.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.velvitec.smartstudy.repository.pojo.rfdeviceregister.RfDeviceRegister;
import com.velvitec.smartstudy.repository.server.ServerRepository;
import com.velvitec.smartstudy.utility.Logging;
import com.velvitec.smartstudy.utility.Utility;

/**
 * Registers this device (api/Account/DeviceRegisterV2) with the given Authorization header.
 */
public class DeviceRegister extends AsyncTask<String, Void, RfDeviceRegister> {

    private static final String TAG = "DeviceRegister";
    private Context context;

    public DeviceRegister(Context context) {
        // Keeps the application context so that the task does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected RfDeviceRegister doInBackground(String... header) {
        try {
            // Needs at least one argument. Running the task with none throws inside the try and
            // yields null.
            return new ServerRepository(context).registerFCMToken(header[0], Utility.androidDeveiceID(context),
                    Build.MODEL, Build.VERSION.RELEASE);
        } catch (Exception e) {
            Logging.e(TAG, "" + e.getMessage());
            return null;
        }
    }
}
