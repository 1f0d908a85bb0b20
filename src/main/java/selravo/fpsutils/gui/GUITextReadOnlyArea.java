package selravo.fpsutils.gui;

/**
 * A read-only wrapped text area: the area that GUITextArea already builds, under the name its
 * callers use.
 */
public class GUITextReadOnlyArea extends GUITextArea {

    /**
     * Passes every argument through to GUITextArea unchanged.
     */
    public GUITextReadOnlyArea(GUIComponent parent, int width, int height, BORDERS borderType, String value) {
        super(parent, width, height, borderType, value);
    }

}
