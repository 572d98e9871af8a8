/*
 * Stand-in for the phone the app runs on (Robolectric has no media or battery): its shared storage,
 * seeded from the folder in the system property device.standin.home (default stubs/device) and
 * served by the MediaStore provider stand-in (DeviceMedia), and the battery status and connectivity
 * the system keeps broadcast (sticky ACTION_BATTERY_CHANGED and CONNECTIVITY_ACTION).
 */
package standin.device;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class Device {
    private static final Map<String, Uri> files = new HashMap<>();

    private Device() {
    }

    /** Seeds the storage and indexes it in the media provider; the battery is charged and plugged in, the network up. */
    public static void install(Context context) throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        Path seed = Paths.get(System.getProperty("device.standin.home", "stubs/device"));
        DeviceMedia media = Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        files.clear();
        try (Stream<Path> walk = Files.walk(seed)) {
            for (Path from : (Iterable<Path>) walk.sorted()::iterator) {
                String path = seed.relativize(from).toString();
                File to = new File(storage, path);
                if (Files.isDirectory(from)) {
                    to.mkdirs();
                } else {
                    Files.copy(from, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    files.put(path, media.add(to));
                }
            }
        }
        battery(context, 80, BatteryManager.BATTERY_PLUGGED_AC);
        network(context, true);
    }

    /** The device's connectivity, as the system tells it to receivers (registered ones get it at once). */
    public static void network(Context context, boolean connected) {
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
    }

    /** The content URI of a file of the storage, by its path there (e.g. "Download/report.txt"). */
    public static Uri uri(String path) {
        return files.get(path);
    }

    /** The battery's charge (percent) and what it is plugged in to (0: nothing). */
    public static void battery(Context context, int percent, int plugged) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }
}
