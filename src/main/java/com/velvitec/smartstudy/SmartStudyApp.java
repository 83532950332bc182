package com.velvitec.smartstudy;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.velvitec.smartstudy.utility.Logging;

/**
 * Initialises the libraries the screens use without initialising them: Fresco (SimpleDraweeView
 * in the notification list and the image zoom screen) and the default FirebaseApp (the device
 * token sent by DeviceRegister). The PRDownloader stand-in needs no set-up. The Facebook SDK is
 * initialised by SignUpLoginWithActivity before its only use.
 */
public class SmartStudyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Without native code: the bundled decoders are device builds that the host JVM cannot load.
        try {
            Fresco.initialize(this, null, null, false);
        } catch (Throwable e) {
            Logging.e("SmartStudyApp", "Fresco not initialised: " + e);
        }
        try {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        } catch (Throwable e) {
            Logging.e("SmartStudyApp", "Firebase not initialised: " + e);
        }
    }
}
