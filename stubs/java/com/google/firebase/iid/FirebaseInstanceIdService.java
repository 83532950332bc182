/*
 * Stand-in for FirebaseInstanceIdService (com.google.firebase.iid), which the served
 * firebase-iid 20.0.1 no longer has. A plain Service whose onTokenRefresh the app overrides;
 * this stand-in never calls it by itself.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
