/*
 * Each Domino is one open end of the chain: value is the number still exposed there, and
 * orientation, facing and side decide where the next piece is anchored. findPlacement builds the
 * next end. It first repeats a pending turn, then tries a straight continuation through
 * createHorizontal or createVertical. If that piece crosses lowerLimit or upperLimit, it falls
 * back to chooseFitting, which turns the chain through createAlternative. Every builder returns a
 * new Domino and sets fields only on it. sideOf tells Board which half of an "a-b" key matches
 * value.
 */
package game.core;

import g.b.a.x.a.b_2;

/**
 * One open end of the chain. orientation, facing and side decide where the next tile goes, and
 * value holds the pip value still exposed there.
 */
public class Domino extends b_2 {

    public Orientation orientation;
    public Facing facing;
    /**
     * -1 until place sets it. The starting domino built by Board keeps -1.
     */
    public int value = -1;
    public Side side;
    /**
     * Set only through setAlternate. A turn is marked, so the next findPlacement on it repeats the
     * same choice with marking off. The turn spans two placements, and the end after that follows
     * the straight rules again.
     */
    public boolean alternate;
    public int alternateIndex;

    public Domino(float x, float y, int align, float width, float height) {
        j0(width, height);
        f0(x, y, align);
    }

    /**
     * Tries choice 0 and falls back to choice 1 when the first leaves the limits. Choice 1 is
     * returned without being checked.
     */
    public final Domino chooseFitting(int tile, float lowerLimit, float upperLimit) {
        Domino primary = createAlternative(tile, 0, true);

        if (primary.I(8) < lowerLimit || primary.I(16) > upperLimit) {
            return createAlternative(tile, 1, true);
        }

        return primary;
    }

    /**
     * Turns the chain. A horizontal end yields a vertical one on the same side, and a vertical end
     * yields a horizontal one with side switched. Facing is kept in every branch. Unlike
     * createHorizontal and createVertical, the dimensions are passed in w(), G() order.
     */
    public final Domino createAlternative(int tile, int choice, boolean shouldMarkAlternate) {
        Domino candidate;
        float w = w();
        float h = G();
        if (side == Side.Left) {
            if (orientation == Orientation.Horizontal) {
                if (facing == Facing.Up) {
                    if (choice == 0) {
                        candidate = new Domino(H(), J(), 20, w, h);
                    } else {
                        candidate = new Domino(I(10), K(10), 12, w, h);
                    }
                    candidate.place(tile, Orientation.Vertical, facing, side);
                } else {
                    if (choice == 0) {
                        candidate = new Domino(I(10), K(10), 18, w, h);
                    } else {
                        candidate = new Domino(I(12), K(12), 10, w, h);
                    }
                    candidate.place(tile, Orientation.Vertical, facing, side);
                }
            } else {
                if (facing == Facing.Up) {
                    if (choice == 0) {
                        candidate = new Domino(I(10), K(10), 12, w, h);
                    } else {
                        candidate = new Domino(I(18), K(18), 10, w, h);
                    }
                    candidate.place(tile, Orientation.Horizontal, facing, Side.Right);
                } else {
                    if (choice == 0) {
                        candidate = new Domino(I(12), K(12), 10, w, h);
                    } else {
                        candidate = new Domino(I(20), K(20), 12, w, h);
                    }
                    candidate.place(tile, Orientation.Horizontal, facing, Side.Right);
                }
            }
        } else {
            if (orientation == Orientation.Horizontal) {
                if (facing == Facing.Up) {
                    if (choice == 0) {
                        candidate = new Domino(I(20), K(20), 12, w, h);
                    } else {
                        candidate = new Domino(I(18), K(18), 20, w, h);
                    }
                    candidate.place(tile, Orientation.Vertical, facing, side);
                } else {
                    if (choice == 0) {
                        candidate = new Domino(I(18), K(18), 10, w, h);
                    } else {
                        candidate = new Domino(I(20), K(20), 18, w, h);
                    }
                    candidate.place(tile, Orientation.Vertical, facing, side);
                }
            } else {
                if (facing == Facing.Up) {
                    if (choice == 0) {
                        candidate = new Domino(I(18), K(18), 20, w, h);
                    } else {
                        candidate = new Domino(I(10), K(10), 18, w, h);
                    }
                    candidate.place(tile, Orientation.Horizontal, facing, Side.Left);
                } else {
                    if (choice == 0) {
                        candidate = new Domino(I(20), K(20), 18, w, h);
                    } else {
                        candidate = new Domino(I(12), K(12), 20, w, h);
                    }
                    candidate.place(tile, Orientation.Horizontal, facing, Side.Left);
                }
            }
        }
        // shouldMarkAlternate is false when findPlacement repeats a stored turn, and that ends the
        // turn.
        candidate.setAlternate(choice, shouldMarkAlternate);
        return candidate;
    }

    /**
     * Returns 0 when the key's first number equals value, else 1 when the second does, else -1. A
     * double that matches gives 0. With value 4: "4-4" gives 0, "2-4" gives 1 and "2-3" gives -1.
     */
    public int sideOf(String dominoString) {
        String[] dominoArray = dominoString.split("-", 2);
        int left = Integer.parseInt(dominoArray[0]);
        int right = Integer.parseInt(dominoArray[1]);

        if (left == value) {
            return 0;
        }
        if (right == value) {
            return 1;
        }
        return -1;
    }

    /**
     * Reduces to this: horizontal ends are open on side Right with either facing, and vertical
     * ends are open when facing Up on either side.
     */
    public boolean isOpenEnd() {
        if (orientation == Orientation.Horizontal) {
            if ((facing == Facing.Up) && (side == Side.Right))
                return true;
            if ((facing == Facing.Down) && (side == Side.Right))
                return true;
        } else {
            if ((facing == Facing.Up) && (side == Side.Left))
                return true;
            if ((facing == Facing.Up) && (side == Side.Right))
                return true;
        }

        return false;
    }

    /**
     * A pending turn takes priority, then the straight continuation, then a turn when the straight
     * piece crosses a limit.
     */
    public Domino findPlacement(int tile, float lowerLimit, float upperLimit) {
        if (alternate) {
            return createAlternative(tile, alternateIndex, false);
        }

        Domino candidate = orientation == Orientation.Horizontal
                ? createHorizontal(tile)
                : createVertical(tile);

        //Rẽ sang hướng khác nếu quân mới vượt quá giới hạn
        if (candidate.I(8) < lowerLimit || candidate.I(16) > upperLimit) {
            return chooseFitting(tile, lowerLimit, upperLimit);
        }

        return candidate;
    }

    /**
     * Keeps orientation, facing and side. Facing alone selects the anchor and align pair.
     */
    public final Domino createVertical(int tile) {
        Domino candidate;
        if (facing == Facing.Up) {
            candidate = new Domino(I(2), K(2), 4, G(), w());
        } else {
            candidate = new Domino(I(4), K(4), 2, G(), w());
        }
        candidate.place(tile, orientation, facing, side);
        return candidate;
    }

    /**
     * Side alone selects the anchor and align pair. Orientation, facing and side carry over.
     */
    public final Domino createHorizontal(int tile) {
        Domino candidate;
        if (side == Side.Left) {
            candidate = new Domino(I(8), K(8), 16, G(), w());
        } else {
            candidate = new Domino(I(16), K(16), 8, G(), w());
        }
        candidate.place(tile, orientation, facing, side);
        return candidate;
    }

    /**
     * Leaves alternate and alternateIndex unchanged.
     */
    public void place(int value, Orientation o, Facing f, Side s) {
        orientation = o;
        facing = f;
        side = s;
        this.value = value;
    }

    public final void setAlternate(int choice, boolean useAlternate) {
        alternate = useAlternate;
        alternateIndex = choice;
    }

    public enum Side {
        Left,
        Right;
    }

    public enum Orientation {
        Horizontal,
        Vertical;
    }

    public enum Facing {
        Up,
        Down;
    }
}
