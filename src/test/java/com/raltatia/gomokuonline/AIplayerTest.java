/*
 * Robolectric tests of the computer-opponent screen, reached through the real menu button. open
 * and startUntil press start until the wanted side opens. Boards taps and draws stand in for
 * fingers and frames. playAndAwaitAnswer polls the shared static BoardView counters until the
 * computer's black stone lands. The tests cover its centre opening, an adjacent answer, completing
 * or blocking a four, taps and restarts during the search, and the NextMoves ordering flags.
 */
package com.raltatia.gomokuonline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AIplayerTest {
    private AIplayer screen;
    private BoardView board;

    /** Opens the screen from the main menu and starts games until the given side opens. */
    private void open(int opener) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btAi).performClick();
        // Built from the intent that MainActivity actually started, so the menu button's wiring is
        // exercised too.
        screen = Robolectric.buildActivity(AIplayer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        board = screen.findViewById(R.id.aiboardView);
        startUntil(opener);
    }

    private void startUntil(int opener) {
        // Start is pressed at least once and then repeated until BoardView.turn equals the opener,
        // since the opening side can differ between starts.
        do screen.findViewById(R.id.aistartGame).performClick(); while (BoardView.turn != opener);
    }

    /** The player's stone, then the computer's answer: drawn frames start it; waits for its stone. */
    private int[] playAndAwaitAnswer(int row, int column) throws InterruptedException {
        int before = BoardView.blackNumbers;
        Boards.tap(board, row, column);
        Boards.draw(board);
        // Polls up to 200 times at 50 ms, about ten seconds, and stops as soon as blackNumbers
        // changes; the assert then fails if no stone arrived or more than one did.
        for (int i = 0; i < 200 && BoardView.blackNumbers == before; i++) Thread.sleep(50);
        assertEquals(before + 1, BoardView.blackNumbers);
        return BoardView.blackPosition.get(BoardView.blackPosition.size() - 1);
    }

    private static boolean nextTo(int[] a, int[] b) {
        // Chebyshev distance of 1: {4,9} and {5,10} give max(1,1) = 1, while the same cell gives 0
        // and does not count.
        return Math.max(Math.abs(a[0] - b[0]), Math.abs(a[1] - b[1])) == 1;
    }

    @Test
    public void computerOpensOrAnswersThenSearchesUntilItsFiveWins() throws InterruptedException {
        // With the computer opening, the first drawn frame puts its black stone at the centre 7,7.
        open(2);
        Boards.draw(board);
        assertArrayEquals(new int[]{7, 7}, BoardView.blackPosition.get(0));
        assertEquals(2, BoardView.cellValue[7][7]);

        startUntil(1);
        assertTrue(BoardView.blackPosition.isEmpty());
        int[] answer = playAndAwaitAnswer(4, 9);
        assertTrue(nextTo(answer, new int[]{4, 9}));

        // A tap far from the first pair; the search must answer on an empty cell, never on one of
        // the two white stones.
        int[] searched = playAndAwaitAnswer(10, 10);
        assertEquals(2, BoardView.cellValue[searched[0]][searched[1]]);
        assertEquals(2, BoardView.whitePosition.size());
        for (int[] white : BoardView.whitePosition) assertFalse(Arrays.equals(white, searched));

        // The player's stones at row 0, columns 0, 2, 4 and 6, are spread out, leaving the
        // computer up to four more moves to build its five.
        for (int i = 0; i < 4 && BoardView.winner == 0; i++) playAndAwaitAnswer(0, 2 * i);
        assertEquals(2, BoardView.winner);
        assertTrue(Boards.draw(board).contains("Black Side Wins!"));
        // A restart must clear both the winner and gameOver.
        screen.findViewById(R.id.aistartGame).performClick();
        assertEquals(0, BoardView.winner);
        assertFalse(BoardView.gameOver);
    }

    /** A game the computer opened, with these extra stones, as {row, column, color}. */
    private void position(int[]... stones) {
        open(2);
        Boards.draw(board);
        // Boards.put writes straight into the shared state without a tap, so no turn passes and no
        // search runs until the next tap.
        for (int[] stone : stones) Boards.put(stone[0], stone[1], stone[2]);
    }

    @Test
    public void computerCompletesItsFourAndBlocksThePlayersFour() throws InterruptedException {
        // Black has 7,7 (the opening) through 7,10, a four open at 7,6 and 7,11; the player's tap
        // at 12,2 is irrelevant, so the computer must make five.
        position(new int[]{7, 8, 2}, new int[]{7, 9, 2}, new int[]{7, 10, 2},
                new int[]{6, 7, 1}, new int[]{6, 8, 1}, new int[]{8, 9, 1});
        int[] five = playAndAwaitAnswer(12, 2);
        assertTrue(Arrays.equals(five, new int[]{7, 6}) || Arrays.equals(five, new int[]{7, 11}));
        assertEquals(2, BoardView.winner);

        // White 3,2 to 3,4 is capped by black at 3,1; the tap at 3,5 makes four with only 3,6
        // open, so the computer must block there.
        position(new int[]{3, 2, 1}, new int[]{3, 3, 1}, new int[]{3, 4, 1}, new int[]{3, 1, 2});
        assertArrayEquals(new int[]{3, 6}, playAndAwaitAnswer(3, 5));
    }

    /** A busy board, so the search outlasts the frame that starts it; no five anywhere. */
    private void busyPosition() {
        // Rows step by 2, so the row adds nothing to the parity: every filled row reads
        // 1,1,2,2,1,1,… and the blank rows in between break every vertical and diagonal line.
        for (int row = 0; row < 10; row += 2)
            for (int column = 0; column < 15; column++) Boards.put(row, column, 1 + (column / 2 + row) % 2);
    }

    /** During the search a tap is dropped or waits for the computer's stone; a restart leaves none of it. */
    @Test
    public void aTapOrARestartDuringTheSearchWaitsForTheComputersStone() throws InterruptedException {
        position();
        busyPosition();
        int white = BoardView.whiteNumbers, black = BoardView.blackNumbers;
        Boards.tap(board, 11, 11);
        Boards.draw(board);
        // This second tap arrives while the search started by the frame above is still running.
        Boards.tap(board, 13, 13);
        assertTrue(BoardView.whiteNumbers == white + 1 || BoardView.blackNumbers == black + 1);

        startUntil(2);
        Boards.draw(board);
        busyPosition();
        Boards.tap(board, 11, 11);
        Boards.draw(board);
        // A restart during the search; after the wait, an empty blackPosition shows that the
        // search result did not land on the fresh board.
        screen.findViewById(R.id.aistartGame).performClick();
        Thread.sleep(2000);
        assertTrue(BoardView.blackPosition.isEmpty());
    }

    @Test
    public void nextMovesSortHighestFirstUnderSort2AndLowestFirstUnderSort1() {
        List<NextMoves> moves = new ArrayList<>();
        // With scores 5, -20 and 300, sort2 orders them 300, 5, -20, and sort1 reverses this to
        // -20, 5, 300.
        for (int score : new int[]{5, -20, 300}) moves.add(new NextMoves(score, 0, 0));
        BoardView.sort2 = true;
        BoardView.sort1 = false;
        Collections.sort(moves);
        assertEquals(300, moves.get(0).getScore());
        assertEquals(-20, moves.get(2).getScore());
        BoardView.sort2 = false;
        BoardView.sort1 = true;
        Collections.sort(moves);
        assertEquals(-20, moves.get(0).getScore());
        assertEquals(300, moves.get(2).getScore());
    }
}
