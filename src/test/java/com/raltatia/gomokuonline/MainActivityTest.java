/*
 * Tests the main menu. The two language radio buttons switch every menu label and the engMode flag
 * between Chinese and English. Each game button starts its own screen and sets or clears
 * onlinemode. The rate button opens the store's market link, or the store web page when no app
 * takes that link.
 */
package com.raltatia.gomokuonline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.RadioButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a freshly set-up menu.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void assertLabels(String... labels) {
        // Labels are compared in this order: online, two players, AI, rules, rate.
        int[] buttons = {R.id.gonline, R.id.btTwoplayer, R.id.btAi, R.id.btRule, R.id.rate};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], ((Button) main.findViewById(buttons[i])).getText().toString());
        }
    }

    @Test
    public void languageButtonsSwitchEveryLabel() {
        RadioButton chinese = main.findViewById(R.id.Lan_chn);
        RadioButton english = main.findViewById(R.id.Lan_eng);
        assertTrue(english.isChecked());
        chinese.performClick();
        assertFalse(MainActivity.engMode);
        // Clicking Chinese unchecks English, and clicking English later unchecks Chinese.
        assertFalse(english.isChecked());
        assertLabels("聯網對弈", "雙人對弈", "人機練習", "下棋規則", "評價我吧");
        english.performClick();
        assertTrue(MainActivity.engMode);
        assertFalse(chinese.isChecked());
        assertLabels("Play Online", "Two Players", "Play With AI", "Chess Rules", "Rate the App");
    }

    @Test
    public void gameButtonsStartTheirScreensAndSetOnlineMode() {
        main.findViewById(R.id.gonline).performClick();
        assertTrue(MainActivity.onlinemode);
        assertEquals(ActivityOnline.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btTwoplayer).performClick();
        assertFalse(MainActivity.onlinemode);
        assertEquals(TwoPlayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Set by hand so that the AI button is seen clearing the flag, not just leaving it false.
        MainActivity.onlinemode = true;
        main.findViewById(R.id.btAi).performClick();
        assertFalse(MainActivity.onlinemode);
        assertEquals(AIplayer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        main.findViewById(R.id.rate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.raltatia.gomokuonline", market.getDataString());

        // No app takes market:// links, only a browser the https page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A fake browser registered only for the exact https page intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        String page = "https://play.google.com/store/apps/details?id=com.raltatia.gomokuonline";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        main.findViewById(R.id.rate).performClick();
        // The second click ends on the page URL, so the screen falls back once the market intent
        // cannot start.
        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }
}
