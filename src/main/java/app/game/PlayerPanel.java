/*
 * Builds a 170 by 170 seat panel: a frame, an avatar image inset by 20, a name bar carrying name
 * and money labels, and three status icons (turn, result, pass) whose art follows the current
 * language. Icons are shown through popIcon, which starts them enlarged and eases them back to
 * scale 1 over 0.4. getName and getAvatar read back what setPlayer last set, which lets callers
 * move a player's identity to another panel.
 */
package app.game;

import app.runtime.AssetLibrary;
import app.runtime.UiFactory;
import app.util.LocalizedText;

import g.b.a.u.s.m_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.j.j_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;
import g.b.a.x.a.l.c_2;

public class PlayerPanel extends e_2 {
    public d_2 avatar;
    public d_2 iconTurn;
    public d_2 iconResult;
    public d_2 iconPass;
    public g_2 nameLabel;
    public g_2 moneyLabel;

    public PlayerPanel(e_2 container) {
        container.t0(this);

        m_2 frame = AssetLibrary.getTextureRegion("avatar_frame");
        // Size is set first because the children below are placed from G() and w().
        j0(170,170);

        iconTurn = UiFactory.addImageAt(AssetLibrary.getTextureRegion("icon_turn"), G()/2, w(), 1, this);

        UiFactory.addSizedImage(frame, G(), w(), this);
        // The avatar is 150 by 150 on the 170 panel, 20 smaller than the frame.
        avatar = UiFactory.addSizedImage(AssetLibrary.getTextureRegion("avatar0"), G() - 20, G()-20, this);

        b_2 nameBar = UiFactory.addSizedImage(AssetLibrary.getTextureRegion("avatar_overlay"), G()/2, 0, 1, 216,84, this);
        nameLabel = UiFactory.addFontLabel(AssetLibrary.getBitmapFont("font_name"), "Name", g.b.a.u.b_2.a, 0.8f, nameBar.I(1), nameBar.K(1), 4,  this);
        moneyLabel = UiFactory.addFontLabel(AssetLibrary.getBitmapFont("font_money"), "93,3K", g.b.a.u.b_2.a, 0.8f, nameBar.I(1), nameBar.K(1), 2,  this);

        iconResult = UiFactory.addImageAt(AssetLibrary.getTextureRegion("icon_thang-"+LocalizedText.getCurrentLanguage()), avatar.I(2), avatar.K(2), 1, this);
        iconPass = UiFactory.addImageAt(AssetLibrary.getTextureRegion("icon_qualuot-"+LocalizedText.getCurrentLanguage()), avatar.I(1), avatar.K(1), 1, this);
    }

    /**
     * Returns the avatar's current image, which setPlayer last replaced.
     */
    public c_2 getAvatar() {
        return avatar.v0();
    }

    /**
     * Reads the label text back, so the name is whatever setPlayer last wrote.
     */
    public String getName() {
        return nameLabel.x0().toString();
    }

    /**
     * Hides the pass icon first so a pass marker from an earlier turn is not shown with the turn
     * icon.
     */
    public void showTurn() {
        iconPass.m0(false);
        popIcon(iconTurn, 3);
    }

    public void hideIcons() {
        iconTurn.m0(false);
        iconResult.m0(false);
        iconPass.m0(false);
    }

    /**
     * Applies o0(x, align) to the result and pass icons only; iconTurn keeps its place.
     */
    public void placeIcons(float x, int align) {
        iconResult.o0(x, align);
        iconPass.o0(x, align);
    }

    public void setPlayer(String name, c_2 avatarImage) {
        nameLabel.E0(name);
        avatar.w0(avatarImage);
    }

    /**
     * The icon becomes visible at startScale and then shrinks to 1 over 0.4; callers here pass 3,
     * so an icon drops from triple size to normal.
     */
    public final void popIcon(b_2 icon, float startScale) {
        j_2 scale = a.o(1,1,0.4f, g.b.a.v.e_2.e);
        icon.c0(1);
        icon.h0(startScale);

        icon.j(scale);
        icon.m0(true);
    }

    public void showPass() {
        popIcon(iconPass,3);

    }

    /**
     * iconResult shows either result by swapping its region to the win or the lose art. iconPass is
     * hidden so only one marker remains.
     */
    public void showResult(boolean win) {
        // Loads the lose art and replaces it only when win is true.
        m_2 ico = AssetLibrary.getTextureRegion("icon_thua-"+LocalizedText.getCurrentLanguage());
        if(win) {
            ico = AssetLibrary.getTextureRegion("icon_thang-"+LocalizedText.getCurrentLanguage());
        }
        UiFactory.setDrawable(iconResult, ico);
        popIcon(iconResult, 3);
        iconPass.m0(false);
    }

}
