/*
 * Sets up the screen for playing against the computer. It finds the board view in the layout,
 * switches it into AI mode and clears it, and the start button clears the same board again to
 * begin a new game.
 */
package com.raltatia.gomokuonline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class AIplayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aiplayer);
        final BoardView aiBoard = findViewById(R.id.aiboardView);
        aiBoard.AImode();
        aiBoard.ResetBoard();
        Button aiStart = findViewById(R.id.aistartGame);
        aiStart.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                aiBoard.ResetBoard();
            }
        });
    }

}
