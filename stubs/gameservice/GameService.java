// Stand-in for the online game service (sign-in, turn-based matches between two players,
// achievements), which cannot be had here. It runs in the app's own process: the second player
// of a match is whoever else calls it, a test or a run by hand.
package gameservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameService {
    public interface TurnListener {
        void onTurn(byte[] data);
    }

    public static class Match {
        public final String creator;
        public String joiner;
        /** The latest turn's data. */
        public byte[] data;
        public boolean finished;

        Match(String creator) {
            this.creator = creator;
        }
    }

    /** Each unlocked achievement, as "player: achievement". */
    public static final List<String> unlocked = new ArrayList<>();
    private static final Map<String, TurnListener> listeners = new HashMap<>();
    private static Match waiting;

    /** Signs a new player in; the other player's turns reach the listener. Returns the name. */
    public static String signIn(TurnListener listener) {
        String player = "Player " + (listeners.size() + 1);
        listeners.put(player, listener);
        return player;
    }

    /** Joins the match that another player waits in, or opens one that waits for a second player. */
    public static Match startMatch(String player) {
        if (waiting != null && !waiting.creator.equals(player)) {
            Match match = waiting;
            waiting = null;
            match.joiner = player;
            return match;
        }
        waiting = new Match(player);
        return waiting;
    }

    /** Keeps the turn's data as the match's latest and hands it to the other player once joined. */
    public static void takeTurn(Match match, String player, byte[] data) {
        match.data = data;
        String other = player.equals(match.creator) ? match.joiner : match.creator;
        if (other != null) {
            listeners.get(other).onTurn(data);
        }
    }

    public static void finishMatch(Match match) {
        match.finished = true;
    }

    public static void unlockAchievement(String player, String achievement) {
        unlocked.add(player + ": " + achievement);
    }
}
