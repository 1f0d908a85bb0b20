/*
 * A non-focusable, single-line text field on the read-only background, left aligned, whose font
 * size is adjusted through updateFontSize whenever the shown text changes. update skips unchanged
 * text, and expectedLength becomes the field's column count once the field exists. The colour,
 * opacity and alignment setters pass straight through to the Swing field, so create must have run
 * before they are called.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GUITextField extends GUIField {

    protected JTextField field;

    protected int horizontalAlignment;
    
    public GUITextField() {
        super();
    }


    public GUITextField(GUIComponent parent) {
        super(parent);
    }

    public GUITextField(GUIComponent parent, int width, int height, BORDERS borderType) {
        super(parent, width, height, borderType);

    }

    /**
     * expectedLength is stored before the initial text is shown.
     */
    public GUITextField(GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength, String value) {
        super(parent, width, height, borderType);
        setExpectedLength(expectedLength);
        update(value);
    }

    public GUITextField(GUIComponent parent, int width, int height, BORDERS borderType, int maxFontSize, int expectedLength, String value) {
        super(parent, width, height, borderType);
        this.maxFontSize = maxFontSize;
        setExpectedLength(expectedLength);
        update(value);
    }

    public void create() {
        // The field starts with a single space; the real text is applied later by update.
        field = new JTextField(" ");

        guiComponent = field;
        updateFontSize(value);

        // A zero usable size means none was set, so the full height and width are used.
        if (usableHeight == 0) {
            usableHeight = height;
        }
        if (usableWidth == 0) {
            usableWidth = width;
        }
        field.setPreferredSize(new Dimension(usableWidth, usableHeight));
        field.setHorizontalAlignment(SwingConstants.LEFT);
        field.setBackground(GUIPage.READ_ONLY_COLOR);
        field.setVisible(true);
        field.setFocusable(false);
    }

    public void update(int value) {
        update(Integer.toString(value));
    }

    public void update(String value) {
        // A null stored value is replaced with an empty string first, so the equals call cannot
        // throw; the incoming value itself is not checked.
        if (this.value == null) {
            this.value = "";
        }
        if (!this.value.equals(value)) {
            this.value = value;
            updateFontSize(value);
            field.setText(value);
        }
    }

    @Override
    public void setExpectedLength(int expectedLength) {
        this.expectedLength = expectedLength;
        if (field != null) {
            field.setColumns(expectedLength);
        }
    }

    /**
     * Also stored in horizontalAlignment; field is used directly, so create must have run first.
     */
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        field.setHorizontalAlignment(horizontalAlignment);
    }
    
    public void setOpaque(boolean yes_no) {
        field.setOpaque(yes_no);
    }
    
    public void setForeground(Color fg) {
        field.setForeground(fg);
    }
    
    public void setBackground(Color bg) {
        field.setBackground(bg);
    }

}
