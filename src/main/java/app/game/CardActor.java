/*
 * Wraps one card as an actor that starts on its back image, sized to the back texture, and later
 * shows its front either at once or through a two-step flip animation. The flipped flag records
 * whether the front has been chosen, so flip animates at most once until resetCard restores the
 * back and clears the flag.
 */
package app.game;

import g.b.a.u.b_2;
import g.b.a.u.s.m_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.l.c_2;
import g.b.a.x.a.l.i_2;

public class CardActor extends d_2 {

    public float width;
    public float height;
    public String cardName;
    public c_2 frontImage;
    public c_2 backImage;
    public boolean flipped = false;

    public CardActor(String name, m_2 front, m_2 back, float x, float y, int align, e_2 container) {
        this.width = back.c();
        this.height = back.b();
        this.cardName = name;
        this.frontImage = new i_2(front);
        this.backImage = new i_2(back);

        w0(backImage);
        j0(width, height);
        f0(x, y, align);
        c0(1);
        container.t0(this);
    }

    private void flipHalf(float originalScale) {
        w0(frontImage);
        j(a.n(originalScale, originalScale, 0.1f));
    }


    public void resetCard() {
        w0(backImage);
        g0(0);
        h0(1);
        Z(b_2.a);
        j0(this.width, this.height);
        flipped = false;
        l();
    }

    public void setFaceUp() {
        flipped = true;
        w0(frontImage);
    }

    /**
     * If already flipped, only h0 is applied with the given scale and nothing animates. Otherwise
     * flipped is set before the queued sequence, so a second call during the animation takes the
     * early branch; the front image appears only when flipHalf runs after the first 0.1 step.
     */
    public void flip(float originalScale) {
        if (flipped) {
            h0(originalScale);
            return;
        }
        flipped = true;
        j(a.p(a.n(originalScale, 0, 0.1f), a.m(() -> flipHalf(originalScale))));
    }
}
