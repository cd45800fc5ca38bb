/*
 * Holds the draw pile as a list of ids and takes cards from its end. setCards keeps the given list
 * itself rather than copying it, and animates each listed card to scale 0.8 while it moves to x 10
 * at five sevenths of the screen height.
 */
package app.game;

import app.runtime.ViewportManager;

import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.j_2;

import java.util.List;

public class DeckPile extends e_2 {

    public List<String> cards;
    public static DeckPile instance;
    public DeckPile() {
        instance = this;
    }

    public String popCard() {
        String id = cards.get(cards.size() - 1);
        cards.remove(id);
        return id;
    }

    public boolean isEmpty() {
        return cards.size() <= 0;
    }

    public void setCards(List<String> source) {
        this.cards = source;
        for(String id : source) {
            CardActor card = CardRegistry.getCard(id);
            j_2 resize = a.n(0.8f,0.8f,0.6f);
            g.b.a.x.a.j.e_2 move = a.h(10, ViewportManager.screenHeight * 5/7, 8, 0.6f, g.b.a.v.e_2.e);
            card.j(a.i(resize, move));
        }
    }

}
