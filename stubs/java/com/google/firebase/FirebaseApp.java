// Stand-in for Firebase core (FirebaseApp, not served): the one default app and its options. The
// library starts it from a content provider; here getInstance() starts it with the stand-in
// defaults unless initializeApp ran first (which reads the google-services string resources).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final FirebaseOptions options;

    private FirebaseApp(FirebaseOptions options) { this.options = options; }

    public static FirebaseApp initializeApp(Context context) {
        return initializeApp(context, FirebaseOptions.fromResource(context));
    }

    /** Starts the default app once; later calls get the app already started. */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        if (defaultApp == null) defaultApp = new FirebaseApp(options);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) defaultApp = new FirebaseApp(new FirebaseOptions.Builder().build());
        return defaultApp;
    }

    public FirebaseOptions getOptions() { return options; }
}
