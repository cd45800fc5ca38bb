/*
 * Shows its own effect object, built from a source effect, as an actor placed at a position inside
 * a parent group, and draws it in q. Nothing advances until startEffect sets playing. From then on
 * each i(delta) call moves the effect to the actor's position and advances it. With removeWhenDone
 * set, the actor calls U() once effect.m() returns true, and U() disposes the effect before
 * calling super.U().
 */
package app.runtime;

import g.b.a.u.s.f_2;
import g.b.a.u.s.j_2;
import g.b.a.u.s.m_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;

import g.b.a.u.s.ParticleEmitter;

public class ParticleActor extends b_2 {

	public f_2 effect;
	public boolean playing;
	public boolean removeWhenDone;

	public ParticleActor(f_2 source, float x, float y, e_2 parent) {
		e0(x, y);
		parent.t0(this);
		// The actor disposes only this f_2 built from source, never source itself.
		this.effect = new f_2(source);
	}

	@Override
	public boolean U() {
		effect.dispose();
		return super.U();
	}

	@Override
	public void i(float delta) {
		super.i(delta);
		if (!playing) return;
		updateEffectPosition();
		effect.W(delta);
		if (removeWhenDone && effect.m())
			U();
	}

	@Override
	public void q(g.b.a.u.s.a batch, float parentAlpha) {
		effect.k(batch);
	}

	public final void updateEffectPosition() {
		effect.V(H(), J());
	}

	public void setSpriteRegion(int index, m_2 region) {
		g.b.a.y.a<j_2> image = new g.b.a.y.a<>();
		image.a(new j_2(new m_2(region)));
		// index selects an emitter in effect.l(); it gets a one-element array holding a j_2 built
		// from a new m_2 around region.
		effect.l().get(index).F(image);
	}

	/**
	 * Every emitter runs once for the given seconds.
	 */
	public void setDuration(float seconds) {
		for (ParticleEmitter emitter : effect.l()) {
			emitter.setContinuous(false);
			// Durations are set in milliseconds, e.g. 1.5 seconds gives a low duration of 1500.
			emitter.getDuration().setLow(seconds * 1000);
		}
	}

	public void startEffect(boolean removeWhenDone) {
		effect.R();
		effect.T(C());
		this.removeWhenDone = removeWhenDone;
		playing = true;
	}
}
