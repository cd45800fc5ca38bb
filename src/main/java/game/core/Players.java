/*
 * Holds the pools of avatar images and display names for players, all in static lists. Creating a
 * Players sets instance and fills avatars with nine entries built from textures avatar0 to
 * avatar8, and playerNames with 37 names. shuffleAvailable then copies both pools into the
 * available lists and shuffles each list separately. An avatar and a name at the same index are
 * therefore paired at random.
 */
package game.core;

import app.runtime.AssetLibrary;
import g.b.a.x.a.l.c_2;
import g.b.a.x.a.l.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Players {
    public static List<c_2> avatars = new ArrayList<c_2> ();
    public static List<String> playerNames = new ArrayList<String> ();
    /**
     * Not cleared by shuffleAvailable, so each call appends another full copy of both pools.
     */
    public static List<c_2> availableAvatars = new ArrayList<c_2> ();
    public static List<String> availableNames = new ArrayList<String> ();
    
    public static Players instance;

    /**
     * Must run before shuffleAvailable, which would otherwise copy the initially empty pools.
     */
    public Players() {
        instance = this;
        loadPlayers();
    }
    
    public static void shuffleAvailable() {
        availableAvatars.addAll(avatars);
        availableNames.addAll(playerNames);
        
        Collections.shuffle(availableAvatars);
        Collections.shuffle(availableNames);
    }

    public final void loadPlayers() { //Hàm lấy avatar và tên người chơi
        // New lists replace the old ones, so references taken earlier keep the previous contents.
        avatars = new ArrayList<c_2> ();
        playerNames = new ArrayList<String> ();
        // Runs for i from 0 to 8 inclusive, giving nine avatars.
        for (int i = 0; i <= 8; i++){
            avatars.add(new i_2(AssetLibrary.getTextureRegion("avatar" + i)));
        }

        // Names are added in fixed order; only shuffleAvailable randomises them.
        playerNames.add("player01");
        playerNames.add("player02");
        playerNames.add("player03");
        playerNames.add("player04");
        playerNames.add("player05");
        playerNames.add("player06");
        playerNames.add("player07");
        playerNames.add("player08");
        playerNames.add("player09");
        playerNames.add("player10");
        playerNames.add("player11");
        playerNames.add("player12");
        playerNames.add("player13");
        playerNames.add("player14");
        playerNames.add("player15");
        playerNames.add("player16");
        playerNames.add("player17");
        playerNames.add("player18");
        playerNames.add("player19");
        playerNames.add("player20");
        playerNames.add("player21");
        playerNames.add("player22");
        playerNames.add("player23");
        playerNames.add("player24");
        playerNames.add("player25");
        playerNames.add("player26");
        playerNames.add("player27");
        playerNames.add("player28");
        playerNames.add("player29");
        playerNames.add("player30");
        playerNames.add("player31");
        playerNames.add("player32");
        playerNames.add("player33");
        playerNames.add("player34");
        playerNames.add("player35");
        playerNames.add("player36");
        playerNames.add("player37");
    }
}
