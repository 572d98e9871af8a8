// Stand-in for Firebase core (FirebaseOptions, not served): the project's ids. Defaults name the
// stand-in project "shadow-standin" (so the hosted functions are at shadow-standin.firebaseapp.com).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    public static final String DEFAULT_PROJECT_ID = "shadow-standin";

    private final String applicationId, apiKey, projectId, databaseUrl;

    private FirebaseOptions(Builder b) {
        applicationId = b.applicationId;
        apiKey = b.apiKey;
        projectId = b.projectId;
        databaseUrl = b.databaseUrl;
    }

    /** Reads google_app_id, google_api_key, project_id and firebase_database_url; missing ones keep the defaults. */
    public static FirebaseOptions fromResource(Context context) {
        // A missing google_app_id still gives options with the builder defaults in this stub,
        // unlike Firebase, whose fromResource returns null then.
        Builder b = new Builder();
        if (context != null) {
            String v;
            if ((v = string(context, "google_app_id")) != null) b.setApplicationId(v);
            if ((v = string(context, "google_api_key")) != null) b.setApiKey(v);
            if ((v = string(context, "project_id")) != null) b.setProjectId(v);
            if ((v = string(context, "firebase_database_url")) != null) b.setDatabaseUrl(v);
        }
        return b.build();
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public String getApplicationId() { return applicationId; }

    public String getApiKey() { return apiKey; }

    public String getProjectId() { return projectId; }

    public String getDatabaseUrl() { return databaseUrl; }

    public static final class Builder {
        private String applicationId = "1:000000000000:android:0000000000000000";
        private String apiKey = "standin-api-key";
        private String projectId = DEFAULT_PROJECT_ID;
        private String databaseUrl;

        public Builder setApplicationId(String v) { applicationId = v; return this; }

        public Builder setApiKey(String v) { apiKey = v; return this; }

        public Builder setProjectId(String v) { projectId = v; return this; }

        public Builder setDatabaseUrl(String v) { databaseUrl = v; return this; }

        public FirebaseOptions build() {
            // When no database URL is set, this stub builds one from the project id; Firebase
            // leaves it null.
            if (databaseUrl == null) databaseUrl = "https://" + projectId + ".firebaseio.com";
            return new FirebaseOptions(this);
        }
    }
}
