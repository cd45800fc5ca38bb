package runtime;

import app.runtime.UiFactory;

/**
 * The game's UI builder under the name the table classes use.
 */
public class UiBuilder extends UiFactory {
}
