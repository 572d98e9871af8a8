/*
 * Maps each cloud-PC preference to one SharedPreferences key. Every setter opens an editor, writes
 * that key and apply()s it, and every getter reads the key with a fixed default. The launch,
 * onboarding, getting-started, confirmation and message flags default to true, while the
 * activation, engine and hidden-games flags default to false. The engine and hidden-games values
 * are only read here, and clean() removes just the token, GAP URL and activation keys.
 */
package com.sylemex.shadow.common.data.preferences;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The cloud-PC preferences, kept in the app's default SharedPreferences beside the settings screen's
 * own keys (the game-engine and hidden-games switches are settings).
 */
public class BeyondPreferencesHelper implements PreferencesHelper {
    /**
     * Package-visible key names; the five further down are public.
     */
    static final String SHADOW_TOKEN = "beyond_shadow_token";
    static final String GAP_URL = "beyond_gap_url";
    static final String BEYOND_ACTIVATED = "beyond_activated";
    static final String FIRST_LAUNCH = "beyond_first_launch";
    static final String SHOW_ON_BOARDING = "beyond_show_on_boarding";
    static final String GETTING_STARTED = "beyond_show_getting_started";
    static final String CONFIRM_CLOSE_GAME = "beyond_show_confirmation_close_game";
    static final String MESSAGE_HIDE_GAME = "beyond_show_message_hide_game";
    public static final String ENGINE_ORIGIN = "pref_key_engine_origin";
    public static final String ENGINE_BATTLENET = "pref_key_engine_battlenet";
    public static final String ENGINE_UPLAY = "pref_key_engine_uplay";
    public static final String ENGINE_CUSTOM = "pref_key_engine_custom";
    public static final String SHOW_HIDDEN_GAMES = "pref_key_show_hidden_games";

    /**
     * Injected; the class holds no other state, so every value lives in this store.
     */
    private final SharedPreferences sharedPreferences;

    @Inject
    public BeyondPreferencesHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void setShadowToken(String token) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the value even if the disk write fails later.
        sharedPreferences.edit().putString(SHADOW_TOKEN, token).apply();
    }

    @Override
    public void setGapUrl(String gapUrl) {
        sharedPreferences.edit().putString(GAP_URL, gapUrl).apply();
    }

    @Override
    public boolean getShadowBeyondActivated() {
        return sharedPreferences.getBoolean(BEYOND_ACTIVATED, false);
    }

    @Override
    public boolean isShadowBeyondActivated() {
        // Reads the same stored flag as getShadowBeyondActivated().
        return getShadowBeyondActivated();
    }

    @Override
    public void setShadowBeyondActivated(boolean activated) {
        sharedPreferences.edit().putBoolean(BEYOND_ACTIVATED, activated).apply();
    }

    @Override
    public boolean getShadowFirstLaunch() {
        // True until set false; clean() leaves this key alone, so a stored false survives it.
        return sharedPreferences.getBoolean(FIRST_LAUNCH, true);
    }

    @Override
    public void setShadowFirstLaunch(boolean firstLaunch) {
        sharedPreferences.edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    @Override
    public boolean getShadowShowOnBoarding() {
        return sharedPreferences.getBoolean(SHOW_ON_BOARDING, true);
    }

    @Override
    public void setShadowShowOnBoarding(boolean showOnBoarding) {
        sharedPreferences.edit().putBoolean(SHOW_ON_BOARDING, showOnBoarding).apply();
    }

    @Override
    public boolean getShowGettingStartedFirstLaunch() {
        return sharedPreferences.getBoolean(GETTING_STARTED, true);
    }

    @Override
    public void setShowGettingStartedFirstLaunch(boolean show) {
        sharedPreferences.edit().putBoolean(GETTING_STARTED, show).apply();
    }

    @Override
    public boolean getExperimentalGameEngineOrigin() {
        // No setter here: this key changes only through other writers of the same
        // SharedPreferences.
        return sharedPreferences.getBoolean(ENGINE_ORIGIN, false);
    }

    @Override
    public boolean getExperimentalGameEngineBattlenet() {
        return sharedPreferences.getBoolean(ENGINE_BATTLENET, false);
    }

    @Override
    public boolean getExperimentalGameEngineUplay() {
        return sharedPreferences.getBoolean(ENGINE_UPLAY, false);
    }

    @Override
    public boolean getExperimentalGameEngineCustom() {
        return sharedPreferences.getBoolean(ENGINE_CUSTOM, false);
    }

    @Override
    public boolean getShowHiddenGames() {
        return sharedPreferences.getBoolean(SHOW_HIDDEN_GAMES, false);
    }

    @Override
    public boolean getShowConfirmationCloseGame() {
        // Defaults to true, so the close-game confirmation is asked for until it is turned off.
        return sharedPreferences.getBoolean(CONFIRM_CLOSE_GAME, true);
    }

    @Override
    public void setShowConfirmationCloseGame(boolean show) {
        sharedPreferences.edit().putBoolean(CONFIRM_CLOSE_GAME, show).apply();
    }

    @Override
    public boolean getShowMessageHideGame() {
        return sharedPreferences.getBoolean(MESSAGE_HIDE_GAME, true);
    }

    @Override
    public void setShowMessageHideGame(boolean show) {
        sharedPreferences.edit().putBoolean(MESSAGE_HIDE_GAME, show).apply();
    }

    @Override
    public void clean() {
        // One editor and one apply() cover all three removals. Afterwards
        // getShadowBeyondActivated() falls back to false, while the first-launch, onboarding and
        // message flags keep their stored values.
        sharedPreferences.edit().remove(SHADOW_TOKEN).remove(GAP_URL).remove(BEYOND_ACTIVATED).apply();
    }
}
