package com.zenvatix.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText whose input filter drops emoji: characters outside the Basic Multilingual Plane
 * (surrogate pairs), the emoji joiner and presentation selectors, and the symbol blocks
 * U+2600..U+27BF. Filters set in the layout (such as maxLength) stay in force.
 */
public class NotEmojiEditText extends EditText {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the source unchanged
            return kept;
        }
    };

    public NotEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public NotEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = EMOJI_FILTER;
        setFilters(filters);
    }

    static boolean isEmojiChar(char c) {
        return Character.isSurrogate(c)
                || c == 0x200D || c == 0x20E3 || (c >= 0xFE00 && c <= 0xFE0F)
                || (c >= 0x2600 && c <= 0x27BF);
    }
}
