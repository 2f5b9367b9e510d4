/*
 * Exercises the question generators without Android. Arithmetic stems are parsed back and solved
 * to check the keyed answer, the choice range and whether a carry or borrow occurs. Word and idiom
 * questions are checked against their answer rules, and QuestionGenerator's turn order is checked
 * as well.
 */
package com.tv.studyunlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class GeneratorsTest {
    /**
     * Matches stems such as "37 + 48 = ？", which use the Unicode minus sign and a full-width
     * question mark.
     */
    private static final Pattern ARITHMETIC = Pattern.compile("(\\d+) ([+−]) (\\d+) = ？");

    /** The stem's operands and result: {a, b, a ± b}. */
    static int[] solve(String stem) {
        Matcher m = ARITHMETIC.matcher(stem);
        assertTrue(stem, m.matches());
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        // For example, "52 − 17 = ？" gives {52, 17, 35}.
        return new int[] {a, b, m.group(2).equals("+") ? a + b : a - b};
    }

    /** Checks the question's result and choices; returns whether it carries or borrows. */
    static boolean checkArithmetic(QuestionGenerator.Question q) {
        int[] s = solve(q.stem);
        assertEquals(q.stem, String.valueOf(s[2]), q.choices[q.correct]);
        assertDistinct(q.choices);
        for (String c : q.choices) assertTrue(q.stem + " " + c, Integer.parseInt(c) >= 0 && Integer.parseInt(c) <= 100);
        // A sum carries when its units digits add to 10 or more (37 + 48: 7 + 8 = 15); a
        // difference borrows when the first units digit is smaller (52 − 17: 2 < 7).
        return q.stem.contains("+") ? s[0] % 10 + s[1] % 10 >= 10 : s[0] % 10 < s[1] % 10;
    }

    static void assertDistinct(String[] choices) {
        assertEquals(Arrays.toString(choices), 4, new HashSet<>(Arrays.asList(choices)).size());
    }

    @Test public void addSubLevelsRuleCarryAndBorrowAndOutsideLevelsAreHeld() {
        AddSub100Generator g = new AddSub100Generator();
        int mixedCarries = 0;
        for (int i = 0; i < 300; i++) {
            // Levels 0 and 9 must hold to level 1's and level 3's rules, never and always carrying
            // or borrowing.
            assertTrue(!checkArithmetic(g.next(1)) && !checkArithmetic(g.next(0)));
            assertTrue(checkArithmetic(g.next(3)) && checkArithmetic(g.next(9)));
            if (checkArithmetic(g.next(2))) mixedCarries++;
        }
        // Level 2 must produce both kinds within 300 draws.
        assertTrue("level 2 mixes: " + mixedCarries, mixedCarries > 0 && mixedCarries < 300);
    }

    @Test public void wordQuestionShowsPinyinAndAsksForTheWord() {
        QuestionGenerator.Question q = new CharacterGenerator().next();
        assertEquals(q.stem, q.choices[q.correct]);
        assertDistinct(q.choices);
        assertTrue(q.wordIndex >= 0);
        assertTrue(q.hint, q.hint.matches("[\\p{IsLatin} ]+"));
        assertTrue(CharacterGenerator.emojiOf(q.stem).length() > 0);
        assertEquals("🐱", CharacterGenerator.emojiOf("小猫"));
        assertEquals("", CharacterGenerator.emojiOf("不在"));
    }

    @Test public void idiomQuestionAsksForTheOneIdiomThatChains() {
        for (int i = 0; i < 50; i++) {
            QuestionGenerator.Question q = new IdiomGenerator().next();
            String last = q.stem.substring(q.stem.length() - 1);
            assertEquals("接「" + last + "」", q.hint);
            assertEquals(-1, q.wordIndex);
            assertDistinct(q.choices);
            // Exactly the keyed choice may start with the stem's last character.
            for (int c = 0; c < 4; c++) assertEquals(q.choices[c], c == q.correct, q.choices[c].startsWith(last));
        }
    }

    @Test public void questionsComeInTurnWithArithmeticLevelsInRotation() {
        QuestionGenerator g = new QuestionGenerator();
        // 270 turns are 30 cycles of nine: t % 9 == 0 means t / 3 % 3 == 0, which is level 1, and
        // t % 9 == 6 is level 3. t % 9 == 3 is level 2, which may go either way, so it is only
        // checked for correctness.
        for (int t = 0; t < 270; t++) {
            QuestionGenerator.Question q = g.next();
            if (t % 3 == 1) assertTrue(q.wordIndex >= 0);
            else if (t % 3 == 2) assertTrue(q.hint.startsWith("接"));
            else if (t % 9 == 0) assertTrue(q.stem, !checkArithmetic(q));
            else if (t % 9 == 6) assertTrue(q.stem, checkArithmetic(q));
            else checkArithmetic(q);
        }
    }
}
