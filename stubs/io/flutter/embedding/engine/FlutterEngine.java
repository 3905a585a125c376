// Stand-in for the Flutter engine, which is native and served by no registry: it holds the
// DartExecutor through which the Dart side talks to the host.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Flutter's needs a Context.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
