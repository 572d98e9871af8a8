/*
 * Stand-in for the game functions hosted with the app's Firebase project
 * (https://<project id>.firebaseapp.com), which launch and stop games on the user's cloud PC and
 * can't be had: a plain HTTPS server on this machine (mockwebserver) written from the app's calls in
 * com.sylemex.shadow.common.games.source.remote.GamesService. As the real functions do, it answers
 * GET calls signed "Authorization: Bearer <Firebase id token>" (the Auth stand-in's unsigned JWT,
 * whose user_id is the uid) and changes that user's data in the Realtime Database stand-in,
 * users/<uid>/...:
 *   hideGame?gameId=, unhideGame?gameId=  games/list/<id>/hidden becomes true / false
 *   startGame?gameId=  games/gameLoadingState {status "loading", gameId, message {default}, expires
 *                      (epoch seconds)}, a second message halfway, then the game runs
 *                      (games/running holds <id>: <id>, status "running") or, for a game listed in
 *                      games.standin.fail, its launch fails (status "failed" and why)
 *   killGame?gameId=   the game no longer runs (its games/running entry goes; a launch is dropped)
 *   setGDPR?value=1|0  userInfo/acceptedGDPR
 * 204 when done; 401 without a valid id token; 404 for a game not in the user's list.
 *
 * The base URL is fixed in the code, so the server listens on port 443 of a loopback address of
 * its own, its host name mapped there and its certificate trusted as GapStandIn.serve arranges.
 *
 * Settings (JVM system properties, read at each start, default in brackets):
 *   games.standin.launch  milliseconds a game takes to start [4000]
 *   games.standin.expiry  seconds a loading state stays valid [60]
 *   games.standin.fail    ids of the games whose launch fails, comma separated [none]
 */
package standin.games;

import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.gap.GapStandIn;

public final class GamesStandIn extends Dispatcher {
    public static final String HOST = FirebaseOptions.DEFAULT_PROJECT_ID + ".firebaseapp.com";
    public static final int PORT = 443;

    private static GamesStandIn instance;

    private final MockWebServer server = new MockWebServer();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "games-standin");
        t.setDaemon(true);
        return t;
    });
    /** The launch under way per user (uid), by game id. */
    private final Map<String, Map.Entry<String, ScheduledFuture<?>[]>> launches = new HashMap<>();

    /** The running server, started on the first call; each call drops the launches under way. */
    public static synchronized GamesStandIn start() throws IOException {
        if (instance == null) {
            instance = new GamesStandIn();
            instance.server.setDispatcher(instance);
            GapStandIn.serve(instance.server, HOST, PORT);
        }
        instance.reset();
        return instance;
    }

    public synchronized void reset() {
        for (String uid : launches.keySet().toArray(new String[0])) cancel(uid, null);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String uid = uid(request.getHeader("Authorization"));
        if (uid == null) return status(401);
        String user = "users/" + uid + "/";
        String path = url.encodedPath();
        if (path.equals("/setGDPR")) {
            String value = url.queryParameter("value");
            if (value == null) return status(400);
            db(user + "userInfo/acceptedGDPR").setValue("1".equals(value));
            return status(204);
        }
        String id = url.queryParameter("gameId");
        DataSnapshot game = id == null || id.isEmpty() ? null : FirebaseDatabase.snapshot(user + "games/list/" + id);
        if (game == null || !game.exists()) return status(404);
        String title = String.valueOf(game.child("title").getValue());
        switch (path) {
            case "/hideGame":
            case "/unhideGame":
                db(user + "games/list/" + id + "/hidden").setValue(path.equals("/hideGame"));
                return status(204);
            case "/killGame":
                cancel(uid, id);
                db(user + "games/running/" + id).removeValue();
                return status(204);
            case "/startGame":
                launch(uid, user + "games/", id, title);
                return status(204);
            default:
                return status(404);
        }
    }

    /** Loading (two messages), then running or failed, each written to the user's loading state. */
    private void launch(String uid, String games, String id, String title) {
        cancel(uid, null);
        long millis = Long.getLong("games.standin.launch", 4000);
        long expires = System.currentTimeMillis() / 1000 + Long.getLong("games.standin.expiry", 60);
        boolean fails = Arrays.asList(System.getProperty("games.standin.fail", "").split("\\s*,\\s*")).contains(id);
        state(games, "loading", id, "Preparing " + title, expires);
        ScheduledFuture<?>[] steps = new ScheduledFuture<?>[2];
        launches.put(uid, new AbstractMap.SimpleEntry<>(id, steps));
        steps[0] = clock.schedule(() -> state(games, "loading", id, "Launching " + title, expires), millis / 2, TimeUnit.MILLISECONDS);
        steps[1] = clock.schedule(() -> {
            synchronized (this) {
                launches.remove(uid);
                if (fails) {
                    state(games, "failed", id, title + " could not be started", expires);
                } else {
                    db(games + "running").setValue(Collections.singletonMap(id, id));
                    state(games, "running", id, title + " is running", expires);
                }
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    /** Drops the user's launch under way (of that game only, unless null). */
    private void cancel(String uid, String id) {
        Map.Entry<String, ScheduledFuture<?>[]> launch = launches.get(uid);
        if (launch == null || (id != null && !id.equals(launch.getKey()))) return;
        for (ScheduledFuture<?> step : launch.getValue()) if (step != null) step.cancel(false);
        launches.remove(uid);
    }

    private static void state(String games, String status, String id, String message, long expires) {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("status", status);
        state.put("gameId", id);
        state.put("message", Collections.singletonMap("default", message));
        state.put("expires", expires);
        db(games + "gameLoadingState").setValue(state);
    }

    private static com.google.firebase.database.DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The uid in a "Bearer <id token>" header, if the token is well formed and unexpired. */
    private static String uid(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String[] parts = header.substring(7).split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonElement payload = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            JsonObject claims = payload.getAsJsonObject();
            if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
            return claims.get("user_id").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static MockResponse status(int code) {
        return new MockResponse().setResponseCode(code);
    }
}
