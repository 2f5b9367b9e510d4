/*
 * Builds idiom-chain questions: a random idiom from CHAIN is shown, and the correct choice is the
 * entry after it. Three wrong choices come from a separate DISTRACTORS list, and the hint shows
 * the shown idiom's last character.
 */
package com.tv.studyunlock;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/** Idiom chain: pick the idiom that follows the shown one, multiple choice. */
public final class IdiomGenerator {
    // Each idiom starts with the last character of the previous one.
    private static final String[] CHAIN = {
            "画蛇添足", "足智多谋", "谋事在人",
            "人山人海", "海阔天空", "空前绝后",
            "后来居上", "上下其手", "手忙脚乱", "乱七八糟"
    };

    private static final String[] DISTRACTORS = {
            "五颜六色", "七上八下", "九牛一毛", "十全十美", "一心一意",
            "三心二意", "百发百中", "千军万马", "鸟语花香", "春暖花开",
            "山清水秀", "风和日丽", "五光十色", "欢天喜地", "自言自语",
            "井井有条", "念念不忘", "头头是道", "虎头蛇尾", "叶公好龙"
    };

    private final Random random = new Random();

    public QuestionGenerator.Question next() {
        // The bound leaves out the last index so idx + 1 is always valid; as a result, the final
        // idiom is only ever an answer.
        int idx = random.nextInt(CHAIN.length - 1);
        String a = CHAIN[idx];
        String answer = CHAIN[idx + 1];
        // This is the character the answer begins with, following the chain rule.
        String anchorHint = a.substring(a.length() - 1); // last char shown

        Set<String> set = new HashSet<>();
        set.add(answer);
        int guard = 0;
        // No DISTRACTORS entry appears in CHAIN, so the answer is the only chain idiom among the
        // choices.
        while (set.size() < 4 && guard++ < 200) {
            set.add(DISTRACTORS[random.nextInt(DISTRACTORS.length)]);
        }
        String[] choices = set.toArray(new String[0]);
        shuffle(choices);
        int correct = -1;
        for (int i = 0; i < choices.length; i++) if (choices[i].equals(answer)) correct = i;
        // The hint reads 接「x」, where x is the last character, and -1 is passed because no
        // word-table index applies.
        return new QuestionGenerator.Question(a, choices, correct, "接「" + anchorHint + "」", -1);
    }

    private void shuffle(String[] a) {
        for (int i = a.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            String t = a[i]; a[i] = a[j]; a[j] = t;
        }
    }
}
