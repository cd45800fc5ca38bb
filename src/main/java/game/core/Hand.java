package game.core;

import app.runtime.GameSettings;

import java.util.List;

public class Hand {
    public List<String> tiles;
    public long lastDelta;
    public boolean hasPassed;
    public long score;
    public GameSettings.Callback<Long> scoreListener;

    public Hand(List<String> array) {
        tiles = array;
    }

    /**
     * Tìm số điểm của 1 domino string, tức là tổng điểm của 2 nửa quân bài
     */
    public static int pipCount(String domino) {
        // Uses the same "a-b" format as Domino.sideOf, and a malformed string throws.
        String[] arr = domino.split("-", 2);
        int l = Integer.parseInt(arr[0]);
        int r = Integer.parseInt(arr[1]);

        // Example: 6-6 counts 12, so the blank double at 13 scores above it.
        if (l == 0 && r == 0) {
            return 13; //Lá 0-0 được tính là 13 điểm
        }

        return l + r;
    }

    public int totalPips() { //Tìm ra tổng số điểm của tất cả bài có trong tiles
        int result = 0;
        for (String s : tiles) {
            result += pipCount(s);
        }
        return result;
    }

    /**
     * score is kept across reset.
     */
    public void reset() {
        lastDelta = 0;
        hasPassed = false;
    }

    /**
     * scoreListener must be set first. setScore does not touch lastDelta.
     */
    public void setScore(long value) {
        score = value;
        scoreListener.accept(value);
    }

    public void addScore(long value) {
        score += value;
        lastDelta = value;
        scoreListener.accept(score);
    }
}
