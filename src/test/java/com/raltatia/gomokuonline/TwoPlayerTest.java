/*
 * Tests two-player play through real taps on the shared BoardView; open reaches the screen from
 * the menu and restarts until white moves first. One test walks through alternating stones,
 * ignored taps on a taken or off-grid cell, a win, a frozen board afterwards and a restart. The
 * others lay stones with Boards.put and tap only the last one, so win detection runs around that
 * stone. They cover all four directions, edges, corners, a five completed in its middle, gaps, a
 * plain four and a six-stone overline.
 */
package com.raltatia.gomokuonline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerTest {
    private BoardView board;

    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btTwoplayer).performClick();
        TwoPlayer screen = Robolectric.buildActivity(TwoPlayer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        board = screen.findViewById(R.id.twoboardView);
        // Each test plays white, so white must open.
        while (BoardView.turn != 1) screen.findViewById(R.id.twostartGame).performClick();
    }

    @Test
    public void playersAlternateUntilFiveInARowEndsTheGame() {
        open();
        Boards.tap(board, 7, 7);
        assertEquals(1, BoardView.cellValue[7][7]);
        Boards.tap(board, 7, 7);   // taken
        Boards.tap(board, 20, 20); // off the grid
        // Neither rejected tap changed a count, and it is still black's turn.
        assertEquals(1, BoardView.whiteNumbers);
        assertEquals(0, BoardView.blackNumbers);
        for (int i = 0; i < 4; i++) {
            // Black fills row 0, columns 0 to 3, while white goes down column 7 at rows 3 to 6;
            // with 7,7 this makes rows 3 to 7, five on the fourth round.
            Boards.tap(board, 0, i);
            assertEquals(2, BoardView.cellValue[0][i]);
            Boards.tap(board, 3 + i, 7);
            assertEquals(1, BoardView.cellValue[3 + i][7]);
        }
        assertEquals(1, BoardView.winner);
        assertTrue(Boards.draw(board).contains("White Side Wins!"));
        // After the win, a tap places nothing.
        Boards.tap(board, 0, 4);
        assertEquals(0, BoardView.cellValue[0][4]);

        board.getRootView().findViewById(R.id.twostartGame).performClick();
        assertEquals(0, BoardView.winner);
        assertEquals(0, BoardView.cellValue[7][7]);
        assertTrue(BoardView.whitePosition.isEmpty() && BoardView.blackPosition.isEmpty());
    }

    /** Lays white stones at the cells given as {row, column}, the last one tapped; returns the winner. */
    private int playWhite(int[]... cells) {
        open();
        // put skips the turn change and the win check; only the final tap runs them.
        for (int i = 0; i < cells.length - 1; i++) Boards.put(cells[i][0], cells[i][1], 1);
        Boards.tap(board, cells[cells.length - 1][0], cells[cells.length - 1][1]);
        return BoardView.winner;
    }

    private static int[][] line(int row, int column, int dRow, int dColumn, int length) {
        int[][] cells = new int[length][];
        // For example, line(14, 0, -1, 1, 5) gives 14,0 13,1 12,2 11,3 10,4, a diagonal rising
        // from the bottom-left corner.
        for (int i = 0; i < length; i++) cells[i] = new int[]{row + i * dRow, column + i * dColumn};
        return cells;
    }

    @Test
    public void fiveInEveryDirectionWinsAlsoAtEdgesAndCorners() {
        assertEquals(1, playWhite(line(7, 3, 0, 1, 5)));
        assertEquals(1, playWhite(line(3, 7, 1, 0, 5)));
        assertEquals(1, playWhite(line(3, 3, 1, 1, 5)));
        assertEquals(1, playWhite(line(3, 11, 1, -1, 5)));
        assertEquals(1, playWhite(line(14, 10, 0, 1, 5)));
        assertEquals(1, playWhite(line(0, 14, 1, 0, 5)));
        assertEquals(1, playWhite(line(10, 10, 1, 1, 5)));
        assertEquals(1, playWhite(line(14, 0, -1, 1, 5)));
        // 0,4 down to 4,0 touches both the top and the left edge.
        assertEquals(1, playWhite(line(0, 4, 1, -1, 5)));
        // the stone that completes the five lies in its middle
        assertEquals(1, playWhite(new int[]{5, 5}, new int[]{6, 6}, new int[]{8, 8}, new int[]{9, 9}, new int[]{7, 7}));
    }

    @Test
    public void fourOrAGappedFiveDoesNotWinButAnOverlineDoes() {
        assertEquals(0, playWhite(line(7, 3, 0, 1, 4)));
        // 14,11 to 14,14 is a four that ends at the corner.
        assertEquals(0, playWhite(line(14, 11, 0, 1, 4)));
        // 7,5 is missing, so the longest run is 7,6 to 7,8, three stones.
        assertEquals(0, playWhite(new int[]{7, 3}, new int[]{7, 4}, new int[]{7, 6}, new int[]{7, 7}, new int[]{7, 8}));
        // 5,5 is missing, so the runs are 2,2 to 4,4 and 6,6 to 7,7.
        assertEquals(0, playWhite(new int[]{2, 2}, new int[]{3, 3}, new int[]{4, 4}, new int[]{6, 6}, new int[]{7, 7}));
        // Rows 2 to 7 in column 5 form six in a row, which still counts as a win.
        assertEquals(1, playWhite(line(2, 5, 1, 0, 6)));
    }
}
