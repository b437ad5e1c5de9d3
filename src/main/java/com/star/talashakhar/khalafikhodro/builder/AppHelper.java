package com.star.talashakhar.khalafikhodro.builder;

/**
 * Digit normaliser for user input and scraped text: Persian (U+06F0..U+06F9) and Arabic-Indic
 * (U+0660..U+0669) digits become ASCII digits, everything else is kept, and the result is
 * trimmed. A null input gives "".
 */
public class AppHelper {

    public String normalizeDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u06F0' && c <= '\u06F9') {
                sb.append((char) ('0' + (c - '\u06F0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                sb.append((char) ('0' + (c - '\u0660')));
            } else {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }

    public String convertDigits(String text) {
        return normalizeDigits(text);
    }

    public String normalize(String text) {
        return normalizeDigits(text);
    }

    public String toDigits(String text) {
        return normalizeDigits(text);
    }
}
