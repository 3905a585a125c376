/*
 * Reacts to any broadcast delivered to it by logging under TAG and then calling Util.scheduleJob,
 * without checking the intent's action or extras.
 */
package com.melsaro.flutter_cvxr_track_pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootCompletedReceiver
        extends BroadcastReceiver {
    public static final int REQUEST_CODE = 1234567890;
    static final String TAG = "AVLBootCompletedReceiv";
    public void onReceive(Context context, Intent intent)
    {
        Log.d(TAG, "Scheduling Job");
        Util.scheduleJob(context);
    }

}
