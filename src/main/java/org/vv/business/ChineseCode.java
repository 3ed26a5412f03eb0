/*
 * Converts traditional Chinese text to simplified using the Android ICU Traditional-Simplified
 * transliterator.
 */
package org.vv.business;

import android.icu.text.Transliterator;

/**
 * 繁体转简体
 */
public class ChineseCode {
    public static String toSimple(String text) {
        return Transliterator.getInstance("Traditional-Simplified").transliterate(text);
    }
}
