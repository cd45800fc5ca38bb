package app.game;

import g.b.a.v.l_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.g_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.j_2;

/**
 * Only pointer 0 drives the held card, and only while heldCard is non-null. Other pointers are
 * ignored. Release sets heldCard back to null, so later drags do nothing until a new card is
 * assigned.
 */
public class BoardInputHandler {

    public CardActor heldCard;
    public float touchDownY;

    public BoardInputHandler(e_2 container) {
        container.k(new g_2() {
            @Override
            public boolean i(f_2 event, float x, float y, int pointer, int button) {
                if (heldCard != null && pointer == 0) {
                    j_2 selectedEffect = a.n(1.2f, 1.2f, 0.2f);
                    heldCard.j(selectedEffect);

                    l_2 cursorPos = heldCard.A().s0(new l_2(x, y));
                    heldCard.f0(cursorPos.e, cursorPos.f, 4);
                    // Stores J() at touch-down so release can measure how far the card moved.
                    touchDownY = heldCard.J();

                    CardPlayLayer.instance.showSelection(heldCard.cardName, new l_2(x, y));
                    return true;
                }
                return false;
            }

            @Override
            public void j(f_2 event, float x, float y, int pointer) {
                if (heldCard != null && pointer == 0) {
                    l_2 cursorPos = heldCard.A().s0(new l_2(x, y));
                    heldCard.f0(cursorPos.e, cursorPos.f, 4);

                    CardPlayLayer.instance.showSelection(heldCard.cardName, new l_2(x, y));
                }
            }

            @Override
            public void k(f_2 event, float x, float y, int pointer, int button) {
                if (heldCard != null && pointer == 0) {
                    // moved is the change in J() since touch-down. Values from 150 up play the
                    // card at the currently highlighted index.
                    float moved = heldCard.J() - touchDownY;
                    // a tap, a tiny drag or a drag downwards does not play the card
                    if (moved < 150) {
                        HumanPlayer.instance.arrangeHand(null);
                    } else {
                        String id = heldCard.cardName;
                        HumanPlayer.instance.playCard(id, CardPlayLayer.instance.selectedIndex);
                    }
                    CardPlayLayer.instance.hideHighlights();
                    heldCard = null;
                }
            }
        });
    }

}
