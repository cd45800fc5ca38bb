/*
 * Tracks the open ends of a domino chain and applies plays to them. The list starts with one
 * centred domino, added by start or reset. The first play replaces it with a left and a right end,
 * and each later play swaps the end at endIndex for a new end built by Domino.findPlacement.
 * canPlay, findPlayable and pickPlayableIndex report which ends a tile key matches, and Listener
 * is told where each tile went. minBound and maxBound are static, so every Board, copies included,
 * widens the same pair.
 */
package game.core;

import app.runtime.ViewportManager;
import app.util.MathUtil;
import g.b.a.x.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class Board {
    /**
     * Open ends. Holds only the starting domino until the first play, then two, since playTile
     * afterwards replaces entries with set rather than adding them.
     */
    public List<Domino> tiles;
    /**
     * Each key passed to addTile and the endIndex it was played on, in play order. The copy
     * constructor starts both lists empty.
     */
    public List<String> tileKeys;
    public List<Integer> tileIds;
    public float tileSize;
    public float lowerLimit;
    public float upperLimit;
    public static Board current;
    /**
     * Smallest and largest readings taken by updateBounds, reset to half the screen height by
     * start and reset.
     */
    public static float minBound;
    public static float maxBound;

    public Board() {
        tiles = new ArrayList<Domino>();
        tileKeys = new ArrayList<String>();
        tileIds = new ArrayList<Integer>();
    }

    /**
     * Appends to the history first, then applies the play through playTile.
     */
    public void addTile(String key, int endIndex, Listener listener) {
        tileIds.add(endIndex);
        tileKeys.add(key);
        playTile(key, endIndex, listener);
    }

    public void playTile(String key, int endIndex, Listener listener) {
        // Keys have the form "a-b". Splitting with limit 2 yields the two numbers, and a key
        // without a dash makes the [1] access throw.
        String[] dominoStrings = key.split("-", 2);
        int left = Integer.parseInt(dominoStrings[0]);
        int right = Integer.parseInt(dominoStrings[1]);

        // With only the starting domino present, the play splits it into two ends and endIndex is
        // ignored.
        if (tiles.size() == 1) {
            splitFirstTile(left, right, listener);
            return;
        }

        // endIndex must be a valid index. pickPlayableIndex returns -1 when nothing fits, and that
        // makes this get throw.
        Domino domino = tiles.get(endIndex);
        int tileSide = domino.sideOf(key);
        // The new open number is the half that did not match. With an end of value 5, "5-3"
        // matches on side 0 and leaves 3, and "3-5" matches on side 1 and also leaves 3.
        int playedValue = tileSide == 0 ? right : left;

        updateBounds(domino);

        // findPlacement builds new Domino objects and sets fields only on those, so the old end is
        // left as it was.
        Domino updatedDomino = domino.findPlacement(playedValue, lowerLimit, upperLimit);
        // Swaps every entry equal to the old end, so the list length stays the same.
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).equals(domino)) {
                tiles.set(i, updatedDomino);
            }
        }

        // Rotation is taken from the old end, not updatedDomino, together with whether the key
        // matched on its first half.
        float rot = rotationFor(domino, tileSide == 0);

        if (listener != null) {
            listener.onPlaced(domino.I(1), domino.K(1), rot, domino.G(), domino.w());
        }
    }

    public final void updateBounds(Domino domino) {
        if (domino.K(4) < minBound) {
            minBound = domino.K(4);
        }

        if (domino.K(2) > maxBound) {
            maxBound = domino.K(2);
        }
    }

    /**
     * Any key is accepted while the starting domino is the only entry. Otherwise a key is accepted
     * when some end's value equals either of its numbers.
     */
    public boolean canPlay(String dominoString) {
        if (tiles.size() <= 1) {
            return true;
        }
        for (Domino tile : tiles) {
            if (tile.sideOf(dominoString) >= 0) {
                return true;
            }
        }

        return false;
    }

    public List<Domino> findPlayable(String dominoString) {
        List<Domino> result = new ArrayList<Domino>();

        // The starting domino alone is returned whatever the key, so pickPlayableIndex gives 0 for
        // the first play.
        if (tiles.size() == 1) {
            result.add(tiles.get(0));
            return result;
        }

        for (Domino tile : tiles) {
            if (tile.sideOf(dominoString) >= 0) {
                result.add(tile);
            }
        }

        return result;
    }

    /**
     * Picks one matching end at random and returns its list position, or -1 when none matches.
     * indexOf gives the first equal entry.
     */
    public int pickPlayableIndex(String dominoString) {
        List<Domino> candidates = findPlayable(dominoString);
        if (candidates.size() <= 0) {
            return -1;
        }
        Domino choice = candidates.get(MathUtil.randomInt(0, candidates.size() - 1));
        return tiles.indexOf(choice);
    }

    /**
     * Horizontal ends give 0 or 180 and vertical ends give 90 or 270, taking the smaller value
     * when left agrees with isOpenEnd. A horizontal end on side Right is open, so a first-half
     * match gives 0 and a second-half match gives 180.
     */
    public final float rotationFor(Domino domino, boolean left) {
        if (domino.orientation == Domino.Orientation.Horizontal) {
            return left == domino.isOpenEnd() ? 0 : 180;
        }
        return left == domino.isOpenEnd() ? 90 : 270;
    }

    //Quân đầu tiên được tách thành hai đầu trái và phải
    public final void splitFirstTile(int left, int right, Listener listener) {
        // Index 0 becomes the left end holding the key's first number and index 1 the right end
        // holding its second. The listener gets rotation 0.
        b_2 actor = tiles.get(0);
        tiles.remove(actor);

        Domino firstHalf = new Domino(actor.I(8), actor.K(8), 16, actor.G(), actor.w());
        Domino secondHalf = new Domino(actor.I(16), actor.K(16), 8, actor.G(), actor.w());
        tiles.add(firstHalf);
        tiles.add(secondHalf);

        firstHalf.place(left, Domino.Orientation.Horizontal, Domino.Facing.Up, Domino.Side.Left);
        secondHalf.place(right, Domino.Orientation.Horizontal, Domino.Facing.Down, Domino.Side.Right);

        if (listener != null) {
            listener.onPlaced(actor.I(1), actor.K(1), 0, actor.G(), actor.w());
        }
    }

    public void reset() {
        // Needs tileSize from an earlier start, because the new starting domino is built with
        // width tileSize * 2.
        minBound = maxBound = ViewportManager.screenHeight / 2;
        tileKeys.clear();
        tileIds.clear();
        tiles.clear();
        tiles.add(new Domino(ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, tileSize * 2, tileSize));
    }

    /**
     * Must run before any play, because playTile and canPlay expect the starting domino to be in
     * tiles.
     */
    public void start(float tileSize, float lowerLimit, float upperLimit) {
        current = this;
        this.tileSize = tileSize;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        minBound = maxBound = ViewportManager.screenHeight / 2;
        tiles.add(new Domino(ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, tileSize * 2, tileSize));
    }

    /**
     * Shares the Domino objects but not the list, so plays on the copy replace entries only in its
     * own list. The static bounds are still shared.
     */
    public Board(Board b) {
        tiles = new ArrayList<Domino>();
        tileKeys = new ArrayList<String>();
        tileIds = new ArrayList<Integer>();
        tiles.addAll(b.tiles);
        tileSize = b.tileSize;
        lowerLimit = b.lowerLimit;
        upperLimit = b.upperLimit;
    }

    public interface Listener {
        public void onPlaced(float x, float y, float rotation, float width, float height);
    }
}
