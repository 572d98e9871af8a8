/*
 * Stand-in for the AudioEngine natives of library "ShadowFramework" (Robolectric shadow; see
 * Stream): decoder, player, channel and engine handles; a started engine reports its player ready.
 * Nothing is played.
 */
package standin.stream;

import com.sylemex.shadow.player.audio.AudioEngine;
import com.sylemex.shadow.player.audio.AudioEngine.AudioListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioEngine.class)
public class ShadowAudioEngine {
    @Implementation
    protected static long CreateChannel(String ip, int port, long decoderPtr, long playerPtr, boolean manual, AudioListener listener) {
        return Stream.create("Audio channel", ip, port, listener, decoderPtr, playerPtr);
    }

    @Implementation
    protected static long CreateAudioPlayer() {
        return Stream.create("Audio player");
    }

    @Implementation
    protected static long CreateOpusAudioDecoder() {
        return Stream.create("Opus decoder");
    }

    @Implementation
    protected static long CreatePassthroughAudioDecoder() {
        return Stream.create("Passthrough decoder");
    }

    @Implementation
    protected static long CreateEngine(long aChannel) {
        return Stream.create("Audio", aChannel);
    }

    @Implementation
    protected static void Start(long engine) {
        Stream.run(engine, true);
        AudioListener listener = (AudioListener) Stream.channel(engine).listener;
        Stream.reply(engine, listener::onAudioPlayerReady);
    }

    @Implementation
    protected static void Stop(long engine) {
        Stream.run(engine, false);
    }

    @Implementation
    protected static void DestroyEngine(long engine) {
        Stream.destroy(engine);
    }

    @Implementation
    protected static void DestroyDecoder(long decoder) {
        Stream.destroy(decoder);
    }

    @Implementation
    protected static void DestroyPlayer(long player) {
        Stream.destroy(player);
    }

    @Implementation
    protected static void DestroyChannel(long channel) {
        Stream.destroy(channel);
    }
}
