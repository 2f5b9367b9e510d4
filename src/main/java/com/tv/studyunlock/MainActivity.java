/*
 * Shows one question at a time from QuestionGenerator and moves on only when the right button is
 * pressed. onCreate lays out the views, then show fills them from a Question and keeps it in the
 * question field, which answer reads to judge each click.
 */
package com.tv.studyunlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The start: asks the generators' questions on a CapybaraDrawable, four buttons for the D-pad. */
public class MainActivity extends Activity {
    private final QuestionGenerator generator = new QuestionGenerator();
    private final Button[] buttons = new Button[4];
    private TextView prompt;
    private TextView hint;
    private QuestionGenerator.Question question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackground(new CapybaraDrawable());
        prompt = new TextView(this);
        prompt.setTextSize(56);
        prompt.setGravity(Gravity.CENTER);
        hint = new TextView(this);
        hint.setTextSize(28);
        hint.setGravity(Gravity.CENTER);
        root.addView(prompt);
        root.addView(hint);
        // Children are added in the order prompt, hint, buttons, so the buttons sit at indexes 2
        // to 5 of root; each listener captures its own index.
        for (int i = 0; i < buttons.length; i++) {
            final int choice = i;
            buttons[i] = new Button(this);
            buttons[i].setTextSize(28);
            buttons[i].setOnClickListener(v -> answer(choice));
            root.addView(buttons[i]);
        }
        setContentView(root);
        show(generator.next());
    }

    private void show(QuestionGenerator.Question q) {
        question = q;
        // A word question's correct choice equals its stem, so the stem's emoji is shown instead
        // of the word itself.
        prompt.setText(q.wordIndex >= 0 ? CharacterGenerator.emojiOf(q.stem) : q.stem);
        hint.setText(q.hint == null ? "" : q.hint);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(q.choices[i]);
            // Re-enabling undoes the buttons that wrong answers to the previous question disabled.
            buttons[i].setEnabled(true);
        }
    }

    private void answer(int choice) {
        // A wrong pick only disables that button and keeps the question, so the remaining choices
        // can still be tried.
        if (choice == question.correct) show(generator.next());
        else buttons[choice].setEnabled(false);
    }
}
