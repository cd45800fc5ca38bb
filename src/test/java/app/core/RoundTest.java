package app.core;

import static org.junit.Assert.*;

import app.game.CardRegistry;
import app.game.HumanPlayer;
import app.popup.ResultScreen;
import com.game.Driver;
import game.core.Ai;
import game.core.Board;
import game.core.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    @Test
    public void aWholeRoundFromTheLauncher() {
        RemoteConfig.set("thinkTime", 0.05);
        Driver.start();
        Driver.tap("btn_start-en");
        Driver.idle(1);
        Driver.tap("btn_taoban-en");
        Driver.idle(0.5f);
        Driver.tap("btn_vanmoi-en");
        Driver.idle(3);
        for (int step = 0; step < 400 && !Match.instance.ended; step++) {
            HumanPlayer human = HumanPlayer.instance;
            if (human.myTurn) {
                java.util.List<String> playable = Ai.playableTiles(human.cardIds, Board.current);
                System.out.println("human " + human.cardIds + " playable " + playable);
                if (playable.isEmpty()) Driver.tap("btn_qualuot-en");
                else {
                    g.b.a.x.a.b_2 c = CardRegistry.getCard(playable.get(0));
                    g.b.a.v.l_2 st = c.Q(new g.b.a.v.l_2(c.G()/2, c.w()/2));
                    g.b.a.x.a.b_2 h = Driver.stage().hit(st.e, st.f, true);
                    System.out.println("at " + st + " hit " + (h instanceof app.game.CardActor ? ((app.game.CardActor) h).cardName : h) + " sel " + app.game.CardPlayLayer.instance.selectedIndex + " tiles " + Board.current.tiles.size());
                    Driver.drag(c, 200);
                    System.out.println("after sel " + app.game.CardPlayLayer.instance.selectedIndex);
                }
            }
            Driver.idle(0.5f);
        }
        Driver.idle(4);
        System.out.print(Driver.describe(Driver.stage().getRoot(), ""));
        assertTrue(Match.instance.ended);
        System.out.println("money " + Stats.money);
    }
}
