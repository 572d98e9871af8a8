/*
 * Declares the cloud-PC preference accessors that BeyondPreferencesHelper backs with
 * SharedPreferences. The token and GAP URL have only setters, the four engine flags and
 * hidden-games only getters, and the two activation getters read one flag there.
 */
package com.sylemex.shadow.common.data.preferences;

/**
 * The cloud-PC app's own preferences.
 */
public interface PreferencesHelper {
    void setShadowToken(String token);

    void setGapUrl(String gapUrl);

    boolean getShadowBeyondActivated();

    /**
     * Returns the same value as getShadowBeyondActivated() in BeyondPreferencesHelper.
     */
    boolean isShadowBeyondActivated();

    void setShadowBeyondActivated(boolean activated);

    boolean getShadowFirstLaunch();

    void setShadowFirstLaunch(boolean firstLaunch);

    boolean getShadowShowOnBoarding();

    void setShadowShowOnBoarding(boolean showOnBoarding);

    boolean getShowGettingStartedFirstLaunch();

    void setShowGettingStartedFirstLaunch(boolean show);

    boolean getExperimentalGameEngineOrigin();

    boolean getExperimentalGameEngineBattlenet();

    boolean getExperimentalGameEngineUplay();

    boolean getExperimentalGameEngineCustom();

    boolean getShowHiddenGames();

    boolean getShowConfirmationCloseGame();

    void setShowConfirmationCloseGame(boolean show);

    boolean getShowMessageHideGame();

    void setShowMessageHideGame(boolean show);

    /**
     * Forgets everything stored here, as on sign-out.
     */
    void clean();
}
