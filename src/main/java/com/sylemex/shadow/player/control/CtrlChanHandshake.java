/*
 * Callback through which the native side reports the negotiated handshake flags, including mic, to
 * its listener.
 */
package com.sylemex.shadow.player.control;

import android.support.annotation.Keep;

public interface CtrlChanHandshake {
    @Keep
    void onCtrlChanHandshake(boolean tcp_video, boolean tcp_audio,
                             boolean tcp_input, boolean tcp_cursor, boolean supervision, boolean opus,
                             boolean hevc, boolean pixel, boolean mic);
}
