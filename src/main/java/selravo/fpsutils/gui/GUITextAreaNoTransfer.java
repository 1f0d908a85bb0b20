/*
 * An editable, word-wrapping text area with clipboard and drag-and-drop transfer turned off, whose
 * text is kept in step with a list of Field listeners in both directions. Programmatic changes
 * arrive through update or setValue, and user edits arrive as document events handled by
 * processChange. Both paths end in updateInternal, which stores the value, resizes the font and
 * pushes the value to every listener. finishCreation sizes the font for a line of expectedLength
 * 'm' characters and attaches the document listener last.
 */
package selravo.fpsutils.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import selravo.fpsutils.reporter.Field;

public class GUITextAreaNoTransfer extends GUIField implements DocumentListener {

    protected int lastValueLength = 0;

    /** True while update sets the text, so the document events that this fires are ignored. */
    private boolean settingText = false;

    protected JTextArea field;


    public GUITextAreaNoTransfer() {
        super();
    }

    public GUITextAreaNoTransfer(GUIComponent parent) {

        super(parent);

    }

    /**
     * expectedLength must be set before finishCreation, which sizes the font from it.
     */
    public GUITextAreaNoTransfer(GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength) {

        super(parent, width, height, borderType);
        this.expectedLength = expectedLength;
        finishCreation();
    }

    public GUITextAreaNoTransfer(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength) {
        super(parent, width, height, borderType);
        // Resetting value to empty lets update treat the initial text as a change.
        this.value = "";

        this.update(value);
        this.expectedLength = expectedLength;
        finishCreation();

    }

    public GUITextAreaNoTransfer(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength,
            ArrayList<Field> listeners) {
        super(parent, width, height, borderType);
        this.value = "";
        // Listeners are assigned before the first update, so they receive the initial value.
        this.listeners = listeners;

        this.update(value);
        this.expectedLength = expectedLength;

        finishCreation();

    }

    public void create() {
        field = new JTextArea();
        field.setEditable(true);
        field.setLineWrap(true);
        field.setWrapStyleWord(true);
        // Removing the transfer handler disables cut, copy, paste and drag-and-drop for this area.
        field.setTransferHandler(null);
        guiComponent = field;
        // A zero usable size means none was set, so the full width and height are used.
        if (usableWidth == 0) {
            usableWidth = width;
        }
        if (usableHeight == 0) {
            usableHeight = height;
        }

    }

    private void finishCreation() {

        font = new ResizableFont(field.getFont());

        // The test string is expectedLength copies of the wide character 'm', so an expectedLength
        // of 8 gives mmmmmmmm. A negative expectedLength makes the array allocation throw
        // NegativeArraySizeException.
        char m_s[] = new char[expectedLength];
        // fontSize starts at the cap before updateFontSize sizes the font for the test string.
        fontSize = maxFontSize;

        Arrays.fill(m_s, 'm');

        String testString = new String(m_s);
        updateFontSize(testString);

        field.setPreferredSize(new Dimension(usableWidth, usableHeight));

        // The text is set before the document listener is attached, so this call does not go
        // through processChange.
        field.setText(value);
        field.setBackground(GUIPage.WRITABLE_COLOR);

        field.getDocument().addDocumentListener(this);

    }

    public void update(int value) {

        update(Integer.toString(value));
    }

 
    /**
     * Setting the text fires the document listener, a removal that empties the text and then the
     * insertion, but processChange ignores them while settingText is set.
     */
    public void update(String value) {
        // Equal text returns at once, so repeating a value neither resizes the font nor notifies
        // listeners.
        if (!this.value.equals(value)) {
            updateInternal(value);

            // settingText is cleared right after setText, so later user edits are processed again.
            settingText = true;
            field.setText(value);
            settingText = false;
        }

    }

    /**
     * Shared by update and processChange; listeners receive the value through setValue in list
     * order.
     */
    protected void updateInternal(String value) {
        this.value = value;
        updateFontSize(value);
        for (Field listener : listeners) {
            listener.setValue(value);
        }

    }
    
    /**
     * Reads the whole text on each event and passes it on only when it differs from the stored
     * value. An event that leaves the text unchanged is therefore dropped.
     */
    private void processChange() {
        
        String newValue = field.getText();
        if (!settingText && !newValue.equals(this.value)) {
            updateInternal(newValue);
        }
    }

    public int getExpectedColumns() {
        return expectedLength;
    }

    public void setExpectedColumns(int expectedColumns) {
        this.expectedLength = expectedColumns;

    }

    public Font getFont() {
        return font.getBaseFont();
    }

 
    /**
     * Replaces the base font and then resizes for the current value.
     */
    public void setFont(Font font) {
        this.font = new ResizableFont(font);
        updateFontSize(value);
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Sets the size directly, without checking it against maxFontSize.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        applyNewFontSize();
    }

    public int getMaxFontSize() {

        return maxFontSize;
    }

    public void setMaxFontSize(int maxFontSize) {
        this.maxFontSize = maxFontSize;
        update(value);

    }

    @Override
    public void changedUpdate(DocumentEvent arg0) {
        processChange();
    }

    @Override
    public void insertUpdate(DocumentEvent arg0) {
         processChange();
    }

    @Override
    public void removeUpdate(DocumentEvent arg0) {
         processChange();
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * Goes through update, so an equal value stops there; this ends loops in which a listener sets
     * the same value back.
     */
    @Override
    public void setValue(String value) {
        update(value);
    }

}
