/*
 * Sets up the main menu, giving each button a listener. A listener either opens a game screen,
 * opens the app's store listing, or switches the menu labels between English and Chinese. The
 * static flags below record the last game type chosen and the language chosen, and the listeners
 * update them.
 */
package com.raltatia.gomokuonline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class MainActivity extends AppCompatActivity {
    /**
     * Static language choice, true for English; only the two language listeners below change it.
     */
    public static boolean engMode = true;
    /**
     * Static game-type flag. The online button sets it to true, and the two-player and AI buttons
     * set it to false before starting their screens.
     */
    public static boolean onlinemode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Button playOnline = findViewById(R.id.gonline);
        final Button twoPlayer = findViewById(R.id.btTwoplayer);
        final Button aiPlay = findViewById(R.id.btAi);
        final Button rule = findViewById(R.id.btRule);
        final  RadioButton lanchn = findViewById(R.id.Lan_chn);
        final RadioButton laneng = findViewById(R.id.Lan_eng);



        final Button rateme = findViewById(R.id.rate);
        // The market URI is tried first. If no app can handle it, the start call throws and
        // control moves to the web fallback. If that also fails, the tap does nothing.
        rateme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appName = "com.raltatia.gomokuonline";
                Intent intent= new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="+appName));
                try {
                    startActivity(intent);
                }catch (Exception e)
                {
                    // no store app installed, open the store page in a browser instead
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+appName));
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });


        playOnline.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onlinemode = true;
                Intent onlineIntent = new Intent(MainActivity.this,ActivityOnline.class);
                startActivity(onlineIntent);
            }
        });

        twoPlayer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onlinemode=false;
                Intent twoPlayerIntent = new Intent(MainActivity.this,TwoPlayer.class);
                startActivity(twoPlayerIntent);
            }
        });
        aiPlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onlinemode=false;
                Intent aiPlayIntent = new Intent(MainActivity.this,AIplayer.class);
                startActivity(aiPlayIntent);
            }
        });
        // The two language buttons uncheck each other in their own listeners. Each one rewrites
        // the same five button labels so that the menu always shows a single language.
        lanchn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                engMode = false;
                playOnline.setText("聯網對弈");
                twoPlayer.setText("雙人對弈");
                aiPlay.setText("人機練習");
                rule.setText("下棋規則");
                laneng.setChecked(false);
                rateme.setText("評價我吧");
            }
        });

        laneng.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                engMode = true;
                lanchn.setChecked(false);
                playOnline.setText("Play Online");
                twoPlayer.setText("Two Players");
                aiPlay.setText("Play With AI");
                rule.setText("Chess Rules");
                rateme.setText("Rate the App");
            }
        });

    }



}
