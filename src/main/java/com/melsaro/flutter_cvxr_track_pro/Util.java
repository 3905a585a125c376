/*
 * Builds and submits one JobScheduler job that starts AVLService. The ID is fixed at 0, so each
 * call replaces any pending job with that ID instead of adding another.
 */
package com.melsaro.flutter_cvxr_track_pro;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class Util
{
    // Schedules AVLService to run after about 3 seconds; the job survives reboots.
    public static void scheduleJob(Context context)
    {
        final int JOB_ID = 0;
        ComponentName componentName = new ComponentName(context, AVLService.class);
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,componentName);
        // Equal minimum latency and deadline fix the run at 3000 ms.
        builder.setMinimumLatency(3000);
        builder.setOverrideDeadline(3000);
        builder.setPersisted(true);
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.schedule(builder.build());
    }
}
