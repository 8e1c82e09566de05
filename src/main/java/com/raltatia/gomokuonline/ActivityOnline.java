/*
 * Runs a two-player online gomoku game on a BoardView backed by the in-process GameService. The
 * start button signs the player in once, opens or joins a match, and sets the local colour from
 * whether this player created the match. Touches reach the board only on the local colour's turn.
 * When BoardView raises nextMove, the position is serialised by GomokuOnlineTurn and sent with
 * takeTurn. The other side's turns come back through onTurn, which restores and redraws the shared
 * static board. A win on either path finishes the match, counts it, saves the count and reports
 * milestone achievements.
 */
package com.raltatia.gomokuonline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gameservice.GameService;

public class ActivityOnline extends AppCompatActivity implements GameService.TurnListener {
    /**
     * BoardView sets nextMove after each local stone; it is cleared here when the turn is sent.
     * jionPlayerName, the name of the player who joined the match, travels in the turn data.
     */
    public static boolean nextMove = false;
    public static String jionPlayerName;
    /**
     * Only loadStatus, saveStatus and isEmpty go through this instance; the count and the
     * achievement flags are static fields of AchievementsStatus.
     */
    private final AchievementsStatus status = new AchievementsStatus();
    private BoardView onlineBoard;
    private TextView opponent;
    private String player;
    /**
     * Set only by the start button; showOpponent dereferences it, so it must not run before a
     * match exists.
     */
    private GameService.Match match;
    // 1 (white) for the player who started the match, 2 (black) for the one who joined, 0 before.
    private int myColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        onlineBoard = findViewById(R.id.onlineboardView);
        opponent = findViewById(R.id.opponentName);
        onlineBoard.ResetBoard();
        status.loadStatus(this);
        onlineBoard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the other player is to move, the board takes no stone.
                if (BoardView.turn != myColor) return true;
                // BoardView places the stone and sets nextMove only when one lands, so a tap on a
                // taken cell sends nothing.
                onlineBoard.onTouchEvent(event);
                if (nextMove) {
                    // Cleared before sending so that later touches send again only after they
                    // place a new stone.
                    nextMove = false;
                    // persist reads the shared board after the new stone; takeTurn stores the
                    // bytes as match.data and hands them to the opponent's listener once someone
                    // has joined.
                    GameService.takeTurn(match, player, new GomokuOnlineTurn().persist());
                    // Checked after sending, so the opponent still receives the winning stone.
                    if (BoardView.winner != 0) matchFinished();
                }
                return true;
            }
        });
        Button onlineStart = findViewById(R.id.onlinestartGame);
        onlineStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    // signIn registers this activity as the turn listener; achievements loaded
                    // from a file are reported now, because unlocking needs a player name.
                    player = GameService.signIn(ActivityOnline.this);
                    unlockAchievements();
                }
                onlineBoard.ResetBoard();
                // The first press opens a waiting match with this player as creator, giving
                // myColor 1; a different player calling startMatch then joins it and gets 2.
                match = GameService.startMatch(player);
                myColor = player.equals(match.creator) ? 1 : 2;
                // The joiner stores its own name, which then travels in the turn data; the creator
                // starts with null and shows the waiting text until the name is set.
                jionPlayerName = myColor == 2 ? player : null;
                showOpponent();
                // A joiner may find the creator's latest turn already stored in the match;
                // replaying it through onTurn puts that stone on this board.
                if (match.data != null) onTurn(match.data);
            }
        });
    }

    @Override
    public void onTurn(byte[] data) {
        // unpersist writes the received stone into BoardView's static fields, and updateBoard then
        // redraws them.
        GomokuOnlineTurn.unpersist(data);
        onlineBoard.updateBoard();
        showOpponent();
        if (BoardView.winner != 0) matchFinished();
    }

    private void showOpponent() {
        // The creator is shown the joiner's name and the joiner is shown the creator's name.
        String other = myColor == 2 ? match.creator : jionPlayerName;
        opponent.setText(other != null ? other : "Waiting for a player");
    }

    private void matchFinished() {
        GameService.finishMatch(match);
        // Each milestone is hit only on an exact count: for example, the 10th finished match sets
        // Senior, and the 11th sets nothing.
        int played = ++AchievementsStatus.matchAttened;
        if (played == 1) AchievementsStatus.achievenmet_Rookie = true;
        if (played == 10) AchievementsStatus.achievenmet_Senior = true;
        if (played == 20) AchievementsStatus.achievenmet_Bachelor = true;
        if (played == 50) AchievementsStatus.achievenmet_Master = true;
        if (played == 100) AchievementsStatus.achievenmet_Phd = true;
        status.saveStatus(this);
        unlockAchievements();
    }

    /** Unlocks each earned achievement on the service and clears its flag; needs a signed-in player. */
    private void unlockAchievements() {
        if (status.isEmpty()) return;
        // Each flag is replaced by unlock's result, which is always false, so an earned
        // achievement is reported once and then cleared.
        AchievementsStatus.achievenmet_Rookie = unlock(AchievementsStatus.achievenmet_Rookie, "Rookie");
        AchievementsStatus.achievenmet_Senior = unlock(AchievementsStatus.achievenmet_Senior, "Senior");
        AchievementsStatus.achievenmet_Bachelor = unlock(AchievementsStatus.achievenmet_Bachelor, "Bachelor");
        AchievementsStatus.achievenmet_Master = unlock(AchievementsStatus.achievenmet_Master, "Master");
        AchievementsStatus.achievenmet_Phd = unlock(AchievementsStatus.achievenmet_Phd, "Phd");
    }

    /**
     * Returns false whether or not the achievement was earned; the caller stores this back into
     * the flag.
     */
    private boolean unlock(boolean earned, String achievement) {
        if (earned) GameService.unlockAchievement(player, achievement);
        return false;
    }
}
