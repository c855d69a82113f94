/*
 * Replaces the framework's password masking with a view of the text that has the same length but
 * shows an asterisk at every position.
 */
package com.nordetra.fsapplication.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows a password field's characters as '*'.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    private static class MaskedText implements CharSequence {
        /**
         * The source reference is kept rather than its characters, so length and subSequence
         * follow the text as it is at each call.
         */
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedText(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '*');
            return new String(chars);
        }
    }
}
