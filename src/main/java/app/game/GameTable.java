/*
 * Runs one seat: a player panel, a card area whose count label tracks cardIds, and a Hand model
 * over that list. beginTurn shows the turn icon, asks Ai.chooseTile, waits, then playOrSkip either
 * plays the tile onto CardPlayLayer or draws from DeckPile and begins again, ending in a pass once
 * the pile is empty. Both a play and a pass run the onFinish stored by beginTurn, so beginTurn
 * must come before playCard or endTurn. replacePlayer slides the panel away and seats the next
 * name and avatar.
 */
package app.game;

import game.core.Ai;
import game.core.Board;
import game.core.Format;
import game.core.Hand;
import game.core.Stats;

import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;

import app.util.MathUtil;

import g.b.a.u.b_2;
import g.b.a.v.l_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.h_2;
import g.b.a.x.a.j.i_2;
import g.b.a.x.a.j.j_2;
import g.b.a.x.a.k.g_2;
import g.b.a.x.a.l.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * cardIds is the same list handed to the Hand, so every add, remove or clear here is seen by the
 * Hand.
 */
public class GameTable extends e_2 {

    public int seat;
    public PlayerPanel playerPanel;
    public e_2 cardArea;
    public g_2 countLabel;
    public List<String> cardIds;
    public l_2 center;
    /**
     * Stored by beginTurn and run by playCard and endTurn without a null check.
     */
    public Runnable onFinish;
    /**
     * Resting scale of cards in the hand; cardWidth is also derived from it.
     */
    public float scale = 0.7f;
    public float cardWidth;
    public Hand hand;
    public GameTable(int seat, float x, float y, int align) {
        this.seat = seat;

        cardArea = new e_2();
        t0(cardArea);

        playerPanel = new PlayerPanel(this);
        if (seat == 0) playerPanel.placeIcons(0, 8);
        if (seat == 1) playerPanel.placeIcons(playerPanel.G(), 16);

        UiFactory.setBounds(this, x, y, align, playerPanel.G(), playerPanel.w());
        UiFactory.setBounds(cardArea, G()/2, -10, 2, G(), w());

        countLabel = UiFactory.addLabel("x5", b_2.c,1, cardArea.I(1), cardArea.K(1), 1, this);

        AssetLibrary.getTextureRegion("back");
        cardWidth = AssetLibrary.getTextureRegion("back").c() * scale;
        center= new l_2(cardArea.G()/2, cardArea.w()/2);

        cardIds = new ArrayList<>();
        hand = new Hand(cardIds);
        // Score changes reported by the hand are shown on the money label in compact form.
        hand.scoreListener  = money -> showMoney(money);
    }

    private void placeCard(l_2 to, CardActor card, Runnable onDone) {

        // dealCard converted to with Q before animating; s0 converts it for cardArea before the
        // card is added there.
        cardArea.s0(to);
        card.f0(to.e, to.f, 1);
        cardArea.t0(card);
        countLabel.E0("X"+cardIds.size());
        if(onDone != null)
            onDone.run();
    }

    /**
     * Unlike placeCard, uses the fixed centre with no jitter, matching drawCard's untilted
     * arrival.
     */
    private void placeCardAt(CardActor card, Runnable onDone) {
        card.f0(center.e, center.f, 1);
        cardArea.t0(card);
        countLabel.E0("X"+cardIds.size());
        if(onDone != null)
            onDone.run();
    }
    private void playCardOrSkip(String tile) {
        playOrSkip(tile);
    }

    /**
     * After a drawn tile lands, the same seat begins another turn with the stored onFinish, so
     * drawing repeats until a tile is played or the pile is empty.
     */
    private void onTileDrawn() {
        beginTurn(onFinish);
    }

    /**
     * Runs once the old panel is off-screen: seats the next player, then after 0.6 moves the panel
     * back to (0, 0) over 0.4.
     */
    private void finishReplace(List<String> names, List<c_2> avatars , long money) {
        takeFirstPlayer(names, avatars, money);
        g.b.a.x.a.j.c_2 waitDraw = a.b(0.6f);
        g.b.a.x.a.j.e_2 disappear = a.h(0,0,12,0.4f,g.b.a.v.e_2.e);
        playerPanel.j(a.p(waitDraw, disappear));
    }

    private void showMoney(Long money) {
        playerPanel.moneyLabel.E0(Format.formatCompact(money));
    }

    /**
     * The id is added before the animation, so the count already includes it when placeCard
     * updates the label. The target is jittered up to 10 on each axis: centre (100,50) may land at
     * (93,58). Order: wait delay, sound, move/scale/rotate together over 0.2, then placement.
     */
    public void dealCard(String tile, float delay, Runnable onDone) {
        cardIds.add(tile);
        CardActor card = CardRegistry.getCard(tile);
        l_2 to = new l_2(center);
        float deltaX = MathUtil.randomFloat(-10,10);
        float deltaY = MathUtil.randomFloat(-10,10);
        to.a(deltaX, deltaY);
        cardArea.Q(to);
        g.b.a.x.a.j.c_2 wait = a.b(delay);
        i_2 playSound = a.m(()-> SoundManager.playSound("splitcard"));
        g.b.a.x.a.j.e_2 move = a.g(to.e, to.f, 1, 0.2f);
        j_2 scale = a.n(0.6f,0.6f,0.2f);
        h_2 rotate = a.k(MathUtil.randomInt(0,180), 0.2f);
        i_2 done = a.m(()-> placeCard(to, card, onDone));
        card.j(a.r(wait,playSound, a.j(move,scale,rotate), done));
    }

    /**
     * Same id bookkeeping as dealCard but without delay, jitter or rotation: sound, then move and
     * scale together over 0.2, then placement.
     */
    public void drawCard(String tile, Runnable onDone) {
        cardIds.add(tile);
        CardActor card = CardRegistry.getCard(tile);

        card.c0(1);
        l_2 to = new l_2(center);
        cardArea.Q(to);
        i_2 playSound = a.m(()-> SoundManager.playSound("splitcard"));
        g.b.a.x.a.j.e_2 move = a.h(to.e, to.f, 1, 0.2f, g.b.a.v.e_2.e);
        j_2 scale = a.n(this.scale,this.scale,0.2f);

        i_2 done = a.m(()-> placeCardAt(card, onDone));
        card.j(a.q(playSound, a.i(move,scale) , done ));
    }

    /**
     * Pulls every card back to the centre over 0.1 at the hand's scale with rotation 0, undoing
     * dealCard's random tilt and offset.
     */
    public void refreshHand() {

        // listcard cập nhật lại thôi
        countLabel.E0("X"+cardIds.size());
        countLabel.m0(true);

        for(String chr : cardIds) {
            CardActor card = CardRegistry.getCard(chr);
            g.b.a.x.a.j.e_2 move = a.h(center.e,center.f, 1, 0.1f,g.b.a.v.e_2.e);
            card.j(a.j(move, a.n(scale,scale,0.1f), a.k(0,0.1f)));
        }
    }

    /**
     * Removes the id, hides the count once the hand is empty, turns the card face up and passes
     * the board index to CardPlayLayer, then runs onFinish before hiding the turn icon.
     */
    public void playCard(String id, int index) {
        SoundManager.playSound("playcard");
        m();
        cardIds.remove(id);
        countLabel.E0("X"+cardIds.size());
        if(cardIds.size() <= 0) {
            countLabel.m0(false);
        }
        CardActor card = CardRegistry.getCard(id);
        card.setFaceUp();

        CardPlayLayer.instance.playCardAnimation(id, index);
        onFinish.run();
        playerPanel.iconTurn.m0(false);
    }

    /**
     * Returns a new point, so center itself stays in cardArea's local space.
     */
    public l_2 getCenterPoint() {
        l_2 point = new l_2(center);
        cardArea.Q(point);
        return point;
    }

    public boolean hasPassed() {
        return hand.hasPassed;
    }

    /**
     * hasPassed is cleared here. For an empty id the wait is a fixed 0.8 before the draw-or-pass
     * path; otherwise it is Stats.randomThinkTime.
     */
    public void beginTurn(Runnable onFinish) {
        playerPanel.showTurn();

        hand.hasPassed = false;
        this.onFinish = onFinish;

        String tile = Ai.chooseTile(hand);
        float delay = 0;
        if(!tile.equals(""))
            delay = Stats.randomThinkTime();
        else
            delay = 0.8f;

        delayThen(()-> playCardOrSkip(tile), delay);
    }

    public boolean isHandEmpty() {
        return cardIds.size() <= 0;
    }

    /**
     * After this call, hasPassed reports true until the next beginTurn.
     */
    public void endTurn() {
        SoundManager.playSound("turnoff");
        m();
        hand.hasPassed = true;
        onFinish.run();
        playerPanel.showPass();
        playerPanel.iconTurn.m0(false);
    }

    /**
     * With an empty pile the turn ends as a pass; otherwise the last id in the pile is drawn and
     * onTileDrawn begins another turn for this seat.
     */
    public void drawOrEnd() {
        if(DeckPile.instance.isEmpty()) {
            endTurn();
        } else {

            drawCard(DeckPile.instance.popCard(), ()->onTileDrawn());

        }
    }
    /**
     * cardIds is cleared in place rather than replaced, so the list stays shared with hand.
     */
    public void clearTable() {
        playerPanel.hideIcons();
        countLabel.m0(false);

        cardIds.clear();
        hand.reset();
    }

    /**
     * For a chosen id, the board index comes from Board.current.pickPlayableIndex rather than from
     * a highlight.
     */
    public final void playOrSkip(String tile) {
        if(tile.equals("")) {
            drawOrEnd();
            return;
        } else {

            int index = Board.current.pickPlayableIndex(tile);
            playCard(tile, index);
        }
    }

    /**
     * Queued as a sequence on this group, so the run fires only after the wait ends.
     */
    public void delayThen(Runnable run, float delay) {
        g.b.a.x.a.j.c_2 wait = a.b(delay);
        i_2 act = a.m(run);
        j(a.p(wait, act));
    }

    public void seatPlayer(String name, c_2 avatar, long money) {
        playerPanel.setPlayer(name, avatar);
        // The money passes through Format.roundDownTo5000 before becoming the hand's score.
        hand.setScore(Format.roundDownTo5000(money));
    }

    /**
     * remove(Object) drops the first equal element, which is the index 0 entry just read, so the
     * head is taken; empty lists throw on get(0).
     */
    public void takeFirstPlayer(List<String> names, List<c_2> avatars, long money) {
        String firstName = names.get(0);
        c_2 firstAvatar = avatars.get(0);

        names.remove(firstName);
        avatars.remove(firstAvatar);

        seatPlayer(firstName,firstAvatar, money);
    }

    /**
     * Each seat appends its own name and avatar to the back of the lists, then takes the head once
     * off-screen, so names and avatars rotate between seats. Seat 1 exits right and seat 2 exits
     * top. Any other seat exits left at x -50.
     */
    public void replacePlayer(List<String> names, List<c_2> avatars, long money) {
        names.add(playerPanel.getName());
        avatars.add(playerPanel.getAvatar());

        // Default exit point is 50 left of x 0 at this table's vertical centre; seat 1 moves it 50
        // past the right screen edge and seat 2 50 above the top.
        l_2 entry = new l_2(-50, K(1));
        int align;
        if(seat == 1){
            align = 8;
            entry.e(ViewportManager.screenWidth + 50, K(1));

        } else {
            align = 16;
        }
        // This check runs after the first if-else, so for seat 2 it overrides the align 16 set in
        // that else branch.
        if(seat == 2){
            align = 4;
            entry.e(I(1), ViewportManager.screenHeight + 50);

        }
        l_2 pos = this.s0(entry);

        g.b.a.x.a.j.e_2 move = a.h(pos.e, pos.f, align, 0.4f, g.b.a.v.e_2.e);
        i_2 done = a.m(()-> finishReplace(names, avatars, money));
        playerPanel.j(a.p(move,done));
    }

    /**
     * Passes straight to hand.addScore.
     */
    public void addWinnings(long amount) {
        hand.addScore(amount);
    }
}
