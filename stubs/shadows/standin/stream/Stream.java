/*
 * Stand-in for the native streaming library "ShadowFramework" (libShadowFramework.so, the cloud
 * PC's streaming renderer, which can't be had): the part the Robolectric shadows of this package
 * share (ShadowVMProxyEngine, ShadowCtrlChanEngine, ShadowAudioEngine, ShadowVideoEngine,
 * ShadowInputEngine). It gives out live handles for the channels and engines the app creates,
 * starts and stops them, keeps a record of the input the newest input engine was sent, and calls
 * the app's listeners back as a connected stream does, through the main looper (the app hops to
 * its main thread for each callback anyway). The stream reaches only the VM the cloud-PC REST
 * stand-in (standin.gap.GapStandIn) runs, and its VM proxy only takes a token that server gave.
 * Nothing is decoded or drawn.
 */
package standin.stream;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.gap.GapStandIn;

public final class Stream {
    /** One channel, decoder or engine behind a handle. */
    static final class Part {
        final String kind;
        final String host;
        final int port;
        final Object listener;
        final long[] parts;
        volatile boolean running;

        Part(String kind, String host, int port, Object listener, long[] parts) {
            this.kind = kind;
            this.host = host;
            this.port = port;
            this.listener = listener;
            this.parts = parts;
        }
    }

    private static final AtomicLong handles = new AtomicLong(0x1000);
    private static final Map<Long, Part> live = new ConcurrentHashMap<>();
    private static volatile List<String> input = Collections.synchronizedList(new ArrayList<>());

    private Stream() {
    }

    /** A new live handle for a part built on the given parts. */
    static long create(String kind, String host, int port, Object listener, long... parts) {
        long handle = handles.incrementAndGet();
        live.put(handle, new Part(kind, host, port, listener, parts));
        return handle;
    }

    static long create(String kind, long... parts) {
        return create(kind, null, 0, null, parts);
    }

    /** A new input channel: from now on the record is of what this input engine is sent. */
    static long createInput(String kind, String host, int port) {
        input = Collections.synchronizedList(new ArrayList<>());
        return create(kind, host, port, null);
    }

    static Part get(long handle) {
        return live.get(handle);
    }

    /** The part the handle's engine is built on first (its channel), or null. */
    static Part channel(long engine) {
        Part part = live.get(engine);
        return part == null || part.parts.length == 0 ? null : live.get(part.parts[0]);
    }

    /** Starts (or stops) an engine with the parts it is built on; false for a dead handle. */
    static boolean run(long engine, boolean running) {
        Part part = live.get(engine);
        if (part == null) return false;
        part.running = running;
        for (long handle : part.parts) {
            Part built = live.get(handle);
            if (built != null) built.running = running;
        }
        return true;
    }

    static void destroy(long... handles) {
        for (long handle : handles) live.remove(handle);
    }

    /** True while the handle's part is live and running. */
    static boolean running(long handle) {
        Part part = live.get(handle);
        return part != null && part.running;
    }

    /**
     * Calls the app back on its main looper, as long as the part is still running then; false
     * (nothing sent) when it isn't running now.
     */
    static boolean reply(long handle, Runnable callback) {
        if (!running(handle)) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running(handle)) callback.run();
        });
        return true;
    }

    /** Input sent over a running channel goes on the record as "name(arg, arg…)". */
    static boolean send(long channel, String name, Object... args) {
        if (!running(channel)) return false;
        StringBuilder event = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) event.append(i > 0 ? ", " : "").append(args[i]);
        input.add(event.append(')').toString());
        return true;
    }

    /** True while the cloud-PC stand-in runs the VM, whose services the stream connects to. */
    static boolean vmRunning() {
        GapStandIn gap = GapStandIn.current();
        return gap != null && gap.vmRunning();
    }

    static boolean signedIn(String token) {
        GapStandIn gap = GapStandIn.current();
        return gap != null && gap.knows(token);
    }

    /** What the newest input engine was sent, in order (times left out). */
    public static List<String> input() {
        synchronized (input) {
            return new ArrayList<>(input);
        }
    }

    /** The kinds of the engines and channels running now, e.g. "Audio", "Video", "Input". */
    public static Set<String> running() {
        Set<String> kinds = new TreeSet<>();
        for (Part part : live.values()) if (part.running) kinds.add(part.kind);
        return kinds;
    }

    /** Drops every handle and the record (the library goes with the app's process). */
    public static void reset() {
        live.clear();
        input = Collections.synchronizedList(new ArrayList<>());
    }
}
