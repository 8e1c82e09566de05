/*
 * Hosts a local two-player game on one BoardView: it switches the board to two-player mode and
 * clears it on open, then clears it again whenever the start button is pressed.
 */
package com.raltatia.gomokuonline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class TwoPlayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_player);
        final BoardView twoBoard = findViewById(R.id.twoboardView);
        twoBoard.TwoPlayer();
        twoBoard.ResetBoard();
        Button twoStart = findViewById(R.id.twostartGame);
        twoStart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                twoBoard.ResetBoard();
            }
        });
    }

}
