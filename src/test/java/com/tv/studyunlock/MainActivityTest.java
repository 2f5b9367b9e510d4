/*
 * Launches the activity that the manifest resolves for both the phone and the TV launcher, then
 * drives it through its views. The first question is arithmetic, a wrong press must disable only
 * that button, and the right press must move on to a word question shown as an emoji.
 */
package com.tv.studyunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityInfo launcher(String category) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
        return app.getPackageManager().resolveActivity(main, 0).activityInfo;
    }

    @Test public void launcherStartAsksQuestionsInTurn() throws Exception {
        ActivityInfo info = launcher(Intent.CATEGORY_LAUNCHER);
        // The same activity must answer both LAUNCHER and LEANBACK_LAUNCHER.
        assertEquals(info.name, launcher(Intent.CATEGORY_LEANBACK_LAUNCHER).name);
        Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        // The LinearLayout is the first child of the content frame, and its children are the
        // prompt, the hint and four buttons, in that order.
        LinearLayout root = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getBackground() instanceof CapybaraDrawable);
        TextView prompt = (TextView) root.getChildAt(0), hint = (TextView) root.getChildAt(1);
        Button[] buttons = new Button[4];
        String[] choices = new String[4];
        for (int i = 0; i < 4; i++) choices[i] = (buttons[i] = (Button) root.getChildAt(2 + i)).getText().toString();

        String stem = prompt.getText().toString();
        // Turn 0 is level-1 arithmetic, so the stem can be solved and its result found among the
        // button labels.
        int right = Arrays.asList(choices).indexOf(String.valueOf(GeneratorsTest.solve(stem)[2]));
        assertTrue(stem + " " + String.join(",", choices), right >= 0);
        // Arithmetic questions carry a null hint, which show renders as empty text.
        assertEquals("", hint.getText().toString());

        // (right + 1) % 4 picks a different button, wrapping from 3 to 0.
        Button wrong = buttons[(right + 1) % 4];
        wrong.performClick();
        assertFalse(wrong.isEnabled());
        assertEquals(stem, prompt.getText().toString());

        buttons[right].performClick();
        String emoji = prompt.getText().toString();
        assertTrue(hint.getText().toString().matches("[\\p{IsLatin} ]+"));
        boolean wordShown = false;
        for (Button b : buttons) {
            assertTrue(b.isEnabled());
            // The empty check stops a blank emoji from matching a button whose word has no emoji.
            wordShown |= !emoji.isEmpty() && emoji.equals(CharacterGenerator.emojiOf(b.getText().toString()));
        }
        assertTrue(emoji, wordShown);
    }
}
