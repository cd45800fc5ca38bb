/*
 * Shows a value between a left and a right arrow and steps through the options array with
 * wrap-around, playing a sound on each click. Every step, and every setOptions call, rewrites the
 * label and reports the new index to onChange. options starts null, so setOptions must run before
 * either arrow is clicked.
 */
package app.game;

import app.runtime.AssetLibrary;
import app.runtime.GameSettings;
import app.runtime.SoundManager;
import app.runtime.UiFactory;

import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.k.g_2;

public class OptionSelector extends e_2{

    public g_2 valueLabel;
    public String[] options;
    public int index = 0;
    public GameSettings.Callback<Integer> onChange;

    public OptionSelector(float right, float x, float y, int align, e_2 container) {

        b_2 arrowLeft = UiFactory.addButton(AssetLibrary.getTextureRegion("arrowLeft"), 0, 0, 12, this);

        arrowLeft.k(new g.b.a.x.a.l.b_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                // Wraps from the first to the last: at 0 with 3 options, index becomes 2.
                index--;
                if(index < 0) index = options.length-1;
                refreshLabel();
            }
        });

        b_2 arrowRight = UiFactory.addButton(AssetLibrary.getTextureRegion("arrowRight"), right, 0, 12, this);

        arrowRight.k(new g.b.a.x.a.l.b_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                // Wraps from the last to the first: at 2 with 3 options, index becomes 0.
                index++;
                if(index >= options.length) index = 0;
                refreshLabel();
            }
        });

        // Halfway between arrowLeft.I(16) and arrowRight.I(8); e.g. 40 and 200 give 120.
        float centerX = (arrowRight.I(8) - arrowLeft.I(16))/2 + arrowLeft.I(16);

        valueLabel = UiFactory.addLabel("Easy", g.b.a.u.b_2.a, 1, centerX, -10, 4, this);

        j0(arrowRight.I(16), arrowRight.w());
        f0(x,y,align);
        container.t0(this);
    }

    /**
     * Because setOptions calls this too, setting up the selector reports its starting index once
     * to onChange.
     */
    public void refreshLabel() {
        String current = options[index];
        valueLabel.E0(current);

        if (onChange != null) onChange.accept(index);

    }

    public void setOptions(int index, String[] list) {
        this.index = index;
        options = list;
        refreshLabel();
    }
}
