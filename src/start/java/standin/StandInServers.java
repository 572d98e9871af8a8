package standin;

import standin.games.GamesStandIn;
import standin.gap.GapStandIn;
import standin.report.ReportServer;

/**
 * Starts the stand-in servers the app reaches (see README, "Stand-ins"), each call with a fresh
 * state. The stand-in core serves its own folder when the app starts it.
 */
public final class StandInServers {
    private StandInServers() {
    }

    public static void start() throws Exception {
        GapStandIn.start();
        // the game functions, https://shadow-standin.firebaseapp.com (the Firebase stand-in's project)
        GamesStandIn.start();
        // the diagnostic report endpoint, https://reports.example
        ReportServer.start();
    }
}
