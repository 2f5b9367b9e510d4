/*
 * Cycles through three question sources on one counter: each turn after an arithmetic turn is a
 * word question, and the turn after that is an idiom. Successive arithmetic turns rotate through
 * levels 1, 2 and 3.
 */
package com.tv.studyunlock;

/** Hands out questions in turn: add/subtract (levels 1, 2, 3 in rotation), a word, an idiom. */
public final class QuestionGenerator {
    private final AddSub100Generator addSub = new AddSub100Generator();
    private final CharacterGenerator characters = new CharacterGenerator();
    private final IdiomGenerator idioms = new IdiomGenerator();
    private int turn;

    public Question next() {
        int t = turn++;
        if (t % 3 == 1) return characters.next();
        if (t % 3 == 2) return idioms.next();
        // Turn t maps to level t / 3 % 3 + 1: t = 0 gives 1, t = 3 gives 2, t = 6 gives 3, and t =
        // 9 gives 1 again.
        return addSub.next(t / 3 % 3 + 1);
    }

    public static final class Question {
        public final String stem;
        public final String[] choices;
        public final int correct;
        public final String hint;
        /**
         * -1 marks a question with no word; MainActivity shows an emoji only when this is 0 or
         * more.
         */
        public final int wordIndex;

        public Question(String stem, String[] choices, int correct) {
            this(stem, choices, correct, null, -1);
        }

        public Question(String stem, String[] choices, int correct, String hint, int wordIndex) {
            this.stem = stem;
            this.choices = choices;
            this.correct = correct;
            this.hint = hint;
            this.wordIndex = wordIndex;
        }
    }
}
