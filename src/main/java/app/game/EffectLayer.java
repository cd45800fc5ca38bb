/*
 * The layer adds itself to its container while it is being built, so it needs no separate add.
 * Each transfer creates a font_gold label with the compactly formatted amount at the from point.
 * The label's action sequence ends in removeActor, so labels do not pile up.
 */
package app.game;

import app.runtime.AssetLibrary;
import app.runtime.UiFactory;
import game.core.Format;

import g.b.a.v.l_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.j.a;
import g.b.a.x.a.k.g_2;

/**
 * Money that moves across the table: each transfer is an amount that travels from one point to
 * another and then disappears.
 */
public class EffectLayer extends e_2 {

    public EffectLayer(e_2 container) {
        container.t0(this);
    }

    public void transfer(l_2 from, l_2 to, long amount) {
        // The label starts at the from point's coordinates and is added to this layer.
        g_2 money = UiFactory.addFontLabel(AssetLibrary.getBitmapFont("font_gold"), Format.formatCompact(amount), g.b.a.u.b_2.a, 1, from.e, from.f, 1, this);
        money.j(a.p(a.h(to.e, to.f, 1, 0.8f, g.b.a.v.e_2.e), a.removeActor()));
    }

    public void reset() {
        z0();
    }
}
