/*
 * Creates one card actor for each id of the form i-j and keeps them in a map for lookup, plus an
 * ordered id list that works as the deck. nextIndex is a draw cursor into that list: nextCardId
 * and drawRemaining advance it, and resetAll rewinds it, shuffles the order and returns every card
 * to its back image at the start position.
 */
package app.game;

import app.runtime.AssetLibrary;

import g.b.a.v.l_2;
import g.b.a.x.a.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardRegistry extends e_2 {

    public Map<String, CardActor> cardsById = new HashMap<>();
    public List<String> cardIds = new ArrayList<>();
    public int nextIndex;
    public l_2 startPosition;

    public static CardRegistry instance;

    public CardRegistry(l_2 startPosition, e_2 container) {
        nextIndex = 0;
        instance = this;
        container.t0(this);
        this.startPosition = startPosition;

        // Starting j at i gives each unordered pair once: 7 + 6 + ... + 1 = 28 ids, such as 0-6
        // but never 6-0.
        for(int i = 0; i <= 6; i++) {
            for(int j=i; j<=6; j++) {
                String id = i +"-"+j;
                CardActor card = new CardActor(id,AssetLibrary.getTextureRegion(id), AssetLibrary.getTextureRegion("back"), startPosition.e, startPosition.f, 1, this);
                cardIds.add(id);
                cardsById.put(id, card);
            }
        }
    }

    public static CardActor getCard(String id) { return instance.cardsById.get(id); }

    /**
     * Callers check isExhausted first; past the end, get throws IndexOutOfBoundsException.
     */
    public String nextCardId() { return cardIds.get(nextIndex++); }

    public List<String> drawRemaining() {
        List<String> drawn = new ArrayList<>();
        while (!isExhausted()) {
            drawn.add(nextCardId());
        }
        return drawn;
    }

    public boolean isExhausted() { return nextIndex >= cardIds.size(); }

    public final void placeAll() {
        z0();
        for(String id : cardIds) u0(0, cardsById.get(id));
    }

    /**
     * The cursor is rewound before shuffling, so the next draw returns the first id of the new
     * order.
     */
    public void resetAll() {
        nextIndex = 0;
        shuffle();
        for(String id : cardIds) {
            CardActor card = cardsById.get(id);
            card.resetCard();
            card.f0(startPosition.e, startPosition.f, 1);
            card.m0(true);
        }
    }

    public void shuffle() {
        // placeAll then re-adds the children in the new id order.
        Collections.shuffle(cardIds);
        placeAll();
    }
}
