/*
 * A runnable walk-through that prints instead of asserting. It prints the reply to each method
 * named in the methods system property, then every notification channel, then the pending jobs
 * after the boot broadcast and after one AVL job run. It reaches MainActivity through the same
 * stub messenger path as MainActivityTest.
 */
package com.melsaro.flutter_cvxr_track_pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=StartApp -Dmethods=a,b): Robolectric launches MainActivity
 * as the host does, the Dart side sends each method on the channel, then the system boots and
 * fires the AVL job. Each step prints what it leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // -Dmethods=a,b sends a and then b; without the property only registerNotificationChannels
        // is sent.
        for (String method : System.getProperty("methods", "registerNotificationChannels").split(",")) {
            messenger.send("com.melsaro.cvxrtrackpro/channel", new MethodCall(method), new MethodChannel.Result() {
                public void success(Object result) {
                    // method is captured from the loop, so each reply line names the call it
                    // answers.
                    System.out.println(method + ": success " + result);
                }

                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    System.out.println(method + ": error " + errorCode + " " + errorMessage);
                }

                public void notImplemented() {
                    System.out.println(method + ": notImplemented");
                }
            });
        }
        // Listed only after all calls, so this shows the channels that the whole sequence left,
        // not those of each call.
        for (NotificationChannel channel : activity.getSystemService(NotificationManager.class).getNotificationChannels()) {
            System.out.println("channel " + channel.getId() + " | " + channel.getName() + " | importance "
                    + channel.getImportance() + " | " + channel.getSound());
        }

        Context context = activity.getApplicationContext();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the queued boot broadcast on the paused main looper before the jobs are listed.
        shadowOf(Looper.getMainLooper()).idle();
        printJobs("after BOOT_COMPLETED", context);
        // The scheduler takes the one-shot job off the pending list when it fires it after 3 s.
        context.getSystemService(JobScheduler.class).cancel(0);
        // Calling onStartJob by hand plays the fired job; it schedules job 0 again, so the second
        // listing shows whether it was re-armed.
        Robolectric.setupService(AVLService.class).onStartJob(null);
        printJobs("after job 0 ran", context);
    }

    private static void printJobs(String when, Context context) {
        System.out.println("pending jobs " + when + ":");
        // One line for each pending job; with none, only the heading is printed.
        for (JobInfo job : context.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("job " + job.getId() + " | " + job.getService().getClassName() + " | min latency "
                    + job.getMinLatencyMillis() + " ms | deadline " + job.getMaxExecutionDelayMillis()
                    + " ms | persisted " + job.isPersisted());
        }
    }
}
