/*
 * Tweens a float from start to end by calling setter in 100 equal steps spaced delay seconds
 * apart, running as an actor added to the given parent. The constructor applies the start value at
 * once, but stepping begins only when setOnFinish schedules the first step. Each step schedules
 * the next until the target is reached; then the actor calls U() and runs onFinish.
 */
package app.util;

import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import app.runtime.GameSettings;

public class FloatTweenAction extends b_2 {

    public float value, target, step, delay;
    public GameSettings.Callback<Float> setter;
    public Runnable onFinish;

    public FloatTweenAction(GameSettings.Callback<Float> setter, float start, float end, float time, e_2 parent) {
        value = start;
        target = end;
        this.setter = setter;
        // the value reaches the end in 100 equal steps over the given time
        step = (end - start) * 1f/100f;
        // For example, 0 to 1 over 2 seconds gives a step of 0.01 every 0.02 seconds.
        delay = time/100f;
        setter.accept(start);
        parent.t0(this);
        // Equal start and end give a zero step, so the actor calls U() immediately.
        if (step == 0)
            U();
    }

    public final void scheduleStep() {
        j(g.b.a.x.a.j.a.p(g.b.a.x.a.j.a.b(delay), g.b.a.x.a.j.a.m(() -> stepAndRestart())));
    }

    private void stepAndRestart() {
        advance();
        scheduleStep();
    }

    public void setOnFinish(Runnable r) {
        this.onFinish = r;
        scheduleStep();
    }

    public final void advance() {
        value += step;
        // Clamping to target when a step reaches or passes it keeps float rounding from
        // overshooting, and makes the equality check below exact.
        if (step > 0 && value >= target || step < 0 && value <= target)
            value = target;
        setter.accept(value);
        if (value == target) {
            U();
            if (onFinish != null)
                onFinish.run();
        }
    }
}
