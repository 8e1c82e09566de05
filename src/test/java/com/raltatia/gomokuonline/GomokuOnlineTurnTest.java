/*
 * Tests turn serialisation on its own, using the shared static BoardView state that clearBoard
 * resets before each test and once in the middle of one. persist must send only the side that last
 * moved, chosen from turn, together with its cell value. unpersist must restore that stone, the
 * counts and the turn. Out-of-range coordinates and a null payload must leave every cell
 * unchanged.
 */
package com.raltatia.gomokuonline;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GomokuOnlineTurnTest {
    @Before
    public void clearBoard() {
        BoardView.whitePosition.clear();
        BoardView.blackPosition.clear();
        BoardView.cellValue = new int[15][15];
        BoardView.whiteNumbers = 0;
        BoardView.blackNumbers = 0;
        BoardView.winner = 0;
        BoardView.turn = 1;
    }

    private static JSONObject boardData(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONObject("boarddata");
    }

    @Test
    public void persistSendsTheLastStoneOfTheSideThatMovedAndUnpersistRestoresIt() throws Exception {
        Boards.put(7, 7, 1);
        // Turn 2 means white has just moved, so persist sends white's last stone.
        BoardView.turn = 2;
        BoardView.recentPosition = new int[]{7, 7};
        byte[] white = new GomokuOnlineTurn().persist();
        JSONObject sent = boardData(white);
        assertEquals(7, sent.getJSONObject("wpieces").getInt("wcolumn"));
        assertFalse(sent.has("bpieces"));
        assertEquals(1, sent.getJSONObject("cellvalue").getInt("cellvalueij"));

        Boards.put(6, 8, 2);
        // With the turn back at 1, black's last stone, 6,8, is sent instead.
        BoardView.turn = 1;
        sent = boardData(new GomokuOnlineTurn().persist());
        assertEquals(8, sent.getJSONObject("bpieces").getInt("bcolumn"));
        assertFalse(sent.has("wpieces"));
        assertEquals(2, sent.getJSONObject("cellvalue").getInt("cellvalueij"));

        // The saved white payload is replayed onto an empty board.
        clearBoard();
        GomokuOnlineTurn.unpersist(white);
        assertArrayEquals(new int[]{7, 7}, BoardView.whitePosition.get(0));
        assertEquals(1, BoardView.cellValue[7][7]);
        assertEquals(1, BoardView.whiteNumbers);
        assertEquals(0, BoardView.blackNumbers);
        // The restored turn passes to black.
        assertEquals(2, BoardView.turn);
    }

    @Test
    public void stonesOffTheBoardAndNullPayloadsChangeNoCell() {
        // wrow 15 is one past the last row of the 15×15 board, and valuerow -1 is before the
        // first.
        String data = "{\"boarddata\":{\"turnCounter\":2,\"wpieces\":{\"wrow\":15,\"wcolumn\":3},"
                + "\"cellvalue\":{\"valuerow\":-1,\"valuecolumn\":3,\"cellvalueij\":1}}}";
        GomokuOnlineTurn.unpersist(data.getBytes(StandardCharsets.UTF_8));
        assertTrue(BoardView.whitePosition.isEmpty());
        // turnCounter is still applied even though the stone is rejected.
        assertEquals(2, BoardView.turn);

        // A null payload yields a non-null result and changes neither the turn nor the stones.
        assertNotNull(GomokuOnlineTurn.unpersist(null));
        assertEquals(2, BoardView.turn);
        assertTrue(BoardView.whitePosition.isEmpty());
    }
}
