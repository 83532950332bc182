/*
 * Started service that reacts when the user removes the app's task from the recent apps list: it
 * clears the solution and paper API eligibility flags, resets two stored question lists, then
 * stops.
 */
package com.velvitec.smartstudy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velvitec.smartstudy.database.DatabaseManager;
import com.velvitec.smartstudy.utility.Utility;

public class OnClearFromRecentService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind; the service works only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId)
    {
        Log.d("ClearFromRecentService", "Service Started");
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        Log.e("ClearFromRecentService", "END");
        // stopSelf ends the service once this stored state is reset.
        Utility.setNotEligibleToSolutionApiCall(this);
        Utility.setNotEligibleToPaperApiCall(this);
        DatabaseManager manager = DatabaseManager.getInstance(this);
        manager.resetTbSolutionQuesList();
        manager.resetPaperSetQuesList();
        stopSelf();
    }
}
