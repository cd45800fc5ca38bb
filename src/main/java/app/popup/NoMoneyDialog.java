/*
 * A DialogScreen with an added localized header image; this initializer runs after the super
 * constructor has built boxBackground.
 */
package app.popup;

import app.runtime.AssetLibrary;
import app.runtime.UiFactory;
import app.util.LocalizedText;

import g.b.a.x.a.k.d_2;

public class NoMoneyDialog extends DialogScreen
{
    public d_2 headerLabel = UiFactory.addImageAt(AssetLibrary.getTextureRegion("header_hettien-" + LocalizedText.getCurrentLanguage()), boxBackground.I(2), boxBackground.K(2), 1, stage);
}
