// Stand-in for Firebase Auth (sign-in service, not served): the signed-in account. Its id token is
// an unsigned JWT ("alg":"none") whose payload holds sub/user_id = uid, email, iat and exp (one
// hour), so a stand-in server can read the uid back from a "Bearer" header.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid, email;
    private GetTokenResult token;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    /** The cached token, or a new one when asked or when it has expired. */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (token == null || forceRefresh || token.getExpirationTimestamp() <= now) {
            boolean refresh = token != null;
            JsonObject payload = new JsonObject();
            payload.addProperty("iss", "https://securetoken.google.com/" + auth.projectId());
            payload.addProperty("aud", auth.projectId());
            payload.addProperty("sub", uid);
            payload.addProperty("user_id", uid);
            payload.addProperty("email", email);
            payload.addProperty("iat", now);
            payload.addProperty("exp", now + 3600);
            token = new GetTokenResult(b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(payload.toString()) + ".",
                    now + 3600);
            if (refresh && auth.getCurrentUser() == this) auth.changed(false);
        }
        return Tasks.forResult(token);
    }

    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
