/*
 * Generates four-choice add and subtract questions within 100 at three difficulty levels. Each
 * operand pair is drawn by retrying random draws until it meets the level's carry or borrow rule.
 * The pair is then passed to numeric, which builds three wrong answers from likely mistakes around
 * the true result and shuffles them in with it.
 */
package com.tv.studyunlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Add / subtract within 100.
 * L1: no carry / no borrow. L2: mixed. L3: add with carry, subtract with borrow.
 */
public final class AddSub100Generator {
    private final Random random = new Random();

    public QuestionGenerator.Question next(int level) {
        // Out-of-range levels are clamped rather than rejected, so 0 becomes 1 and 7 becomes 3.
        if (level < 1) level = 1; else if (level > 3) level = 3;
        return random.nextBoolean() ? add(level) : sub(level);
    }

    private QuestionGenerator.Question add(int level) {
        int a; int b;
        if (level == 1) {
            if (random.nextBoolean()) {                 // two-digit plus one-digit, no carry
                // a is 11..98 and b is 2..9; redraw until the sum is at most 100 and the units
                // digits do not carry, so 42 + 5 is kept but 47 + 3 is redrawn because 7 + 3 = 10.
                do { a = random.nextInt(88) + 11; b = random.nextInt(8) + 2; }
                while (a + b > 100 || (a % 10) + b > 9);
            } else {                                    // no carry across tens
                // Both operands are 11..88; units digits must sum to 9 or less, as in 34 + 25.
                do { a = random.nextInt(78) + 11; b = random.nextInt(78) + 11; }
                while (a + b > 100 || (a % 10) + (b % 10) > 9);
            }
        } else if (level == 3) {                        // must carry
            // The reverse of level 1: the units digits must reach 10 or more, as in 38 + 45 where
            // 8 + 5 = 13, giving 83.
            do { a = random.nextInt(78) + 11; b = random.nextInt(78) + 11; }
            while (a + b > 100 || (a % 10) + (b % 10) < 10);
        } else {
            // One time in three the mixed level uses the two-digit plus one-digit form, with no
            // carry rule.
            if (random.nextInt(3) == 0) {
                do { a = random.nextInt(88) + 11; b = random.nextInt(8) + 2; }
                while (a + b > 100);
            } else {
                do { a = random.nextInt(78) + 11; b = random.nextInt(78) + 11; }
                while (a + b > 100);
            }
        }
        return numeric(a + " + " + b + " = ？", a + b, a, b, true);
    }

    private QuestionGenerator.Question sub(int level) {
        int a; int b;
        if (level == 1) {
            if (random.nextBoolean()) {                 // small, no borrow
                // b, at 2..9, may not exceed a's units digit, so 57 − 8 is redrawn but 57 − 6 is
                // kept.
                do { a = random.nextInt(88) + 11; b = random.nextInt(8) + 2; }
                while (b > a % 10);
            } else {                                    // two-digit, no borrow
                // b must be below a and a's units digit at least b's, so the result is positive
                // and no borrow is needed.
                do { a = random.nextInt(78) + 21; b = random.nextInt(78) + 11; }
                while (b >= a || (a % 10) < (b % 10));
            }
        } else if (level == 3) {                        // must borrow
            // A units digit of a smaller than b's forces a borrow, as in 62 − 38 where 2 < 8,
            // giving 24.
            do { a = random.nextInt(79) + 21; b = random.nextInt(78) + 11; }
            while (b >= a || (a % 10) >= (b % 10));
        } else {
            if (random.nextInt(3) == 0) {
                do { a = random.nextInt(79) + 21; b = random.nextInt(8) + 2; }
                while (b >= a);
            } else {
                do { a = random.nextInt(79) + 21; b = random.nextInt(78) + 11; }
                while (b >= a);
            }
        }
        return numeric(a + " − " + b + " = ？", a - b, a, b, false);
    }

    /**
     * Returns a question with exactly four distinct choices from 0 to 100 when the pool and random
     * fill succeed, and with ci pointing at the true answer.
     */
    private QuestionGenerator.Question numeric(String stem, int ans, int a, int b, boolean isAdd) {
        Set<Integer> set = new LinkedHashSet<>();
        set.add(ans);
        List<Integer> pool = new ArrayList<>();
        // Doing the other operation is a typical slip: for 47 + 5 the pool gets 42.
        int swapped = isAdd ? (a - b) : (a + b);
        if (swapped != ans) pool.add(swapped);
        pool.add(ans + 10);
        pool.add(ans - 10);
        pool.add(ans + 9);
        pool.add(ans - 9);
        pool.add(ans + 11);
        pool.add(ans - 11);
        // Digit reversal only applies to two-digit answers: 52 gives 25, and 40 gives 4.
        if (ans >= 10 && ans <= 99) {
            int rev = (ans % 10) * 10 + (ans / 10);
            if (rev != ans) pool.add(rev);
        }
        pool.add(ans + 20);
        pool.add(ans - 20);
        pool.add(ans + 1);
        pool.add(ans - 1);
        pool.add(ans + 2);
        pool.add(ans - 2);
        // Shuffling the pool first varies which three distractors are picked each time.
        Collections.shuffle(pool, random);
        // Values below 0 or above 100 are dropped, and picking stops once the answer plus three
        // others are in the set.
        for (int v : pool) if (set.size() >= 4) break;
            else if (v >= 0 && v <= 100) set.add(v);
        // Random values fill any remaining slots, capped at 500 attempts.
        int guard = 0;
        while (set.size() < 4 && guard++ < 500) set.add(random.nextInt(101));
        List<Integer> opts = new ArrayList<>(set);
        // The set keeps insertion order with the answer first, so this second shuffle is what
        // moves the answer to a random slot.
        Collections.shuffle(opts, random);
        String[] ch = new String[4];
        int ci = -1;
        for (int i = 0; i < 4; i++) {
            ch[i] = String.valueOf(opts.get(i));
            if (opts.get(i) == ans) ci = i;
        }
        return new QuestionGenerator.Question(stem, ch, ci);
    }
}
