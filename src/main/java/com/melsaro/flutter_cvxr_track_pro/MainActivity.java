/*
 * Hosts the Flutter UI and exposes one platform method over a MethodChannel. When Dart calls
 * registerNotificationChannels, the activity creates 33 high-importance notification channels,
 * each tied to its own raw sound resource, and answers with the method's int result. Plugins are
 * registered first in configureFlutterEngine, then the handler is attached to the same engine's
 * messenger. Channel state lives in the system's NotificationManager; the activity keeps no state
 * beyond the channel name constant. Below Android 8.0 no channel is created, yet the call still
 * reports success.
 */
package com.melsaro.flutter_cvxr_track_pro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    /**
     * Must match the name the Dart side gives its MethodChannel character for character; with a
     * mismatch, Dart calls find no handler and fail with MissingPluginException.
     */
    private static final String CHANNEL = "com.melsaro.cvxrtrackpro/channel";

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Attaches every plugin listed by the generated registrant to this engine; the custom
        // channel below uses the same engine's binary messenger.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // Flutter invokes this handler on the platform main thread for each incoming call, so
        // channel creation runs there; every call must be answered through result exactly once.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler(
                            (call, result) -> {
                            // Method names match exactly and case-sensitively, so for example
                            // "RegisterNotificationChannels" falls through to notImplemented.
                            if (call.method.equals("registerNotificationChannels")) {
                                // Runs synchronously, so all channels exist before the reply is
                                // sent and the Dart future completes only after registration.
                                int rslt = registerNotificationChannels();
                                if (rslt != -1) {
                                    // With the method below, the value delivered to Dart is the
                                    // int 1.
                                    result.success(rslt);
                                } else {
                                    // Reaches Dart as a PlatformException with code "UNAVAILABLE",
                                    // this Spanish message and null details.
                                    result.error("UNAVAILABLE", "No pueden registrarse los canales de notificaiones.", null);
                                }
                            } else {
                                // Dart sees any other method name as MissingPluginException.
                                result.notImplemented();
                            }
                        });
    }

    /**
     * Returns 1 both when channels are created and when the version check skips them; the handler
     * treats only -1 as failure.
     */
    private int registerNotificationChannels() {
        // NotificationChannel and createNotificationChannel exist only from API 26; on older
        // devices the whole block is skipped and nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once and shared by all 33 channels; notification usage with sonification
            // content routes each custom sound through the notification stream, so it follows the
            // device's notification volume.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.alarma);
            // "alarma" is the ID a notification must name to get this sound; the second argument
            // is the label users see in system settings, and IMPORTANCE_HIGH allows sound plus
            // heads-up display.
            NotificationChannel channel = new NotificationChannel("alarma", "CVX-RTrackPro Alarma",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje de alarma");
            // Sound and importance must be set before the first creation: once an ID is
            // registered, later creations with that ID can update the name and description but do
            // not change the sound or raise importance, so a different sound on installed devices
            // needs a new ID.
            channel.setSound(soundUri, audioAttributes);
            // getSystemService(Class) needs API 23, which the API 26 check above already
            // guarantees.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating an ID that is already registered does not add a second entry, so running
            // this method on every launch leaves one channel per ID.
            notificationManager.createNotificationChannel(channel);

            // The first channel is already registered with the system, so reassigning soundUri and
            // channel to new objects leaves it unchanged; every block below reuses these variables
            // the same way.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.alerta);
            channel = new NotificationChannel("alerta", "CVX-RTrackPro Alerta",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje de alerta");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // In every block the channel ID and the raw resource name are identical, as here with
            // conductor_no_asignado, so the sound file for any ID can be found by its name.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.conductor_no_asignado);
            channel = new NotificationChannel("conductor_no_asignado", "CVX-RTrackPro Conductor no asignado",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para conductor no asignado");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // The ID "cvxrtrackpro" gets a label with no suffix, and its description equals that
            // label.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.cvxrtrackpro);
            channel = new NotificationChannel("cvxrtrackpro", "CVX-RTrackPro",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // Name and description are separate strings: the name labels the channel in settings
            // and the description is shown beneath it.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.control_de_documentos);
            channel = new NotificationChannel("control_de_documentos", "CVX-RTrackPro Control de documentos",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para control de documentos");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // The ID and resource are spelled without the accent because file-based resource names
            // allow only lowercase letters, digits and underscores; only the user-facing name and
            // description carry "Detención".
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.detencion_no_permitida);
            channel = new NotificationChannel("detencion_no_permitida", "CVX-RTrackPro Detención no permitida",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para detención no permitida");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // Entry to and exit from a geozone get separate channels and sounds (see
            // salida_geozona below), so a user can silence one without the other.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.entrada_geozona);
            channel = new NotificationChannel("entrada_geozona", "CVX-RTrackPro Entrada a GeoZona",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para entrada a geozona");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // If a user changes this channel's sound or importance in system settings, later runs
            // of this method do not override that choice.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.exceso_velocidad);
            channel = new NotificationChannel("exceso_velocidad", "CVX-RTrackPro Exceso de velocidad",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para exceso de velocidad");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // The ID, raw resource and label suffix all use gsmlogger as written; only the ID and
            // resource name must match other code, while the label is free text.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.gsmlogger);
            channel = new NotificationChannel("gsmlogger", "CVX-RTrackPro GSMLogger",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje GSMLogger");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.neumatico);
            channel = new NotificationChannel("neumatico", "CVX-RTrackPro Neumáticos",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje de alerta de neumáticos");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // No setBypassDnd call is made, so under Do Not Disturb this and the other
            // high-importance channels are silenced like any other.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.panico);
            channel = new NotificationChannel("panico", "CVX-RTrackPro Botón de pánico",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para botón de pánico");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // A non-null sound URI replaces the default notification tone for the channel; passing
            // null to setSound would make the channel silent.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.salida_geozona);
            channel = new NotificationChannel("salida_geozona", "CVX-RTrackPro Salida GeoZona",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para salida de GeoZona");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.sin_datos_recientes);
            channel = new NotificationChannel("sin_datos_recientes", "CVX-RTrackPro Sin datos recientes",
                    NotificationManager.IMPORTANCE_HIGH);
            // Names and descriptions are Java literals rather than string resources, so they stay
            // in Spanish whatever the device language is.
            channel.setDescription("CVX-RTrackPro mensaje para vehículo sin datos recientes de GPS");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // Vibration, lights and badge are never configured here, so this and every other
            // channel uses the system defaults for them.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.temperatura);
            channel = new NotificationChannel("temperatura", "CVX-RTrackPro Sensor de temperatura",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para sensor de temperatura");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.frecuencia);
            channel = new NotificationChannel("frecuencia", "CVX-RTrackPro Incumplimiento de frecuencia",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para incumplimiento de frecuencia");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.regularidad);
            channel = new NotificationChannel("regularidad", "CVX-RTrackPro Incumplimiento de regularidad",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para incumplimiento de regularidad");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.puntualidad);
            channel = new NotificationChannel("puntualidad", "CVX-RTrackPro Incumplimiento de puntualidad",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para incumplimiento de puntualidad");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.tiempo_detencion);
            channel = new NotificationChannel("tiempo_detencion", "CVX-RTrackPro Incumplimiento de tiempo de detención",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para incumplimiento de tiempo de detención");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.aceleracion_abrupta);
            // None of the channels is assigned to a channel group, so they appear ungrouped in the
            // app's notification settings.
            channel = new NotificationChannel("aceleracion_abrupta", "CVX-RTrackPro Aceleración abrupta",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para aceleración abrupta");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.carga_combustible);
            channel = new NotificationChannel("carga_combustible", "CVX-RTrackPro Carga combustible",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para carga de combustible");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.cercania_vehiculos);
            channel = new NotificationChannel("cercania_vehiculos", "CVX-RTrackPro Cercania vehiculos",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para cercanía vehículos");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.conduccion_imprudente);
            channel = new NotificationChannel("conduccion_imprudente", "CVX-RTrackPro Conducción imprudente",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Conducción imprudente");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.curva_abrupta);
            channel = new NotificationChannel("curva_abrupta", "CVX-RTrackPro Curva abrupta",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Curva abrupta");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.descarga_combustible);
            channel = new NotificationChannel("descarga_combustible", "CVX-RTrackPro Descarga de combustible",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Descarga de combustible");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            // This method never deletes channels, so an ID removed from this list stays registered
            // on devices that have already run it.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.exceso_tiempo_viaje);
            channel = new NotificationChannel("exceso_tiempo_viaje", "CVX-RTrackPro Exceso en tiempo de viaje",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Exceso en tiempo de viaje");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.frenada_abrupta);
            channel = new NotificationChannel("frenada_abrupta", "CVX-RTrackPro Frenada abrupta",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Frenada abrupta");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.proximidad_vehiculo);
            channel = new NotificationChannel("proximidad_vehiculo", "CVX-RTrackPro Proximidad vehículo",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Proximidad vehículo");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            // A notification posted with an ID that is not registered here is not displayed on API
            // 26 and later, because no channel exists for it.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.qs9);
            channel = new NotificationChannel("qs9", "CVX-RTrackPro QS9",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para QS9");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.quality_service);
            channel = new NotificationChannel("quality_service", "CVX-RTrackPro Quality Services",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Quality Services");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.salida_ruta);
            channel = new NotificationChannel("salida_ruta", "CVX-RTrackPro Salida de ruta",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Salida de ruta");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.sobrepaso);
            channel = new NotificationChannel("sobrepaso", "CVX-RTrackPro Sobrepaso",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Sobrepaso");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.trailer_desenganchado);
            channel = new NotificationChannel("trailer_desenganchado", "CVX-RTrackPro Trailer desenganchado",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Trailer desenganchado");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            notificationManager.createNotificationChannel(channel);

            // Last of the 33 channels; adding another means a new block like this one plus a
            // matching file in res/raw.
            soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.trailer_enganchado);
            channel = new NotificationChannel("trailer_enganchado", "CVX-RTrackPro Trailer enganchado",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("CVX-RTrackPro mensaje para Trailer enganchado");
            channel.setSound(soundUri, audioAttributes);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
        // Reached after the block runs or is skipped, so unless an exception escapes, the handler
        // replies success(1).
        return 1;
    }
}
