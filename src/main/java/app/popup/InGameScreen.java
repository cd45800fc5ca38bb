/*
 * Builds the in-game layer: a background on the back stage and, on the middle stage, a menu
 * button, a pass button and a play-again button. Their taps go to a pause dialog, the human player
 * and the current match. Other code reaches the layer through the static instance to hide the pass
 * button, or to show it again with a new drawable.
 */
package app.popup;

import app.core.Match;
import app.game.HumanPlayer;
import app.platform.Platform;
import app.runtime.AssetLibrary;
import app.runtime.SoundManager;
import app.runtime.UiFactory;
import app.runtime.ViewportManager;
import app.runtime.screen.LayeredScreen;
import app.util.LocalizedText;

import g.b.a.u.s.m_2;
import g.b.a.x.a.k.d_2;

public class InGameScreen extends LayeredScreen
{

    public static InGameScreen instance;
    public d_2 playAgainButton, passButton;

    public InGameScreen()
    {
        instance = this;
        Platform.services.logScreen("inGameScreen");
        UiFactory.addImageAt(AssetLibrary.getTextureRegion("domino_bg"), ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, LayeredScreen.stageBack);

        d_2 exitButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_menu"), 0, ViewportManager.screenHeight, 10, LayeredScreen.stageMid);
        UiFactory.onClick(exitButton, this::onBack);

        passButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_qualuot-" + LocalizedText.getCurrentLanguage()), ViewportManager.screenWidth / 2, 300, 4, LayeredScreen.stageMid);
        playAgainButton = UiFactory.addButton(AssetLibrary.getTextureRegion("btn_vanmoi-" + LocalizedText.getCurrentLanguage()), ViewportManager.screenWidth / 2, ViewportManager.screenHeight / 2, 1, LayeredScreen.stageMid);
        UiFactory.onClick(playAgainButton, () -> onPlayAgain());
        UiFactory.onClick(passButton, () -> onPassClicked());
    }

    private void onPassClicked()
    {
        // Hidden before passing so it can't be tapped twice; showPassButton brings it back.
        passButton.m0(false);
        // HumanPlayer.instance must already be set when the pass button is tapped.
        HumanPlayer.instance.passTurn();
    }

    private void onPlayAgain()
    {
        SoundManager.playSound("pop");
        playAgainButton.m0(false);
        // The existing Match.instance is reused for the new round; no new Match is built here.
        Match.instance.startRound();
    }

    @Override
    public void onBack()
    {
        SoundManager.playSound("pop");
        // A fresh PauseDialog is built on every back press.
        new PauseDialog().onShow();
    }

    public void hidePassButton()
    {
        passButton.m0(false);
    }

    public void showPassButton(m_2 icon)
    {
        // The drawable is swapped before the button is shown again, so each show can carry a
        // different icon.
        UiFactory.setDrawable(passButton, icon);
        passButton.m0(true);
    }
}
