/*
 * Tests the online screen against the in-process GameService. startMatch opens the screen from the
 * menu and presses start, so the screen's player creates a waiting match. It then signs in a
 * second player, whose listener stores each turn sent to it in received, and that player joins.
 * blackTurn builds the JSON the second player's device would send. The tests trace alternating
 * turns to a white win, the counting, saving and unlocking after a finished match, and the
 * persistence of the match count.
 */
package com.raltatia.gomokuonline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import gameservice.GameService;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityOnlineTest {
    private ActivityOnline screen;
    private BoardView board;
    private byte[] received;

    /** Opens the screen from the main menu; the local player starts a match, a second one joins. */
    private GameService.Match startMatch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gonline).performClick();
        screen = Robolectric.buildActivity(ActivityOnline.class, shadowOf(main).getNextStartedActivity()).setup().get();
        board = screen.findViewById(R.id.onlineboardView);
        screen.findViewById(R.id.onlinestartGame).performClick();
        // This lambda is the second player's listener, so every turn the screen sends lands in
        // received.
        String second = GameService.signIn(data -> received = data);
        // Joins the match the screen opened because its creator is a different player, which
        // leaves the screen playing white (1).
        return GameService.startMatch(second);
    }

    /** The second player's black stone, as the other device's GomokuOnlineTurn writes it. */
    private static byte[] blackTurn(String player, int stones, int row, int column, int winner) {
        // The same coordinates fill bpieces, recentpiece and cellvalue; stones sets both counts,
        // so stones 1 means one white and one black after the first exchange.
        String data = "{\"boarddata\":{\"whiteNumbers\":" + stones + ",\"blackNumbers\":" + stones
                + ",\"turnCounter\":1,\"winner\":" + winner + ",\"piececolor\":\"black\",\"joinplayername\":\"" + player + "\","
                + "\"bpieces\":{\"brow\":" + row + ",\"bcolumn\":" + column + "},"
                + "\"recentpiece\":{\"rrow\":" + row + ",\"rcolumn\":" + column + "},"
                + "\"cellvalue\":{\"valuerow\":" + row + ",\"valuecolumn\":" + column + ",\"cellvalueij\":2}}}";
        return data.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void turnsPassBetweenThePlayersUntilWhiteWins() throws Exception {
        GameService.Match match = startMatch();
        assertNotEquals(match.creator, match.joiner);
        Boards.tap(board, 7, 7);
        JSONObject sent = new JSONObject(new String(received, StandardCharsets.UTF_8)).getJSONObject("boarddata");
        assertEquals(7, sent.getJSONObject("wpieces").getInt("wrow"));
        assertEquals(1, sent.getJSONObject("cellvalue").getInt("cellvalueij"));
        assertFalse(ActivityOnline.nextMove);
        // It is now black's turn, so this second tap is ignored and the cell stays empty.
        Boards.tap(board, 8, 8);
        assertEquals(0, BoardView.cellValue[8][8]);

        for (int i = 0; i < 4; i++) {
            // Black plays 0,0 to 0,3 in turn, and white answers down column 7 at rows 8 to 11;
            // with 7,7 this makes rows 7 to 11, five on the fourth round.
            GameService.takeTurn(match, match.joiner, blackTurn(match.joiner, i + 1, 0, i, 0));
            assertArrayEquals(new int[]{0, i}, BoardView.blackPosition.get(i));
            assertEquals(2, BoardView.cellValue[0][i]);
            assertEquals(match.joiner, ((TextView) screen.findViewById(R.id.opponentName)).getText().toString());
            Boards.tap(board, 8 + i, 7);
            assertEquals(1, BoardView.cellValue[8 + i][7]);
        }
        assertEquals(1, BoardView.winner);
        // The winning stone was still sent, carrying winner 1.
        assertEquals(1, new JSONObject(new String(received, StandardCharsets.UTF_8)).getJSONObject("boarddata").getInt("winner"));
        assertTrue(match.finished);
    }

    @Test
    public void aFinishedMatchIsCountedSavedAndLoadedAndUnlocksRookie() {
        // Reset so that this match alone brings the count to 1.
        AchievementsStatus.matchAttened = 0;
        GameService.Match match = startMatch();
        Boards.tap(board, 7, 7);
        // A received turn with winner 2 finishes the match on the screen's side through onTurn.
        GameService.takeTurn(match, match.joiner, blackTurn(match.joiner, 1, 0, 0, 2));
        assertTrue(match.finished);
        assertEquals(1, AchievementsStatus.matchAttened);
        assertTrue(GameService.unlocked.contains(match.creator + ": Rookie"));
        assertFalse(AchievementsStatus.achievenmet_Rookie);

        AchievementsStatus.matchAttened = 0;
        // A fresh screen loads the saved count in onCreate, so the value comes back from storage.
        Robolectric.buildActivity(ActivityOnline.class).setup();
        assertEquals(1, AchievementsStatus.matchAttened);
    }

    @Test
    public void theMatchCountSurvivesAboveOneByteAndStaysWithoutAFile() {
        AchievementsStatus status = new AchievementsStatus();
        AchievementsStatus.matchAttened = 7;
        // With nothing saved yet, loading leaves the in-memory count at 7.
        status.loadStatus(RuntimeEnvironment.getApplication());
        assertEquals(7, AchievementsStatus.matchAttened);
        // 300 is above 255, so a count truncated to one byte on save or load would fail here.
        AchievementsStatus.matchAttened = 300;
        status.saveStatus(RuntimeEnvironment.getApplication());
        AchievementsStatus.matchAttened = 0;
        status.loadStatus(RuntimeEnvironment.getApplication());
        assertEquals(300, AchievementsStatus.matchAttened);
    }
}
