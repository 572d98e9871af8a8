/*
 * Stand-in for the cloud-PC REST API, which commands virtual machines and can't be had: the gap
 * lookup ("tinag") and the gap API, one small working HTTPS server on this machine written from
 * the app's calls in com.sylemex.shadow.common.vm.service.ShadowRestApiService. It knows one account
 * and one device-approval code, approves devices (identified by the X-Shadow-Uuid header, signed in
 * by "Authorization: Token <token>"), and runs one VM per account: stopped -> starting (a while) ->
 * running at 127.0.0.1 with a port offset. Tests can play the server's other side: the VM's
 * machine taken for maintenance (the VM stops, and starts are refused with 503 until it is back)
 * and the account's password changed elsewhere (its tokens are revoked).
 *
 * The lookup URL is fixed in the code (https://tinag.gap.example:2442/gap), so the server listens
 * on port 2442 of a loopback address of its own (127.x.y.z, so that test JVMs running side by side
 * don't collide), maps tinag.gap.example to that address in the JVM's hosts file (the
 * jdk.net.hosts.file setting in surefire's argLine) and makes the JVM trust its self-signed
 * certificate (javax.net.ssl.trustStore, set before the app builds its HTTP client). The lookup
 * answers with this server's own URL, which the app keeps in its pref_key_gap_url preference.
 *
 * Settings (JVM system properties, default in brackets):
 *   gap.standin.login     the account [user@example.com, as the core stand-in]
 *   gap.standin.password  its password [cloud-password]
 *   gap.standin.code      the device-approval code, 6 characters [K7Q2ZD]
 *   gap.standin.tries     wrong codes before the code is dropped (404) until a new one is sent [3]
 *   gap.standin.boot      milliseconds a VM takes to start [2000]
 *   gap.standin.offset    the VM's port offset [100]
 *   gap.standin.maintenance  ms a started VM runs before its machine is taken for maintenance [never]
 */
package standin.gap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class GapStandIn extends Dispatcher {
    public static final String HOST = "tinag.gap.example";
    public static final int PORT = 2442;
    public static final String URL = "https://" + HOST + ":" + PORT + "/";

    private static GapStandIn instance;

    public final String login = System.getProperty("gap.standin.login", "user@example.com");
    public String password = System.getProperty("gap.standin.password", "cloud-password");
    public final String code = System.getProperty("gap.standin.code", "K7Q2ZD");
    public final int maxTries = Integer.getInteger("gap.standin.tries", 3);
    final long boot = Long.getLong("gap.standin.boot", 2000);
    final int offset = Integer.getInteger("gap.standin.offset", 100);
    final long maintenanceAfter = Long.getLong("gap.standin.maintenance", -1);

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> tokens = new HashMap<>();     // token -> account
    private final Set<String> approved = new HashSet<>();           // device uuids
    private final Map<String, Integer> wrongCodes = new HashMap<>(); // device uuid -> wrong codes
    private long vmReadyAt = -1;                                     // -1: stopped
    private boolean maintenance;

    /** The running server, started on the first call; each call gives a fresh state. */
    public static synchronized GapStandIn start() throws IOException {
        if (instance == null) {
            instance = new GapStandIn();
            instance.listen();
        }
        instance.reset();
        return instance;
    }

    public synchronized void reset() {
        tokens.clear();
        approved.clear();
        wrongCodes.clear();
        vmReadyAt = -1;
        maintenance = false;
        password = System.getProperty("gap.standin.password", "cloud-password");
    }

    /** The VM's machine taken for maintenance (the VM stops, starts get 503) or given back. */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
        if (on) vmReadyAt = -1;
    }

    /** The account's password changed elsewhere: its tokens are revoked. */
    public synchronized void changePassword(String newPassword) {
        password = newPassword;
        tokens.clear();
    }

    /** The running server, or null before the first start. */
    public static synchronized GapStandIn current() {
        return instance;
    }

    /** True once the VM has started (its services answer at 127.0.0.1 with the port offset). */
    public synchronized boolean vmRunning() {
        return vmReadyAt >= 0 && System.currentTimeMillis() >= vmReadyAt;
    }

    /** True for a token this server gave at sign-in (the VM's proxy takes it in its hello). */
    public synchronized boolean knows(String token) {
        return tokens.containsKey(token);
    }

    /** Marks a device as approved, as an earlier sign-in with the code would have. */
    public synchronized void approve(String uuid) {
        approved.add(uuid);
    }

    private void listen() throws IOException {
        server.setDispatcher(this);
        serve(server, HOST, PORT);
    }

    /**
     * Starts a server of a fixed host name here: on that port of a loopback address of its own, the name
     * mapped to it in the JVM's hosts file, over HTTPS with a self-signed certificate the JVM trusts.
     */
    public static synchronized void serve(MockWebServer server, String host, int port) throws IOException {
        Random random = new Random();
        InetAddress address = InetAddress.getByAddress(host,
                new byte[]{127, (byte) (1 + random.nextInt(254)), (byte) (1 + random.nextInt(254)), (byte) (1 + random.nextInt(254))});
        HeldCertificate certificate = new HeldCertificate.Builder().commonName(host).addSubjectAlternativeName(host).build();
        trust(host, certificate);
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.start(address, port);
        mapHost(host, address.getHostAddress());
    }

    /** The JVM's default trust store becomes the one it had plus this server's certificate. */
    private static void trust(String host, HeldCertificate certificate) throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            String trusted = System.getProperty("javax.net.ssl.trustStore");
            if (trusted == null) {
                store.load(null, null);
            } else {
                try (FileInputStream in = new FileInputStream(trusted)) {
                    store.load(in, System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray());
                }
            }
            store.setCertificateEntry(host, certificate.certificate());
            File file = File.createTempFile("gap-standin", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                store.store(out, "standin".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void mapHost(String host, String address) throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts == null) return;
        File file = new File(hosts);
        String kept = file.exists() ? Files.readAllLines(file.toPath()).stream()
                .filter(line -> !line.endsWith(" " + host)).collect(Collectors.joining("\n", "", "\n")) : "";
        Files.write(file.toPath(), (kept + address + " " + host + "\n").getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/gap")) {
            String email = url.queryParameter("email");
            return email == null || email.isEmpty() ? status(400) : json("{\"url\": \"" + URL + "\"}");
        }
        if (path.equals("/shadow/auth_login")) {
            Map<String, String> form = request.getMethod().equals("POST") ? form(request.getBody().readUtf8()) : new HashMap<>();
            String email = request.getMethod().equals("POST") ? form.get("email") : url.queryParameter("email");
            String pwd = request.getMethod().equals("POST") ? decode64(form.get("pwd64")) : url.queryParameter("pwd");
            if (!login.equalsIgnoreCase(email)) return status(401);
            if (!password.equals(pwd)) return status(403);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, login);
            return json("{\"token\": \"" + token + "\", \"server_id\": \"standin-" + Math.abs(login.hashCode()) + "\", \"display_name\": \""
                    + login.substring(0, login.indexOf('@')) + "\", \"picture\": \"\", \"email\": \"" + login + "\"}");
        }
        String header = request.getHeader("Authorization");
        if (header == null || !tokens.containsKey(header.replaceFirst("^Token ", ""))) return status(401);
        String uuid = request.getHeader("X-Shadow-Uuid");
        if (maintenanceAfter >= 0 && vmReadyAt >= 0 && System.currentTimeMillis() >= vmReadyAt + maintenanceAfter) setMaintenance(true);
        switch (path) {
            case "/shadow/auth_uuid":
                if (approved.contains(uuid)) return status(204);
                wrongCodes.remove(uuid); // a new code is sent
                return status(412);
            case "/shadow/client/approval":
                int wrong = wrongCodes.getOrDefault(uuid, 0);
                if (wrong >= maxTries) return status(404);
                if (code.equals(url.queryParameter("code"))) {
                    approved.add(uuid);
                    return status(204);
                }
                wrongCodes.put(uuid, wrong + 1);
                return status(wrong + 1 >= maxTries ? 404 : 403);
            case "/shadow/vm/start":
                if (maintenance) return status(503);
                if (vmReadyAt < 0) vmReadyAt = System.currentTimeMillis() + boot;
                return status(204);
            case "/shadow/vm/ip":
                if (vmReadyAt < 0) return status(471);
                if (System.currentTimeMillis() < vmReadyAt) return status(470);
                return json("{\"alias\": \"standin-vm\", \"ip\": \"127.0.0.1\", \"port\": " + offset + "}");
            case "/shadow/vm/stop":
                vmReadyAt = -1;
                return status(204);
            default:
                return status(404);
        }
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String decode64(String value) {
        try {
            return value == null ? null : new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
