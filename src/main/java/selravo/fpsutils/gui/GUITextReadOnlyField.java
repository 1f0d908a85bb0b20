package selravo.fpsutils.gui;

/**
 * A read-only, non-focusable single-line field: the field that GUITextField already builds,
 * under the name its callers use.
 */
public class GUITextReadOnlyField extends GUITextField {

    /**
     * No text is given here; GUITextField decides what the field starts with.
     */
    public GUITextReadOnlyField(GUIComponent parent, int width, int height, BORDERS borderType) {
        super(parent, width, height, borderType);
    }

    /**
     * expectedLength and value reach GUITextField in this order.
     */
    public GUITextReadOnlyField(GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength, String value) {
        super(parent, width, height, borderType, expectedLength, value);
    }

}
