/*
 * Robolectric tests for the method channel that MainActivity sets up on its Flutter engine. send
 * plays the Dart side through the stub messenger and records each reply in answers, and channels()
 * reads back what the NotificationManager holds. One test checks that registerNotificationChannels
 * creates the channels. The other checks that an unknown method or an unknown channel name gets
 * notImplemented and creates none.
 */
package com.melsaro.flutter_cvxr_track_pro;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh activity; setup()
     * runs onCreate, which in the stub FlutterActivity builds the engine and calls
     * configureFlutterEngine.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * A success is stored as its result, an error as its code and notImplemented as that string,
     * so one list compares all outcomes in send order.
     */
    private final List<Object> answers = new ArrayList<>();

    // Sends a method call as the Dart side does and keeps the answer.
    private void send(String channel, String method) {
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(channel, new MethodCall(method),
                new MethodChannel.Result() {
                    public void success(Object result) {
                        answers.add(result);
                    }

                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        answers.add(errorCode);
                    }

                    public void notImplemented() {
                        answers.add("notImplemented");
                    }
                });
    }

    private List<NotificationChannel> channels() {
        return activity.getSystemService(NotificationManager.class).getNotificationChannels();
    }

    @Test
    public void registerNotificationChannelsCreatesEachChannelWithTheSoundOfItsName() {
        send("com.melsaro.cvxrtrackpro/channel", "registerNotificationChannels");

        // Exactly one reply is expected, the value 1.
        assertEquals(List.of(1), answers);
        assertEquals(33, channels().size());
        for (NotificationChannel channel : channels()) {
            // Finds the raw resource named like the channel id; getIdentifier gives 0 when there
            // is none.
            int sound = activity.getResources().getIdentifier(channel.getId(), "raw", activity.getPackageName());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            // The expected URI is built from the raw resource's numeric id under this package
            // name.
            assertEquals(Uri.parse("android.resource://com.melsaro.flutter_cvxr_track_pro/" + sound), channel.getSound());
        }
    }

    @Test
    public void otherMethodsAndChannelsAreNotImplementedAndCreateNothing() {
        send("com.melsaro.cvxrtrackpro/channel", "noSuchMethod");
        // A known method sent on a channel name with no handler: the stub messenger answers
        // notImplemented itself.
        send("com.melsaro.cvxrtrackpro/other", "registerNotificationChannels");

        assertEquals(List.of("notImplemented", "notImplemented"), answers);
        assertEquals(0, channels().size());
    }
}
