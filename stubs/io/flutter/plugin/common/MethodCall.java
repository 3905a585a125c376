// Stand-in for Flutter's MethodCall: the method name that the Dart side calls.
package io.flutter.plugin.common;

/**
 * No arguments, unlike Flutter's.
 */
public class MethodCall {
    public final String method;

    public MethodCall(String method) {
        this.method = method;
    }
}
