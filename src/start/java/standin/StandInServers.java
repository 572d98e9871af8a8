package standin;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.gap.GapStandIn;

/**
 * Starts the stand-in servers the app reaches (see README, "Stand-ins"), each call with a fresh
 * state. The stand-in core serves its own folder when the app starts it.
 */
public final class StandInServers {
    private StandInServers() {
    }

    public static void start() {
        try {
            GapStandIn.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
