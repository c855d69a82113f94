package com.nordetra.fsapplication.util;

import android.widget.TextSwitcher;

import java.util.List;

/**
 * Turns a TextSwitcher through a list of texts, one every interval (3000 ms unless set), from
 * the first again after the last; getCurrentIndex() tells which one shows.
 */
public class TextSwitchHelper {

    private static final long DEFAULT_INTERVAL = 3000;

    private final TextSwitcher switcher;
    private final List<String> texts;
    private long interval = DEFAULT_INTERVAL;
    private int currentIndex = -1;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (texts.size() > 1) {
                switcher.postDelayed(this, interval);
            }
        }
    };

    public TextSwitchHelper(TextSwitcher switcher, List<String> texts) {
        this.switcher = switcher;
        this.texts = texts;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Shows the first text and turns on from there. */
    public void start() {
        switcher.removeCallbacks(next);
        currentIndex = -1;
        if (texts == null || texts.isEmpty()) {
            return;
        }
        next.run();
    }

    private void showNext() {
        currentIndex = (currentIndex + 1) % texts.size();
        switcher.setText(texts.get(currentIndex));
    }

    public int getCurrentIndex() {
        return Math.max(currentIndex, 0);
    }
}
