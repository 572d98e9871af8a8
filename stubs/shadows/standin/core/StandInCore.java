/*
 * Stand-in for the native library "core" (libcore.so), which can't be had: a small working core
 * written from its callers in com.valrotor.core. It serves a local folder (the "cloud") through the
 * commands CoreRequestManager.callSync sends, drives the core state through
 * CoreStateManager.setCoreState upcalls, and serves the folder over HTTP (CloudHttpServer). The
 * Shadow* classes beside it hand it the natives' calls.
 *
 * Settings (JVM system properties; defaults in <core.standin.home>/core.properties):
 *   core.standin.home      the folder of core.properties and the cloud's seed (stubs/core)
 *   core.standin.login     the account login accepts (the only one)
 *   core.standin.password  that account's password
 *   core.standin.cloud     the cloud folder; empty: a fresh temporary folder seeded from <home>/seed
 *                          and given the metadata indexes described in <home>/meta
 *   core.standin.upload.rate  bytes a second media imports are sent at; empty or 0: at once
 */
package standin.core;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valrotor.core.CoreResponse;
import com.valrotor.core.LimaCore;
import com.valrotor.core.mdl.CoreUploadManager;
import com.valrotor.core.state.SyncStateManager;

import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

public final class StandInCore {
    // EcoreState ordinals
    static final int COLD = 0, INIT = 1, STARTING = 2, READY = 3, RUNNING = 4, STOPPING = 5, STOPPED = 6;
    // POSIX (Linux) values the CoreUtils natives hand out
    static final long S_IFMT = 0xF000, S_IFDIR = 0x4000, S_IFREG = 0x8000;
    static final int O_ACCMODE = 3, O_RDONLY = 0, O_CREAT = 0x40, O_TRUNC = 0x200;
    static final int EPERM = 1, ENOENT = 2, EIO = 5, EBADF = 9, EBUSY = 16, EEXIST = 17, ENOTDIR = 20,
            EISDIR = 21, EINVAL = 22, ENOTEMPTY = 39, ENOTCONN = 107, EALREADY = 114;
    // the codes of the app's own (LoginResponse, LICoreError, CoreRequestManager)
    static final int NOT_READY = 88, UNKNOWN_USER = 10001, NO_LIMA_ONLINE = 8303;
    static final String VERSION = "1.0.0-standin";
    static final String URL = "http://localhost:60103/fs";
    static final int PORT = 60103;
    static final String[] COLUMNS = {"basename", "st_mode", "st_pin", "st_file_local_origin",
            "st_available_source", "st_persisted", "st_default_forkid", "st_source_nn_id", "st_mtime",
            "st_error", "st_local", "st_size", "st_total_local", "st_total_size", "st_total_file_count",
            "st_mimetype", "st_total_pin_file_count", "st_total_pin_size", "st_file_foreign_fork"};

    private static StandInCore instance;

    /** The core of this class loader (one per Robolectric sandbox, like a process). */
    public static synchronized StandInCore get() {
        if (instance == null) instance = new StandInCore();
        return instance;
    }

    static final class CoreError extends Exception {
        final int code;
        CoreError(int errno) {
            super("core error " + errno);
            this.code = -errno;
        }
    }

    /** A reply handed back as it is, not msgpack-packed (diagnose). */
    static final class Text {
        final byte[] bytes;
        Text(String s) { bytes = s.getBytes(StandardCharsets.UTF_8); }
    }

    private static final class OpenFile {
        final String path;
        final RandomAccessFile file;
        final boolean writable;
        OpenFile(String path, RandomAccessFile file, boolean writable) {
            this.path = path;
            this.file = file;
            this.writable = writable;
        }
    }

    private Path cloud;
    private Path defaultCloud;
    private Path pinFile;
    private volatile int state = COLD;
    private String user;
    private boolean paired;
    private String network = "online";
    private String defaultInterface;
    private String vmEndpoint;
    private final Set<String> suspended = new TreeSet<>();
    private final Map<Long, OpenFile> files = new HashMap<>();
    private long nextFd = 3;
    private final Set<String> pins = new TreeSet<>();
    private final Map<String, Path> forkIds = new ConcurrentHashMap<>();
    private final Map<String, Object> cache = new HashMap<>();
    private long availabilityTag;
    private CloudHttpServer http;
    private CoreUploadManager uploadManager;
    private final ExecutorService importer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "core import");
        t.setDaemon(true);
        return t;
    });
    /** A media file queued for import: where from, where to (cloud path), its size and bytes sent. */
    private static final class Import {
        final String src, from, to;
        final long size;
        volatile long sent;
        Import(String src, String from, String to, long size) {
            this.src = src;
            this.from = from;
            this.to = to;
            this.size = size;
        }
    }
    private final List<Import> importing = new ArrayList<>(); // still to send, the first one under way
    private long importTotalSize, importSentSize, importStart;
    private int importTotalCount;

    private StandInCore() {
        cache.put("enabled", true);
        cache.put("force", false);
        cache.put("max_cache_size", 0L);
    }

    // ---- settings ----

    static String setting(String name) {
        String value = System.getProperty(name);
        if (value != null) return value;
        Properties defaults = new Properties();
        File file = new File(System.getProperty("core.standin.home", "stubs/core"), "core.properties");
        try (FileReader in = new FileReader(file)) {
            defaults.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in core settings: " + file, e);
        }
        return defaults.getProperty(name, "");
    }

    private Path cloudFolder() throws IOException {
        String chosen = setting("core.standin.cloud");
        if (!chosen.isEmpty()) return Paths.get(chosen).toAbsolutePath().normalize();
        if (defaultCloud == null) {
            defaultCloud = Files.createTempDirectory("core-cloud").toRealPath();
            Path seed = Paths.get(setting("core.standin.home"), "seed");
            try (Stream<Path> walk = Files.walk(seed)) {
                for (Path from : (Iterable<Path>) walk::iterator) {
                    Path to = defaultCloud.resolve(seed.relativize(from).toString());
                    if (Files.isDirectory(from)) Files.createDirectories(to);
                    else Files.copy(from, to);
                }
            }
            writeMetaIndexes(defaultCloud);
            Path made = defaultCloud;
            Runtime.getRuntime().addShutdownHook(new Thread(() -> deleteTree(made)));
        }
        return defaultCloud;
    }

    /**
     * The core's metadata indexes, /.lima/meta1/indexes/NAME.db.gz: one gzipped SQLite database per
     * description <home>/meta/NAME.json, {"table": {"columns": [...], "rows": [[...], ...]}, ...}.
     */
    private static void writeMetaIndexes(Path cloud) throws IOException {
        Path meta = Paths.get(setting("core.standin.home"), "meta");
        if (!Files.isDirectory(meta)) return;
        Path indexes = Files.createDirectories(cloud.resolve(".lima/meta1/indexes"));
        try (DirectoryStream<Path> list = Files.newDirectoryStream(meta, "*.json")) {
            for (Path description : list) {
                String name = description.getFileName().toString().replaceFirst("\\.json$", "");
                File db = File.createTempFile(name, ".db");
                db.delete();
                SQLiteDatabase sql = SQLiteDatabase.openOrCreateDatabase(db, null);
                try (Reader in = Files.newBufferedReader(description)) {
                    for (Map.Entry<String, JsonElement> table : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                        List<String> columns = new ArrayList<>();
                        table.getValue().getAsJsonObject().getAsJsonArray("columns").forEach(c -> columns.add(c.getAsString()));
                        sql.execSQL("CREATE TABLE " + table.getKey() + " (" + String.join(", ", columns) + ")");
                        String insert = "INSERT INTO " + table.getKey() + " VALUES ("
                                + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
                        for (JsonElement row : table.getValue().getAsJsonObject().getAsJsonArray("rows")) {
                            List<Object> values = new ArrayList<>();
                            for (JsonElement v : row.getAsJsonArray()) {
                                values.add(v.isJsonNull() ? null : v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsLong() : v.getAsString());
                            }
                            sql.execSQL(insert, values.toArray());
                        }
                    }
                } finally {
                    sql.close();
                }
                try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(indexes.resolve(name + ".db.gz")))) {
                    Files.copy(db.toPath(), out);
                }
                db.delete();
            }
        }
    }

    private static void deleteTree(Path root) {
        try (Stream<Path> walk = Files.walk(root)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    // ---- lifecycle (CoreStateManager natives) ----

    private void setState(int newState) {
        state = newState;
        LimaCore.getInstance().getStateManager().setCoreState(newState);
    }

    synchronized int start(String storeDir) {
        try {
            closeSession();
            cloud = cloudFolder();
            pinFile = Paths.get(storeDir, "standin-pins");
            pins.clear();
            if (Files.exists(pinFile)) pins.addAll(Files.readAllLines(pinFile));
            suspended.clear();
            if (http == null) http = CloudHttpServer.start(this, PORT);
        } catch (IOException e) {
            return -EIO;
        }
        setState(INIT);
        setState(STARTING);
        setState(READY);
        return 0;
    }

    synchronized int stop() {
        setState(STOPPING);
        closeSession();
        importing.clear();
        if (http != null) {
            http.stop();
            http = null;
        }
        setState(STOPPED);
        setState(COLD);
        return 0;
    }

    synchronized int suspend(String mode) {
        suspended.addAll("all".equals(mode) ? Arrays.asList("fcfs", "zvpn") : Arrays.asList(mode));
        return 0;
    }

    synchronized int resume(String mode) {
        suspended.removeAll("all".equals(mode) ? Arrays.asList("fcfs", "zvpn") : Arrays.asList(mode));
        return 0;
    }

    synchronized void setDefaultInterface(String name) {
        defaultInterface = name;
    }

    synchronized void setUploadManager(CoreUploadManager manager) {
        uploadManager = manager;
    }

    private void closeSession() {
        for (OpenFile open : files.values()) {
            try {
                open.file.close();
            } catch (IOException ignored) {
            }
        }
        files.clear();
        user = null;
    }

    public Path cloud() {
        return cloud;
    }

    Path fileOfForkId(String id) {
        return forkIds.get(id.toUpperCase());
    }

    // ---- callSync ----

    public synchronized CoreResponse call(String cmd, byte[] args) {
        try {
            if (state != READY && state != RUNNING) throw new CoreError(NOT_READY);
            Value a = args == null || args.length == 0 ? null : new MessagePack().read(args);
            Object reply = run(cmd, a);
            if (reply == null) return new CoreResponse(0, null);
            return new CoreResponse(0, reply instanceof Text ? ((Text) reply).bytes : pack(reply));
        } catch (CoreError e) {
            return new CoreResponse(e.code, null);
        } catch (IOException | RuntimeException e) {
            return new CoreResponse(-EIO, null);
        }
    }

    private Object run(String cmd, Value a) throws CoreError, IOException {
        switch (cmd) {
            case "login": return login(map(a));
            case "logout": requireUser(); logout(); return null;
            case "unpair": requireUser(); logout(); paired = false; return null;
            case "status": return status();
            case "get_devices_realtime_status": return devices();
            case "mdl_call": return mdlCall(map(a));
            case "set_network_state": setNetwork(map(a)); return null;
            case "diagnose": return diagnose(map(a));
            case "cc_attributes": return cacheAttributes(map(a));
            default: break;
        }
        requireUser(); // the file system (fcfs) is there once signed in
        switch (cmd) {
            case "open": return open(str(a, 0), (int) num(a, 1));
            case "read": return read(num(a, 0), num(a, 1), num(a, 2));
            case "write": return write(num(a, 0), num(a, 1), arg(a, 2).asRawValue().getByteArray());
            case "close": close(num(a, 0)); return null;
            case "stat": return stat(str(a, 0));
            case "listdirstat": return listdirstat(str(a, 0), str(a, 1));
            case "mkdir": mkdir(str(a, 0)); return null;
            case "rmdir": rmdir(str(a, 0)); return null;
            case "unlink": unlink(str(a, 0)); return null;
            case "rename": rename(str(a, 0), str(a, 1)); return null;
            case "pin": pin(arg(a, 0).asBooleanValue().getBoolean(), str(a, 1)); return null;
            case "openurl": return url(str(a, 0));
            case "openurl_ext": return openUrlExt(map(a));
            case "share": return share(map(a));
            case "IMPORT_MEDIA": return importMedia(map(a));
            case "IMPORT_MEDIA_STATUS": return importStatus();
            case "IMPORT_FILE_LIST": return importList();
            default: throw new CoreError(EINVAL);
        }
    }

    // ---- account ----

    private void requireUser() throws CoreError {
        if (user == null) throw new CoreError(ENOTCONN);
    }

    private Object login(Map<String, Value> args) throws CoreError {
        String login = text(args, "login");
        String password = text(args, "password");
        if (login == null || password == null) throw new CoreError(EINVAL);
        if (!login.equalsIgnoreCase(setting("core.standin.login"))) throw new CoreError(UNKNOWN_USER);
        if (!password.equals(setting("core.standin.password"))) throw new CoreError(13); // wrong password
        if (login.equalsIgnoreCase(user)) throw new CoreError(EALREADY);
        user = login.toLowerCase();
        paired = true;
        availabilityTag++;
        setState(RUNNING);
        // the account's first sync: the cloud is a local folder, so it is done at once
        if (LimaCore.getInstance().getSyncStateManager() instanceof SyncStateManager) {
            SyncStateManager sync = (SyncStateManager) LimaCore.getInstance().getSyncStateManager();
            sync.setSyncState(true, false);
            sync.setSyncState(false, true);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("username", user);
        return reply;
    }

    private void logout() {
        closeSession();
        availabilityTag++;
        setState(READY);
    }

    private String limaId() {
        return hex(digest("lima:" + user), 8);
    }

    private boolean limaOnline() {
        return user != null && !"offline".equals(network);
    }

    private Map<String, Object> status() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("has_fcfs", user != null);
        m.put("is_logged_in", user != null);
        m.put("is_paired", paired);
        m.put("online", !"offline".equals(network));
        m.put("conn_type", network);
        m.put("uri", URL);
        m.put("rxrate", 0);
        m.put("txrate", 0);
        m.put("core_version", VERSION);
        m.put("username", user == null ? "" : user);
        return m;
    }

    private Map<String, Object> devices() throws IOException {
        Map<String, Object> devices = new LinkedHashMap<>();
        if (user != null) {
            Map<String, Object> desc = new LinkedHashMap<>();
            desc.put("human_name", "Lima");
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("desc", pack(desc));
            Map<String, Object> lima = new LinkedHashMap<>();
            lima.put("online", limaOnline());
            lima.put("syncable", true);
            lima.put("known_connectivity", true);
            lima.put("devtype", 7);
            lima.put("addr", "127.0.0.1");
            lima.put("status", pack(status));
            devices.put(limaId(), lima);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("devices", devices);
        m.put("availability_tag", availabilityTag);
        return m;
    }

    private Map<String, Object> mdlCall(Map<String, Value> args) throws CoreError {
        Map<String, Object> reply = new LinkedHashMap<>();
        String cmd = text(args, "cmd");
        if ("get_firebase_identifiers".equals(cmd) && user != null) {
            Map<String, Object> ids = new LinkedHashMap<>();
            ids.put("login", user);
            ids.put("password", setting("core.standin.password"));
            reply.put("ok", true);
            reply.put("result", ids);
        } else if ("set_shadow_vm_endpoint".equals(cmd) && args.get("args") != null
                && args.get("args").isMapValue()) {
            Map<String, Value> endpoint = map(args.get("args"));
            String ip = text(endpoint, "ip");
            Value offset = endpoint.get("port_offset");
            reply.put("ok", ip != null && offset != null && offset.isIntegerValue());
            if (Boolean.TRUE.equals(reply.get("ok"))) vmEndpoint = ip + "+" + offset;
            else reply.put("err_msg", "ip and port_offset needed");
        } else {
            reply.put("ok", false);
            reply.put("err_msg", user == null ? "not signed in" : "unknown command " + cmd);
        }
        return reply;
    }

    private void setNetwork(Map<String, Value> args) throws CoreError {
        Value on = args.get("network");
        String mode = text(args, "mode");
        if (on == null || mode == null) throw new CoreError(EINVAL);
        String now = on.asBooleanValue().getBoolean() ? mode : "offline";
        if (!now.equals(network)) availabilityTag++;
        network = now;
    }

    private Text diagnose(Map<String, Value> args) throws CoreError, IOException {
        if (!"json".equals(text(args, "output_format"))) throw new CoreError(EINVAL);
        long[] totals = cloud == null ? new long[5] : totals(cloud);
        return new Text("{\"core_version\":\"" + VERSION + "\",\"state\":" + state
                + ",\"signed_in\":" + (user != null) + ",\"paired\":" + paired
                + ",\"network\":\"" + network + "\",\"interface\":\"" + defaultInterface
                + "\",\"suspended\":\"" + String.join(",", suspended) + "\",\"open_files\":" + files.size()
                + ",\"files\":" + totals[2] + ",\"size\":" + totals[1] + ",\"pinned_files\":" + totals[3]
                + ",\"vm_endpoint\":\"" + vmEndpoint + "\"}");
    }

    /**
     * The phone's cache holds the pinned (kept offline) files: nothing else is copied here. A clean
     * drops them all and has ended (force, the running flag, is false again) when the call returns.
     */
    private Object cacheAttributes(Map<String, Value> args) throws IOException {
        if (args.containsKey("args")) {
            Map<String, Object> stat = new LinkedHashMap<>();
            stat.put("cache_size", cloud == null || user == null ? 0 : totals(cloud)[4]);
            Map<String, Object> reply = new LinkedHashMap<>(cache);
            reply.put("stat", stat);
            return reply;
        }
        for (String key : new String[]{"enabled", "force"})
            if (args.get(key) != null) cache.put(key, args.get(key).asBooleanValue().getBoolean());
        if (args.get("max_cache_size") != null)
            cache.put("max_cache_size", args.get("max_cache_size").asIntegerValue().getLong());
        if (args.get("clean") != null && args.get("clean").asBooleanValue().getBoolean()) {
            pins.clear();
            savePins();
            cache.put("force", false);
        }
        return null;
    }

    // ---- files ----

    private Path file(String path) throws CoreError {
        if (path == null || !path.startsWith("/")) throw new CoreError(EINVAL);
        Path p = cloud.resolve(path.substring(1)).normalize();
        if (!p.startsWith(cloud)) throw new CoreError(EINVAL);
        return p;
    }

    private Path existing(String path) throws CoreError {
        Path p = file(path);
        if (!Files.exists(p)) throw new CoreError(ENOENT);
        return p;
    }

    private String cloudPath(Path p) {
        return "/" + cloud.relativize(p).toString().replace(File.separatorChar, '/');
    }

    /** O_CREAT opens for writing anew (the callers send no write or truncate flag with it). */
    private long open(String path, int flags) throws CoreError, IOException {
        Path p = file(path);
        boolean create = (flags & O_CREAT) != 0;
        if (Files.isDirectory(p)) throw new CoreError(EISDIR);
        if (!Files.exists(p) && (!create || !Files.isDirectory(p.getParent()))) throw new CoreError(ENOENT);
        boolean writable = create || (flags & O_ACCMODE) != O_RDONLY;
        RandomAccessFile raf = new RandomAccessFile(p.toFile(), writable ? "rw" : "r");
        if (create || (flags & O_TRUNC) != 0) raf.setLength(0);
        long fd = nextFd++;
        files.put(fd, new OpenFile(path, raf, writable));
        return fd;
    }

    private OpenFile fd(long fd) throws CoreError {
        OpenFile open = files.get(fd);
        if (open == null) throw new CoreError(EBADF);
        return open;
    }

    private byte[] read(long fd, long length, long offset) throws CoreError, IOException {
        RandomAccessFile raf = fd(fd).file;
        long n = Math.max(0, Math.min(length, raf.length() - offset));
        byte[] bytes = new byte[(int) n];
        raf.seek(offset);
        raf.readFully(bytes);
        return bytes;
    }

    private long write(long fd, long offset, byte[] bytes) throws CoreError, IOException {
        OpenFile open = fd(fd);
        if (!open.writable) throw new CoreError(EBADF);
        open.file.seek(offset);
        open.file.write(bytes);
        return bytes.length;
    }

    private void close(long fd) throws CoreError, IOException {
        fd(fd).file.close();
        files.remove(fd);
    }

    private boolean pinned(String path) {
        for (String pin : pins)
            if (path.equals(pin) || path.startsWith(pin.endsWith("/") ? pin : pin + "/")) return true;
        return false;
    }

    /** {size, total size, file count, pinned file count, pinned size} of a folder's tree. */
    private long[] totals(Path dir) throws IOException {
        long[] t = new long[5];
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                if (!Files.isRegularFile(p)) continue;
                long size = Files.size(p);
                t[1] += size;
                t[2]++;
                if (pinned(cloudPath(p))) {
                    t[3]++;
                    t[4] += size;
                }
            }
        }
        return t;
    }

    private Map<String, Object> stat(String path) throws CoreError, IOException {
        return stat(existing(path));
    }

    private Map<String, Object> stat(Path p) throws IOException {
        String path = cloudPath(p);
        boolean dir = Files.isDirectory(p);
        long size = dir ? 0 : Files.size(p);
        long mtime = Files.getLastModifiedTime(p).toMillis();
        byte[] forkId = Arrays.copyOf(digest(path + "\n" + size + "\n" + mtime), 6);
        forkIds.put(hex(forkId, 6), p);
        long[] t = dir ? totals(p) : new long[5];
        boolean pin = pinned(path);
        String mime = dir ? null : URLConnection.guessContentTypeFromName(p.getFileName().toString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("basename", p.equals(cloud) ? "/" : p.getFileName().toString());
        m.put("st_mode", (dir ? S_IFDIR | 0755 : S_IFREG | 0644));
        m.put("st_pin", pin);
        m.put("st_file_local_origin", false);
        m.put("st_available_source", limaOnline());
        m.put("st_persisted", true);
        m.put("st_default_forkid", forkId);
        m.put("st_source_nn_id", limaId());
        m.put("st_mtime", mtime / 1000);
        m.put("st_error", 0);
        m.put("st_local", pin ? size : 0);
        m.put("st_size", size);
        m.put("st_total_local", t[4]);
        m.put("st_total_size", t[1]);
        m.put("st_total_file_count", t[2]);
        m.put("st_mimetype", mime == null ? "" : mime);
        m.put("st_total_pin_file_count", t[3]);
        m.put("st_total_pin_size", t[4]);
        m.put("st_file_foreign_fork", false);
        return m;
    }

    /** The CSV CsvLINodeParser reads: a header line, then a \x01-separated line per child. */
    private byte[] listdirstat(String path, String format) throws CoreError, IOException {
        Path dir = existing(path);
        if (!Files.isDirectory(dir)) throw new CoreError(ENOTDIR);
        if (!"csv".equals(format)) throw new CoreError(EINVAL);
        StringBuilder csv = new StringBuilder(String.join("\u0001", COLUMNS));
        List<Path> children = new ArrayList<>();
        try (DirectoryStream<Path> list = Files.newDirectoryStream(dir)) {
            list.forEach(children::add);
        }
        children.sort(Comparator.comparing(p -> p.getFileName().toString()));
        for (Path child : children) {
            Map<String, Object> m = stat(child);
            csv.append('\n');
            for (int i = 0; i < COLUMNS.length; i++) {
                Object v = m.get(COLUMNS[i]);
                String field;
                if (v instanceof byte[]) field = hex((byte[]) v, 6);
                else if (COLUMNS[i].equals("st_mimetype")) field = v.toString().isEmpty() ? "" : '"' + v.toString() + '"';
                else if (v instanceof Number && !COLUMNS[i].equals("st_error")) field = Long.toHexString(((Number) v).longValue());
                else field = v.toString();
                csv.append(i == 0 ? "" : "\u0001").append(field);
            }
        }
        return csv.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void mkdir(String path) throws CoreError, IOException {
        Path p = file(path);
        if (Files.exists(p)) throw new CoreError(EEXIST);
        if (!Files.exists(p.getParent())) throw new CoreError(ENOENT);
        if (!Files.isDirectory(p.getParent())) throw new CoreError(ENOTDIR);
        Files.createDirectory(p);
    }

    private void rmdir(String path) throws CoreError, IOException {
        Path p = existing(path);
        if (!Files.isDirectory(p)) throw new CoreError(ENOTDIR);
        if (p.equals(cloud)) throw new CoreError(EBUSY);
        try (DirectoryStream<Path> list = Files.newDirectoryStream(p)) {
            if (list.iterator().hasNext()) throw new CoreError(ENOTEMPTY);
        }
        Files.delete(p);
        unpin(path);
    }

    private void unlink(String path) throws CoreError, IOException {
        Path p = existing(path);
        if (Files.isDirectory(p)) throw new CoreError(EISDIR);
        Files.delete(p);
        unpin(path);
    }

    private void rename(String src, String dst) throws CoreError, IOException {
        Path from = existing(src);
        Path to = file(dst);
        if (from.equals(cloud) || to.equals(cloud)) throw new CoreError(EBUSY);
        if (to.startsWith(from) && !to.equals(from)) throw new CoreError(EINVAL);
        if (!Files.isDirectory(to.getParent())) throw new CoreError(ENOENT);
        if (Files.exists(to) && !to.equals(from)) {
            boolean fromDir = Files.isDirectory(from), toDir = Files.isDirectory(to);
            if (fromDir && !toDir) throw new CoreError(ENOTDIR);
            if (!fromDir && toDir) throw new CoreError(EISDIR);
            if (toDir) {
                try (DirectoryStream<Path> list = Files.newDirectoryStream(to)) {
                    if (list.iterator().hasNext()) throw new CoreError(ENOTEMPTY);
                }
            }
        }
        Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
        String fromPath = cloudPath(from), toPath = cloudPath(to);
        for (String pin : new ArrayList<>(pins)) {
            if (pin.equals(fromPath) || pin.startsWith(fromPath + "/")) {
                pins.remove(pin);
                pins.add(toPath + pin.substring(fromPath.length()));
            }
        }
        savePins();
    }

    private void pin(boolean pin, String path) throws CoreError, IOException {
        String p = cloudPath(existing(path));
        if (pin) pins.add(p);
        else unpin(p);
        savePins();
    }

    private void unpin(String path) throws IOException {
        pins.removeIf(pin -> pin.equals(path) || pin.startsWith(path + "/"));
        savePins();
    }

    private void savePins() throws IOException {
        Files.write(pinFile, pins);
    }

    private String url(String path) throws CoreError {
        String p = cloudPath(existing(path));
        StringBuilder url = new StringBuilder(URL);
        for (String part : p.substring(1).split("/")) {
            try {
                url.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (IOException e) {
                throw new CoreError(EINVAL);
            }
        }
        return url.toString();
    }

    private Map<String, Object> openUrlExt(Map<String, Value> args) throws CoreError {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", url(text(args, "path")));
        return reply;
    }

    private Map<String, Object> share(Map<String, Value> args) throws CoreError {
        String path = text(args, "path");
        existing(path);
        if (!limaOnline()) throw new CoreError(NO_LIMA_ONLINE);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("public_url", url(path));
        return reply;
    }

    // ---- media import (upcalls into CoreUploadManager) ----

    /**
     * Queues the media the manager lists for src (getListToImport) into the folder dst, skipping
     * those already there; a worker sends them in 1 KB blocks at the upload rate
     * (core.standin.upload.rate, bytes a second; empty or 0: at once), tells the manager of each
     * (onImport) and gives the list back (putListToImport) when it is done.
     */
    private Object importMedia(Map<String, Value> args) throws CoreError, IOException {
        String src = text(args, "src"), dst = text(args, "dst");
        if (!"IMPORT".equals(text(args, "command")) || src == null || dst == null) throw new CoreError(EINVAL);
        Path folder = file(dst);
        Files.createDirectories(folder);
        CoreUploadManager manager = uploadManager;
        if (manager == null) throw new CoreError(EIO);
        String[] list = manager.getListToImport(src);
        if (importing.isEmpty()) {
            importTotalSize = importSentSize = 0;
            importTotalCount = 0;
            importStart = System.currentTimeMillis();
        }
        int queued = 0;
        for (String from : list) {
            Path to = folder.resolve(manager.getBasename(from));
            long size = new File(from).length();
            if (Files.exists(to) && Files.size(to) == size) continue;
            importing.add(new Import(src, from, cloudPath(to), size));
            importTotalSize += size;
            importTotalCount++;
            queued++;
        }
        if (queued == 0) manager.putListToImport(src, true);
        else importer.execute(() -> runImport(manager));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("queued", queued);
        return reply;
    }

    private void runImport(CoreUploadManager manager) {
        String rate = setting("core.standin.upload.rate");
        long perSecond = rate.isEmpty() ? 0 : Long.parseLong(rate);
        while (true) {
            Import job;
            Path to;
            synchronized (this) {
                if (importing.isEmpty()) return;
                job = importing.get(0);
                try {
                    to = file(job.to);
                } catch (CoreError e) {
                    importing.remove(0);
                    continue;
                }
            }
            boolean sent = true;
            try (FileInputStream in = new FileInputStream(job.from);
                 OutputStream out = Files.newOutputStream(to)) {
                byte[] buffer = new byte[perSecond > 0 ? 1024 : 65536]; // a block, then the wait it takes at the rate
                for (int n; (n = in.read(buffer)) > 0; ) {
                    synchronized (this) {
                        if (importing.isEmpty() || importing.get(0) != job) return; // the core stopped
                    }
                    out.write(buffer, 0, n);
                    job.sent += n;
                    if (perSecond > 0) Thread.sleep(n * 1000L / perSecond);
                }
            } catch (IOException e) {
                sent = false;
            } catch (InterruptedException e) {
                return;
            }
            boolean listDone;
            synchronized (this) {
                if (importing.isEmpty() || importing.get(0) != job) return;
                importing.remove(0);
                importSentSize += job.size;
                listDone = importing.stream().noneMatch(i -> i.src.equals(job.src));
            }
            if (sent) manager.onImport(job.from, job.to);
            if (listDone) manager.putListToImport(job.src, true);
        }
    }

    /** current_count and current_size: what is still to send. */
    private Map<String, Object> importStatus() {
        long sent = importSentSize + (importing.isEmpty() ? 0 : importing.get(0).sent);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total_size", importTotalSize);
        m.put("current_size", importTotalSize - sent);
        m.put("total_count", importTotalCount);
        m.put("current_count", importing.size());
        long rate = sent * 1000 / Math.max(1, System.currentTimeMillis() - importStart);
        m.put("eta", importing.isEmpty() ? 0 : (importTotalSize - sent) / Math.max(1, rate));
        return m;
    }

    private List<Object> importList() {
        List<Object> list = new ArrayList<>();
        for (Import job : importing) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("path", job.to);
            m.put("id", Arrays.copyOf(digest(job.from), 6));
            m.put("progress", job.size == 0 ? 0f : (float) job.sent / job.size);
            list.add(m);
        }
        return list;
    }

    // ---- msgpack and helpers ----

    static byte[] pack(Object value) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(new MessagePack().createPacker(out), value);
        return out.toByteArray();
    }

    private static void write(Packer packer, Object value) throws IOException {
        if (value == null) {
            packer.writeNil();
        } else if (value instanceof Map) {
            packer.writeMapBegin(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                write(packer, e.getKey());
                write(packer, e.getValue());
            }
            packer.writeMapEnd();
        } else if (value instanceof List) {
            packer.writeArrayBegin(((List<?>) value).size());
            for (Object item : (List<?>) value) write(packer, item);
            packer.writeArrayEnd();
        } else {
            packer.write(value);
        }
    }

    private static Value arg(Value args, int i) throws CoreError {
        if (args == null || !args.isArrayValue() || args.asArrayValue().size() <= i) throw new CoreError(EINVAL);
        return args.asArrayValue().get(i);
    }

    private static String str(Value args, int i) throws CoreError {
        Value v = arg(args, i);
        if (!v.isRawValue()) throw new CoreError(EINVAL);
        return v.asRawValue().getString();
    }

    private static long num(Value args, int i) throws CoreError {
        Value v = arg(args, i);
        if (!v.isIntegerValue()) throw new CoreError(EINVAL);
        return v.asIntegerValue().getLong();
    }

    private static Map<String, Value> map(Value args) throws CoreError {
        if (args == null || !args.isMapValue()) throw new CoreError(EINVAL);
        Map<String, Value> m = new HashMap<>();
        for (Map.Entry<Value, Value> e : args.asMapValue().entrySet())
            if (e.getKey().isRawValue()) m.put(e.getKey().asRawValue().getString(), e.getValue());
        return m;
    }

    private static String text(Map<String, Value> m, String key) {
        Value v = m.get(key);
        return v != null && v.isRawValue() ? v.asRawValue().getString() : null;
    }

    static byte[] digest(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(n, bytes.length); i++) sb.append(String.format("%02X", bytes[i]));
        return sb.toString();
    }
}
