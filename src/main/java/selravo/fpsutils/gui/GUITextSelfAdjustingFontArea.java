/*
 * An editable text area that refits its font with GUITextArea's calculator and length thresholds
 * as its text changes, and keeps a list of Field listeners in step with it in both directions.
 * Programmatic text goes through update or setValue, and user edits go through document events and
 * processChange. Both reach updateInternal, which stores the value, refits the font and notifies
 * every listener. finishCreation fits the font to a line of expectedLength 'm' characters, fixes
 * rows and columns from the calculator once, sets the initial text and only then attaches the
 * document listener.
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

public class GUITextSelfAdjustingFontArea extends GUITextArea implements DocumentListener {

    /** True while update sets the text, so the document events that this fires are ignored. */
    private boolean settingText = false;

    public GUITextSelfAdjustingFontArea() {
        super();
    }

    public GUITextSelfAdjustingFontArea(GUIComponent parent) {

        super(parent);

    }

    public GUITextSelfAdjustingFontArea(GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength) {

        super(parent, width, height, borderType);
        // expectedLength must be set before finishCreation, which builds its test string from it.
        this.expectedLength = expectedLength;
        finishCreation();
    }

    public GUITextSelfAdjustingFontArea(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength) {
        super(parent, width, height, borderType);
        // Resetting value to empty lets update treat the initial text as a change.
        this.value = "";

        this.update(value);
        this.expectedLength = expectedLength;
        finishCreation();

    }

    public GUITextSelfAdjustingFontArea(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength,
            ArrayList<Field> listeners) {
        super(parent, width, height, borderType);
        this.value = "";
        // Listeners are set before the initial update, so they receive the initial value.
        this.listeners = listeners;

        this.update(value);
        this.expectedLength = expectedLength;

        finishCreation();

    }

    /**
     * Unlike GUITextArea.create, this does not register with the parent or set the read-only
     * background; finishCreation later sets the writable background.
     */
    public void create() {
        field = new JTextArea();
        field.setEditable(true);
        field.setLineWrap(true);
        field.setWrapStyleWord(true);
        guiComponent = field;
        if (usableWidth == 0) {
            usableWidth = width;
        }
        if (usableHeight == 0) {
            usableHeight = height;
        }

        // The calculator is built from the usable size, so the zero-size fallbacks above must come
        // first.
        calculator = new TextAreaFontCalculator(field, usableWidth, usableHeight, 0);

        font = new ResizableFont(field.getFont());
    }

    protected void finishCreation() {

        font = new ResizableFont(field.getFont());

        // For an expectedLength of 20 the test string is twenty 'm' characters. If the initial
        // update left lastValueLength at 3, the difference 3 - 20 = -17 is below -1, so
        // updateFontSize recomputes for the test string.
        char m_s[] = new char[expectedLength];
        // Because fontSize starts at the cap, a new size is applied only when the fitted size
        // differs from maxFontSize.
        fontSize = maxFontSize;

        Arrays.fill(m_s, 'm');

        String testString = new String(m_s);
        updateFontSize(testString);

        // Rows and columns are set only here, since the update below refits the font without
        // touching them.
        field.setRows(calculator.getAvailableLines());
        field.setColumns(calculator.getAvailableColumns());
        field.setPreferredSize(new Dimension(usableWidth, usableHeight));

        field.setText(value);
        field.setBackground(GUIPage.WRITABLE_COLOR);

        // Attached last, so the setText above does not go through processChange.
        field.getDocument().addDocumentListener(this);

    }

    public void update(int value) {

        update(Integer.toString(value));
    }

    /**
     * The setText call fires document events, a removal that empties the text and then the
     * insertion, but processChange ignores them while settingText is set.
     */
    public void update(String value) {
        // Equal text returns at once, so neither the font nor the listeners are touched.
        if (!this.value.equals(value)) {
            updateInternal(value);

            settingText = true;
            field.setText(value);
            settingText = false;
        }

    }

    /**
     * updateFontSize is GUITextArea's, so small length changes keep the current size until the
     * length moves past its thresholds.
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
     * value, so no-change events are dropped.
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

    public void setFont(Font font) {
        // Only the base font is replaced. The inherited length check refits only if
        // forceFontUpdate is set, this is the first sizing, or the length has moved past its
        // thresholds.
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

    @Override
    public void setValue(String value) {
        // Goes through update, so an equal value stops there; this ends loops in which a listener
        // sets the same value back.
        update(value);
    }

}
