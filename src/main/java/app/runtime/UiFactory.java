/*
 * Every helper creates an actor, places it and adds it to the given parent before returning it, so
 * callers never add actors themselves. Labels without an explicit font take the font of the static
 * instance. Coloured rectangles reuse the shared whitePixel region. The constructor must therefore
 * run before addLabel, addTextButton, addWrappedLabel or addColorImage.
 */
package app.runtime;

import g.b.a.u.s.m_2;
import g.b.a.x.a.b_2;
import g.b.a.x.a.e_2;
import g.b.a.x.a.f_2;
import g.b.a.x.a.i_2;
import g.b.a.x.a.k.d_2;
import g.b.a.x.a.k.g_2;

import g.b.a.u.Pixmap;

/**
 * Builds the images, buttons and labels of the screens and adds each to its parent. instance holds
 * the font of labels made without one.
 */
public class UiFactory {
    public static UiFactory instance;
    /**
     * A region built from a one-pixel texture filled with a single colour. addColorImage stretches
     * it to any size.
     */
    public static m_2 whitePixel;

    public g.b.a.u.s.b_2 font;

    /**
     * Overwrites instance and whitePixel each time it runs, so the last factory built supplies the
     * fonts and the pixel.
     */
    public UiFactory() {
        instance = this;
        font = new g.b.a.u.s.b_2();
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(g.b.a.u.b_2.a);
        pixmap.fill();
        whitePixel = new m_2(new g.b.a.u.m_2(pixmap));
        pixmap.dispose();
    }

    public static d_2 addImage(m_2 region, e_2 parent) {
        d_2 image = new d_2(region);
        parent.t0(image);
        return image;
    }

    public static d_2 addImageAt(m_2 region, float x, float y, int align, e_2 parent) {
        d_2 image = addImage(region, parent);
        image.f0(x, y, align);
        return image;
    }

    public static d_2 addSizedImage(m_2 region, float x, float y, int align, float width, float height, e_2 parent) {
        d_2 image = addImage(region, parent);
        setBounds(image, x, y, align, width, height);
        return image;
    }

    /**
     * Centred in its parent.
     */
    public static d_2 addSizedImage(m_2 region, float width, float height, e_2 parent) {
        return addSizedImage(region, parent.G() / 2, parent.w() / 2, 1, width, height, parent);
    }

    public static d_2 addColorImage(g.b.a.u.b_2 color, float x, float y, int align, float width, float height, e_2 parent) {
        d_2 image = addSizedImage(whitePixel, x, y, align, width, height, parent);
        image.Z(color);
        return image;
    }

    /**
     * Buttons are plain images. Touch handling is added separately through onClick.
     */
    public static d_2 addButton(m_2 region, float x, float y, int align, e_2 parent) {
        return addImageAt(region, x, y, align, parent);
    }

    public static d_2 addSizedButton(m_2 region, float x, float y, int align, float width, float height, e_2 parent) {
        return addSizedImage(region, x, y, align, width, height, parent);
    }

    /**
     * The text is written over the button's centre and lets touches through to the button.
     */
    public static d_2 addTextButton(String text, g.b.a.u.b_2 color, float scale, m_2 region, float x, float y, int align, e_2 parent) {
        d_2 button = addButton(region, x, y, align, parent);
        // The label is added to the button's parent, not to the button, and is placed at the
        // button's centre.
        addLabel(text, color, scale, button.I(1), button.K(1), 1, parent).l0(i_2.disabled);
        return button;
    }

    /**
     * Reads instance.font, so a UiFactory must already exist.
     */
    public static g_2 addLabel(String text, g.b.a.u.b_2 color, float scale, float x, float y, int align, e_2 parent) {
        return addFontLabel(instance.font, text, color, scale, x, y, align, parent);
    }

    /**
     * The scale is set before the label is sized to its preferred width and height, so the
     * placement uses the scaled size.
     */
    public static g_2 addFontLabel(g.b.a.u.s.b_2 font, String text, g.b.a.u.b_2 color, float scale, float x, float y, int align, e_2 parent) {
        g_2 label = new g_2(text, new g_2.a(font, color));
        label.setFontScale(scale);
        label.j0(label.getPrefWidth(), label.getPrefHeight());
        label.f0(x, y, align);
        parent.t0(label);
        return label;
    }

    /**
     * The label is first sized to its single-line text, then given the fixed box, inside which it
     * wraps.
     */
    public static g_2 addWrappedLabel(String text, g.b.a.u.b_2 color, float scale, float x, float y, int align, float width, float height, e_2 parent) {
        g_2 label = addLabel(text, color, scale, x, y, align, parent);
        label.setWrap(true);
        label.setAlignment(1);
        setBounds(label, x, y, align, width, height);
        return label;
    }

    /**
     * Unlike addFontLabel, this does not set the size again, so the label keeps its previous
     * bounds.
     */
    public static void setLabelText(g_2 label, String text, float scale, boolean wrap) {
        label.setWrap(wrap);
        label.setFontScale(scale);
        label.E0(text);
    }

    /**
     * Gives the label the factory's font, keeping its colour.
     */
    public static void refreshLabel(g_2 label, UiFactory factory) {
        // Builds a new style, not editing the old one, so other labels that share the old style
        // keep their font.
        label.setStyle(new g_2.a(factory.font, label.getStyle().fontColor));
    }

    public static void setDrawable(d_2 image, m_2 region) {
        image.w0(new g.b.a.x.a.l.i_2(region));
    }

    public static void setBounds(b_2 actor, float x, float y, int align, float width, float height) {
        actor.j0(width, height);
        actor.f0(x, y, align);
    }

    /**
     * Each call creates its own listener around the action, and nothing here removes earlier
     * listeners.
     */
    public static void onClick(b_2 actor, Runnable action) {
        actor.k(new g.b.a.x.a.l.b_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                action.run();
            }
        });
    }
}
