/*
 * A read-only, non-focusable, word-wrapping text area that sizes its font with
 * TextAreaFontCalculator so the current text fits its usable area, capped at maxFontSize. create
 * builds the area, the calculator and the base font, and registers the area with the parent.
 * update then refits the font and resets rows, columns and preferred size, but only when the text
 * actually changes.
 */
package selravo.fpsutils.gui;

import java.awt.Dimension;

import javax.swing.JTextArea;

public class GUITextArea extends GUIField {

    protected int lastValueLength = 0;
    protected TextAreaFontCalculator calculator;
    protected JTextArea field;

    public GUITextArea() {
        super();
    }

    public GUITextArea(GUIComponent parent) {
        super(parent);
    }

    public GUITextArea(GUIComponent parent, int width, int height, BORDERS borderType) {
        super(parent, width, height, borderType);
    }

    /**
     * value is reset to empty so update sees a change and applies the initial text; expectedLength
     * is taken from that text's length.
     */
    public GUITextArea(GUIComponent parent, int width, int height, BORDERS borderType, String value) {
        super(parent, width, height, borderType);
        expectedLength = value.length();
        this.value = "";
        update(value);
    }

    public void update(int value) {

        update(Integer.toString(value));
    }

    public void update(String value) {
        if (!this.value.equals(value)) {
            this.value = value;

            updateFontSize(value);

            field.setRows(calculator.getAvailableLines());
            field.setColumns(calculator.getAvailableColumns());
            field.setPreferredSize(new Dimension(usableWidth, usableHeight));

            field.setText(value);
        }

    }

    public void create() {
        field = new JTextArea();
        field.setLineWrap(true);
        field.setWrapStyleWord(true);
        field.setFocusable(false);
        guiComponent = field;
        // A zero usable size means none was set, so the full width and height are used; the
        // calculator below depends on these values.
        if (usableWidth == 0) {
            usableWidth = width;
        }
        if (usableHeight == 0) {
            usableHeight = height;
        }
        parent.addComponent(this);
        calculator = new TextAreaFontCalculator(field, usableWidth, usableHeight, 0);

        font = new ResizableFont(field.getFont());
        field.setBackground(GUIPage.READ_ONLY_COLOR);
    }

    protected void updateFontSize(String testString) {
        int lengthDiff = lastValueLength - testString.length();
        // Recomputes when forced, on the first call, when the text shrank by more than 10
        // characters, or when it grew by 2 or more. From a last length of 20, a new length of 25
        // gives -5 and recomputes, while 15 gives 5 and keeps the current size.
        if (forceFontUpdate || lengthDiff > 10 || lengthDiff < -1 || lastValueLength == 0) {
            forceFontUpdate = false;
            // lastValueLength changes only when a recompute happens, so several small deletions
            // add up until the 10-character limit is passed. An empty text leaves it at 0, so the
            // next call always recomputes.
            lastValueLength = testString.length();
            int newFontSize = calculator.getMaxFittingFontSizeForArea(font.getBaseFont(), testString);
            // The fitted size is capped at maxFontSize and is applied only when it differs from
            // the current size.
            if (newFontSize != fontSize) {
                if (newFontSize < maxFontSize) {
                    fontSize = newFontSize;
                } else {
                    fontSize = maxFontSize;
                }
                applyNewFontSize();
            }
        }
    }
}
