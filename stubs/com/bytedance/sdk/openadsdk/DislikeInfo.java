/*
 * The reasons are fixed here; in the SDK they come with each loaded ad.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Pangle ad SDK's dislike reasons (an ad service not rebuilt here): two
 * plain reasons and one with two sub-options.
 */
public class DislikeInfo {
    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        FilterWord quality = new FilterWord("内容质量差");
        quality.addOption(new FilterWord("内容重复"));
        quality.addOption(new FilterWord("画面不适"));
        words.add(quality);
        words.add(new FilterWord("看过了"));
        return words;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return new PersonalizationPrompt();
    }
}
