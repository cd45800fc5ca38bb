/*
 * Holds the board of played tiles plus two highlight markers, and is reached by other classes
 * through the static instance. During a drag, showSelection picks a target tile near the cursor
 * and stores its board index in selectedIndex, which the play then uses. playCardAnimation asks
 * the board to add the tile; the board calls back with a pose, the card flies there, and on
 * arrival slideIn recentres and shrinks the whole layer so the board's bounds fit.
 */
package app.game;

import game.core.Board;
import game.core.Domino;

import app.runtime.AssetLibrary;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.util.MathUtil;

import g.b.a.v.l_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.h_2;
import g.b.a.x.a.j.i_2;
import g.b.a.x.a.j.j_2;
import g.b.a.x.a.k.d_2;

import java.util.Collections;
import java.util.List;

public class CardPlayLayer extends e_2 {

    public Board board;
    public float tileWidth;
    public d_2 primaryHighlight;
    public d_2 secondaryHighlight;
    public static CardPlayLayer instance;

    public float width;

    /**
     * -1 means no target; otherwise an index into board.tiles set by highlightOne or
     * highlightMatches.
     */
    public int selectedIndex = -1;

    public CardPlayLayer(float layerWidth, e_2 container) {
        instance = this;
        j0(ViewportManager.screenWidth, ViewportManager.screenHeight);
        c0(1);
        container.t0(this);
        // The back texture's width times 0.3.
        tileWidth  = AssetLibrary.getTextureRegion("back").c() * 0.3f;
        width = layerWidth;

        board = new  Board();
        board.start(tileWidth, 120, ViewportManager.screenWidth - 120);

        g.b.a.u.b_2 highlightColor = g.b.a.u.b_2.x;

        primaryHighlight = UiFactory.addColorImage(highlightColor,0,0, 10, 50,50,this);
        secondaryHighlight = UiFactory.addColorImage(highlightColor,0,0, 10, 50,50,this);

        primaryHighlight.u().M = 0.5f;
        secondaryHighlight.u().M = 0.5f;

        // Also resets selectedIndex to -1, so a new layer starts with no target.
        hideHighlights();
    }

    private void showPlayAt(String id, float tx, float ty, float rot, float width, float height) {
        animateCard(id, tx, ty, rot, width,  height);
    }

    private void onTilePlaced() {
        slideIn();
    }


    public void playCardAnimation(String id, int option) {
        board.addTile(id, option, (tx, ty , rot, width, height)->showPlayAt(id, tx, ty, rot, width, height));
    }
    public final void animateCard(String id, float tx, float ty, float rot, float width, float height) {

        // Makes width the larger side before scaling; e.g. a slot of (40, 80) becomes width 80,
        // height 40.
        if(width <height) {
            float temp = height;
            height = width;
            width = temp;
        }

        CardActor card = CardRegistry.getCard(id);
        ViewportManager.moveToGroup(card, this );

        // The 1.04 factor oversizes the card by 4% on each axis; e.g. slot width 80 over card
        // width 100 gives scaleX 0.832.
        float scaleX = width * 1.04f / card.G();
        float scaleY = height * 1.04f / card.w();

        card.c0(1);

        g.b.a.x.a.j.e_2 move = a.h(tx, ty, 1, 0.4f, g.b.a.v.e_2.e);
        j_2 scale = a.n(scaleX, scaleY, 0.4f);
        h_2 rotate = a.k(rot, 0.4f);
        i_2 done = a.m(()-> onTilePlaced());

        // Move, scale and rotate run together over 0.4, and only after all three end does
        // onTilePlaced trigger slideIn.
        card.j(a.p(a.j(move, scale, rotate), done));
    }

    public void hideHighlights() {
        primaryHighlight.m0(false);
        secondaryHighlight.m0(false);
        selectedIndex = -1;
    }

    public final void slideIn() {

        // w is the board's extent, y recentres that extent on the screen, and scale fits it into
        // the layer width, capped at 1 so the layer only shrinks. E.g. bounds 100..1300 give w
        // 1200; with width 600 the scale is 0.5, and with screen height 720, y = 360 - (600 + 100)
        // = -340.
        float w = Board.maxBound - Board.minBound ;
        float y = ViewportManager.screenHeight/2-(w/2+Board.minBound);

        float scale = width/w;
        if(scale > 1) scale = 1;
        g.b.a.v.e_2 interpolation = g.b.a.v.e_2.e;
        j(a.i(a.f(0,y,0.2f, interpolation), a.o(scale, scale, 0.2f, interpolation)));
    }

    public void resetPosition() {
        board.reset();
        h0(1);
        p0(0);

    }

    /**
     * Targets the first board tile whatever id is held, copying its size and centre into the
     * primary marker.
     */
    public final void highlightOne() {
        selectedIndex = 0;
        Domino t = board.tiles.get(0);
        primaryHighlight.j0(t.G(), t.w());
        primaryHighlight.f0(t.I(1), t.K(1), 1);
        primaryHighlight.u().M = 0.5f;
        primaryHighlight.m0(true);
    }


    /**
     * With no playable tile the markers and selectedIndex stay as they were. With one, it becomes
     * the target at 0.5. With more, the two nearest to the cursor get the primary marker at 0.7
     * and the secondary at 0.3, and any further matches are not shown.
     */
    public final void highlightMatches(String tile, l_2 cursor) {
        List<Domino> hits = board.findPlayable(tile);
        if(hits.size() <= 0) return;

        if (hits.size() == 1) {
            selectedIndex = board.tiles.indexOf(hits.get(0));
            placeHighlight(hits.get(0), primaryHighlight,0.5f);
            return;
        }

        // Sorts ascending by distance from each tile's centre to the cursor; Collections.sort is
        // stable, so ties keep findPlayable's order.
        Collections.sort(hits, (f,s)-> {
            float distFirst = MathUtil.distance(new l_2(f.I(1), f.K(1)),cursor);
            float distSecond = MathUtil.distance(new l_2(s.I(1), s.K(1)),cursor);
            if (distFirst < distSecond) return -1;
            if (distFirst > distSecond) return 1;
            return 0;
        });
        // display top 2
        selectedIndex = board.tiles.indexOf(hits.get(0));
        placeHighlight(hits.get(0),primaryHighlight,0.7f);
        placeHighlight(hits.get(1),secondaryHighlight,0.3f);
    }

    public final void placeHighlight(Domino t, d_2 h, float alpha) {
        h.j0(t.G(), t.w());
        h.e0(t.H(), t.J());
        h.u().M = alpha;
        h.m0(true);
    }

    /**
     * With one tile or fewer, the first tile is the target whatever the id; otherwise only tiles
     * findPlayable returns for id are considered.
     */
    public void showSelection(String id, l_2 cursor) {
        if(board.tiles.size() <= 1) {
            highlightOne();
        } else {
            highlightMatches(id, cursor);
        }
    }
}
