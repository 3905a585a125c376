package com.melsaro.flutter_cvxr_track_pro;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

/**
 * The one-shot job that Util.scheduleJob schedules; each run arms the next one, keeping the AVL
 * cycle going after a boot.
 */
public class AVLService
        extends JobService {
    /**
     * Log tag for this job's start messages.
     */
    static final String TAG = "AVLService";
    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.d(TAG, "Job started, scheduling the next one");
        // The next run is armed before returning, so each run leaves one pending job, which
        // AVLJobTest checks.
        Util.scheduleJob(getApplicationContext());
        // Nothing is left running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        // A stopped job runs again.
        return true;
    }

}
