/*
 * Keeps the list that BaseScreen's onShow and onHide maintain, and routes each back key press to
 * the newest entry.
 */
package runtime.input;

import app.runtime.screen.BaseScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens and popups showing, in the order they were shown; the back key goes to the last.
 */
public class BackKeyHandler {
    public static List<BaseScreen> showing = new ArrayList<>();

    public static void onBackKey() {
        // With nothing showing, the back key does nothing.
        if (!showing.isEmpty())
            showing.get(showing.size() - 1).onBack();
    }
}
