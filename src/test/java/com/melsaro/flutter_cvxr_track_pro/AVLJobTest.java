/*
 * Robolectric tests for the AVL job cycle: a BOOT_COMPLETED broadcast must leave job 0 pending for
 * AVLService, and running that service must schedule it again. Both tests check the same pending
 * job through assertAvlJobPending, on the scheduler of the application context that the broadcast
 * and the service also use.
 */
package com.melsaro.flutter_cvxr_track_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AVLJobTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = context.getSystemService(JobScheduler.class);

    /**
     * Job 0 must target AVLService, have a 3000 ms minimum latency and a 3000 ms deadline, and
     * survive a reboot. It must also be the only pending job, so scheduling that adds a second job
     * instead of replacing id 0 fails here.
     */
    private void assertAvlJobPending() {
        JobInfo job = scheduler.getPendingJob(0);
        assertEquals(AVLService.class.getName(), job.getService().getClassName());
        assertEquals(3000, job.getMinLatencyMillis());
        assertEquals(3000, job.getMaxExecutionDelayMillis());
        assertTrue(job.isPersisted());
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void bootSchedulesTheAvlJob() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the queued broadcast delivery on the paused main looper; without this the receiver
        // has not run when the job is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertAvlJobPending();
    }

    @Test
    public void theAvlJobArmsTheNextRun() {
        AVLService service = Robolectric.setupService(AVLService.class);
        // Nothing is pending before the service runs, so the job checked below can only come from
        // onStartJob.
        assertNull(scheduler.getPendingJob(0));

        // Null params are passed to both callbacks.
        assertFalse(service.onStartJob(null));
        assertAvlJobPending();
        assertTrue(service.onStopJob(null));
    }
}
