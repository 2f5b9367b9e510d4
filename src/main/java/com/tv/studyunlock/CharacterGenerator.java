/*
 * Builds four-choice questions from a fixed table of Chinese words, each with its pinyin and an
 * emoji. The target word is the stem and also the correct choice, with the pinyin passed as the
 * hint. The other three choices are random words from the same table, and emojiOf looks up the
 * emoji for a word by its text.
 */
package com.tv.studyunlock;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/** Basic Chinese words with pinyin and emoji, multiple choice. */
public final class CharacterGenerator {
    // word, pinyin, emoji
    private static final String[][] WORDS = {
            {"妈妈", "mā ma", "👩"}, {"爸爸", "bà ba", "👨"}, {"哥哥", "gē ge", "👦"},
            {"姐姐", "jiě jie", "👧"}, {"弟弟", "dì di", "👦"}, {"妹妹", "mèi mei", "👧"},
            {"爷爷", "yé ye", "👴"}, {"奶奶", "nǎi nai", "👵"}, {"大米", "dà mǐ", "🍚"},
            {"小鸟", "xiǎo niǎo", "🐦"}, {"小鱼", "xiǎo yú", "🐟"}, {"小猫", "xiǎo māo", "🐱"},
            {"小狗", "xiǎo gǒu", "🐶"}, {"太阳", "tài yáng", "☀️"}, {"月亮", "yuè liang", "🌙"},
            {"星星", "xīng xing", "⭐"}, {"白云", "bái yún", "☁️"}, {"苹果", "píng guǒ", "🍎"},
            {"香蕉", "xiāng jiāo", "🍌"}, {"西瓜", "xī guā", "🍉"}, {"葡萄", "pú tao", "🍇"},
            {"电视", "diàn shì", "📺"}, {"手机", "shǒu jī", "📱"}, {"桌子", "zhuō zi", "🪑"},
            {"椅子", "yǐ zi", "🪑"}, {"书包", "shū bāo", "🎒"}, {"铅笔", "qiān bǐ", "✏️"},
            {"喝水", "hē shuǐ", "💧"}, {"吃饭", "chī fàn", "🍚"}, {"睡觉", "shuì jiào", "😴"},
            {"上学", "shàng xué", "🏫"}, {"花朵", "huā duǒ", "🌸"}, {"大树", "dà shù", "🌳"},
            {"大海", "dà hǎi", "🌊"}, {"高山", "gāo shān", "⛰️"},
    };

    private final Random random = new Random();

    public QuestionGenerator.Question next() {
        // idx is kept so the question carries the table row it came from.
        int idx = random.nextInt(WORDS.length);
        String[] w = WORDS[idx];
        String answer = w[0];
        String pinyin = w[1];

        // The set removes duplicate words; its iteration order is not random, so the choices are
        // shuffled after conversion.
        Set<String> set = new HashSet<>();
        set.add(answer);
        int guard = 0;
        // Random words are added until there are four distinct ones, with at most 200 tries.
        while (set.size() < 4 && guard++ < 200) {
            set.add(WORDS[random.nextInt(WORDS.length)][0]);
        }
        String[] choices = set.toArray(new String[0]);
        shuffle(choices);
        int correct = -1;
        // The correct word is found by comparing text, since the shuffle moved it.
        for (int i = 0; i < choices.length; i++) if (choices[i].equals(answer)) correct = i;
        // Hint is the pinyin; the last argument is the index into WORDS.
        return new QuestionGenerator.Question(answer, choices, correct, pinyin, idx);
    }

    /**
     * A linear search over the table; an unknown word gets an empty string rather than null.
     */
    public static String emojiOf(String word) {
        for (String[] w : WORDS) if (w[0].equals(word)) return w[2];
        return "";
    }

    /**
     * Fisher–Yates shuffle using the instance's random source.
     */
    private void shuffle(String[] a) {
        for (int i = a.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            String t = a[i]; a[i] = a[j]; a[j] = t;
        }
    }
}
