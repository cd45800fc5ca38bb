/*
 * Runs one card-game match for two to four seats. The constructor seats the players, builds the
 * card registry, effect layer and deck pile, and then resets the round. A round goes from
 * startRound to dealRound, then through onDealt to startPlay and awaitCurrentPlayer. Each player's
 * turn callback reaches onPlayerActed, which advances currentIndex until isRoundOver holds. After
 * that, endGame ranks hands by pip total, and declareWinner and payoutAndShowResults settle the
 * bet through chained delays. Before dealing, startRound replaces opponents who can't cover the
 * bet or offers the human a recharge, and it holds off dealing if either happens.
 */
package app.core;

import app.game.BoardInputHandler;
import app.game.CardPlayLayer;
import app.game.CardRegistry;
import app.game.DeckPile;
import app.game.EffectLayer;
import app.game.GameTable;
import app.game.HumanPlayer;
import app.platform.Platform;
import app.popup.DialogScreen;
import app.popup.InGameScreen;
import app.popup.MainMenuScreen;
import app.popup.NoMoneyDialog;
import app.popup.ResultScreen;
import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.ParticleActor;
import app.runtime.ViewportManager;
import app.runtime.scene.SceneStage;
import app.util.LocalizedText;
import app.util.MathUtil;
import game.core.Ai;
import game.core.Board;
import game.core.Format;
import game.core.Hand;
import game.core.Players;
import game.core.Stats;

import g.b.a.v.l_2;
import g.b.a.x.a.l.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Match {
    public static Match instance;
    /**
     * Seating order, which is also turn order. The human is at index 0, because setupPlayers adds
     * it first and only inserts other players after it.
     */
    public List<GameTable> players = new ArrayList<>();
    public CardRegistry cardRegistry;
    public EffectLayer effects;
    public DeckPile deckPile;
    /**
     * Neither prepareRound nor startRound resets this. The next round's first turn therefore goes
     * to the player whose action ended the previous round.
     */
    public int currentIndex;
    public long bet;
    /**
     * Set by endGame and cleared by prepareRound. While it is set, late turn callbacks,
     * awaitCurrentPlayer and any further endGame call return at once.
     */
    public boolean ended;

    public Match(int playerCount, long bet) {
        instance = this;
        this.bet = bet;
        Players.shuffleAvailable();
        new CardPlayLayer(ViewportManager.screenHeight * 0.8f, SceneStage.instance);
        setupPlayers(playerCount);
        cardRegistry = new CardRegistry(new l_2(ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2), SceneStage.instance);
        effects = new EffectLayer(SceneStage.instance);
        deckPile = new DeckPile();
        // This has to come last, because prepareRound uses the card layer, effects and card registry
        // created above.
        prepareRound();
    }

    private void rewardMoney(long money) {
        Stats.addMoney(money);
        // After the dialog closes, restartIfBroke sends the player back to the main menu if their
        // money is still below the bet.
        new DialogScreen().showOkDialog(LocalizedText.getText("give_money").replace("%", Format.formatWithSeparators(money)), () -> restartIfBroke());
    }

    private void onDealt() {
        startPlay();
    }

    private void onPlayerActed(GameTable player) {
        if (ended) return;
        // The round ends when the player who just acted has emptied their hand or everyone has
        // passed. Otherwise the turn moves on cyclically: with 4 players, index 3 wraps to 0.
        if (isRoundOver(player)) {
            endGame();
        } else {
            currentIndex++;
            if (currentIndex >= players.size()) currentIndex = 0;
            awaitCurrentPlayer();
        }
    }

    private void beginTurn() {
        awaitCurrentPlayer();
    }

    private void showWinnerResults(List list, GameTable winner) {
        declareWinner(list, winner);
    }

    private void payoutAndShowResults(GameTable winner, List list) {
        // Each loser's bet goes through effects.transfer from that loser's centre to the winner's.
        // The result screen opens one second later.
        for (GameTable player : players) {
            if (!player.equals(winner))
                effects.transfer(player.getCenterPoint(), winner.getCenterPoint(), bet);
        }
        delay(() -> new ResultScreen().showResults(list), 1f);
    }

    public final boolean allPlayersPassed() {
        for (GameTable player : players)
            if (!player.hasPassed()) return false;
        return true;
    }

    public boolean isRoundOver(GameTable player) {
        return player.isHandEmpty() || allPlayersPassed();
    }

    public final void startPlay() {
        // Cards left in the registry after dealing go to the deck pile, and the first turn begins
        // one second later.
        deckPile.setCards(cardRegistry.drawRemaining());
        for (GameTable player : players) player.refreshHand();
        delay(this::beginTurn, 1f);
    }

    public void endGame() {
        if (ended) return;
        ended = true;
        GameSettings.logInfo("endGame");
        List<GameTable> results = new ArrayList<>();
        results.addAll(players);
        // Lowest pip total first
        Collections.sort(results, (p1, p2) -> {
            int s1 = p1.hand.totalPips();
            int s2 = p2.hand.totalPips();
            if (s1 > s2) return 1;
            if (s1 < s2) return -1;
            return 0;
        });
        // Collections.sort is stable, so when pip totals are equal the player earlier in seating
        // order wins, starting with the human.
        GameTable winner = results.get(0);
        // The winner collects from every other player: 4 players at a bet of 1000 gives
        // 1000*4-1000 = 3000. declareWinner then takes the bet from each loser.
        winner.addWinnings(bet * (results.size()) - bet);
        Stats.recordResult(winner.equals(HumanPlayer.instance), bet);
        // The delays chain: declareWinner after 0.6, payout after another 1, and the results after
        // another 1.
        delay(() -> showWinnerResults(results, winner), .6f);
    }

    public final void declareWinner(List<GameTable> results, GameTable winner) {
        winner.playerPanel.showResult(true);
        for (GameTable player : results) {
            if (!player.equals(winner)) {
                player.playerPanel.showResult(false);
                player.addWinnings(-bet);
            }
        }
        delay(() -> payoutAndShowResults(winner, results), 1f);
    }

    public void setupPlayers(int playerCount) {
        // Inserting at positions 1 and 3 keeps the order going around the table. With 4 players it
        // is [human, right, top, left], and with 3 it is [human, right, top].
        players.add(new HumanPlayer(ViewportManager.screenWidth / 2, 50, 4));
        players.add(new GameTable(2, ViewportManager.screenWidth / 2, ViewportManager.screenHeight - 50, 2));
        if (playerCount >= 3) {
            players.add(1, new GameTable(1, ViewportManager.screenWidth, ViewportManager.screenHeight * .6f, 16));
        }
        if (playerCount >= 4) {
            players.add(3, new GameTable(0, 0, ViewportManager.screenHeight * .6f, 8));
        }
        for (GameTable player : players) {
            SceneStage.instance.t0(player);
            // Money is a random value between Stats.money and twice that, with a floor of 500000.
            // For example, Stats.money of 100000 draws from 100000 to 200000, and the result is
            // raised to 500000. The human's draw is replaced by setProfile below.
            long money = MathUtil.randomLong(Stats.money, Stats.money * 2);
            if (money < 500000L) money = 500000L;
            player.takeFirstPlayer(Players.availableNames, Players.availableAvatars, money);
        }
        BoardInputHandler boardInputHandler = new BoardInputHandler(SceneStage.instance);
        HumanPlayer.instance.boardListener = value -> boardInputHandler.heldCard = value;
        // Keeps the human's hand.score in step with Stats.money. offerRecharge compares hand.score
        // with the bet.
        Stats.moneyListener = value -> {
            HumanPlayer.instance.hand.setScore(value);
        };
        HumanPlayer.instance.setProfile("You", new i_2(AssetLibrary.getTextureRegion("avatar0")), Stats.money);
    }

    public final void restartIfBroke() {
        if (Stats.money < bet) {
            InGameScreen.instance.onHide();
            new MainMenuScreen().onShow();
        }
    }

    /**
     * Any opponent below the bet gets a new identity and money by the same rule as in
     * setupPlayers. Returns true if at least one opponent was replaced.
     */
    public final boolean replaceBrokePlayers() {
        boolean replaced = false;
        for (GameTable player : players) {
            if (!player.equals(HumanPlayer.instance) && player.hand.score < bet) {
                replaced = true;
                long money = MathUtil.randomLong(Stats.money, Stats.money * 2);
                if (money < 500000L) money = 500000L;
                player.replacePlayer(Players.availableNames, Players.availableAvatars, money);
            }
        }
        return replaced;
    }

    public void startRound() {
        Stats.startLevel(players.size());
        prepareRound();
        setupAi();
        // If an opponent was replaced, the || short-circuits and offerRecharge is not called this
        // time. In either case no cards are dealt; the play-again button is re-enabled one second
        // later so the player can start the round again.
        if (replaceBrokePlayers() || offerRecharge()) {
            delay(() -> InGameScreen.instance.playAgainButton.m0(true), 1f);
        } else {
            dealRound();
        }
    }

    public final boolean offerRecharge(){
        // If a rewarded video is ready, the human chooses between the video (5000000 if completed,
        // 200000 if not) and 200000 straight away. Without a video, 200000 is added at once.
        // Returns true whenever the human is short, even when money has been or may be added.
        boolean broke = HumanPlayer.instance.hand.score < bet;
        if (broke) {
            if (Platform.services.isRewardedVideoReady()) {
                String text = LocalizedText.getText("not_enough_to_play_video").replace("%",
                        Format.formatWithSeparators(5000000L));
                new NoMoneyDialog().showConfirmDialog(text,
                        () -> GameInitializer.offerVideoReward(5000000L,200000L),
                        () -> rewardMoney(200000L));
            } else {
                Stats.addMoney(200000L);
                new NoMoneyDialog().showOkDialog(
                        LocalizedText.getText("give_money").replace("%", Format.formatWithSeparators(200000L)),
                        () -> restartIfBroke());
            }
            return true;
        }else{
            return false;
        }
    }

    public final void prepareRound() {
        // Only resets table state; cards are dealt in dealRound.
        ended = false;
        CardPlayLayer.instance.resetPosition();
        InGameScreen.instance.hidePassButton();
        effects.reset();
        for (GameTable player : players) player.clearTable();
        cardRegistry.resetAll();
    }

    public final void delay(Runnable runnable, float delay) {
        // InGameScreen.instance must exist before any delayed step is scheduled.
        InGameScreen.instance.delay(runnable, delay);
    }

    public final void setupAi() {
        List<Hand> hands = new ArrayList<>();
        for (GameTable player : players) hands.add(player.hand);
        Ai.setup(Stats.currentDifficulty, hands, Board.current);
    }

    public final void dealRound() {
        ParticleActor actor = new ParticleActor(AssetLibrary.getParticleEffect("burst"),ViewportManager.screenWidth / 2,
                ViewportManager.screenHeight / 2, SceneStage.popupStage);
        // The sprite region is chosen by the current language code, so each supported language
        // needs its own region.
        actor.setSpriteRegion(2,AssetLibrary.getTextureRegion("icon_batdau-" + LocalizedText.getCurrentLanguage()));
        actor.setDuration(3f);
        actor.startEffect(true);
        int numberCards = 7;
        int count = 0;
        int index = 0;
        int playerCount = players.size();
        // Deals 7 cards each, round-robin. Card i is sent at i * dealTime. With 4 players and
        // dealTime 0.1, that is 28 cards, the last at 2.7s, and play starts at 3.8s.
        count = numberCards * playerCount;
        for (int i = 0; i < count; i++) {
            players.get(index).dealCard(cardRegistry.nextCardId(), (i) * Stats.dealTime, null);
            index++;
            if (index >= players.size()) index = 0;
        }
        // Play starts one second after the last card is sent.
        delay(() -> onDealt(), count * Stats.dealTime + 1);
    }

    public final void awaitCurrentPlayer() {
        if (ended) return;
        GameTable player = players.get(currentIndex);
        // The callback holds this player, so the player reported as having acted is the one whose
        // turn began here.
        player.beginTurn(() -> onPlayerActed(player));
    }
}
