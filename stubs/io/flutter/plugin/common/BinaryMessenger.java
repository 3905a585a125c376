// Stand-in for the Flutter engine's BinaryMessenger: it keeps each channel's handler under the
// channel's name and plays the Dart side by sending a method call to a channel name.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    // With no handler under that name the caller gets notImplemented, as Dart's
    // MissingPluginException.
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // Runs synchronously; Flutter delivers Dart's calls asynchronously.
            handler.onMethodCall(call, result);
        }
    }
}
