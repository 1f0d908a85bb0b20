package selravo.fpsutils.gui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import selravo.fpsutils.reporter.Field;

/**
 * An editable single-line field whose font fits expectedLength wide characters; edits go to the
 * Field listeners.
 */
public class GUITextSelfAdjustingFontField extends GUITextField implements DocumentListener {

    /** True while update sets the text, so the document events that this fires are ignored. */
    private boolean settingText = false;

    public GUITextSelfAdjustingFontField() {
        super();
    }

    public GUITextSelfAdjustingFontField(GUIComponent parent) {

        super(parent);

    }

    public GUITextSelfAdjustingFontField(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength) {
        super(parent, width, height, borderType);
        // Goes straight to the superclass setter; if create() has already made the field, this
        // also sets its column count.
        super.setExpectedLength(expectedLength);
        this.value = "";
        this.update(value);

    }

    public GUITextSelfAdjustingFontField(GUIComponent parent, int width, int height, BORDERS borderType, String value, int expectedLength,
            ArrayList<Field> listeners) {
        super(parent, width, height, borderType);
        this.value = "";
        // Here expectedLength is set directly, so the column count is left alone.
        this.expectedLength = expectedLength;
        // Listeners are set first, so they receive the initial value.
        this.listeners = listeners;
        this.update(value);

    }

    public void create() {
        field = new JTextField(value);
        guiComponent = field;
        // The component registers itself with its parent while it is being built.
        parent.addComponent(this);

        // Sizes the font for expectedLength 'm' characters; with 0, the test string is empty.
        char m_s[] = new char[expectedLength];

        fontSize = maxFontSize;

        Arrays.fill(m_s, 'm');

        String testString = new String(m_s);
        updateFontSize(testString);

        field.setPreferredSize(new Dimension(usableWidth, usableHeight));
        field.setHorizontalAlignment(SwingConstants.LEFT);

        field.setText(value);
        field.setBackground(GUIPage.WRITABLE_COLOR);

        // Registered last so the initial setText calls do not reach eventCheck.
        field.getDocument().addDocumentListener(this);
    }

    public void update(int value) {
        update(Integer.toString(value));
    }

    public void update(String value) {
        if (!this.value.equals(value)) {
            updateInternal(value);
            // setText removes the old text before inserting the new one; eventCheck ignores both
            // events while settingText is set, so the emptied text does not reach the listeners.
            settingText = true;
            field.setText(value);
            settingText = false;
        }
    }

    protected void updateInternal(String value) {
        this.value = value;
        updateFontSize(value);
        for (Field listener : listeners) {
            listener.setValue(value);
        }

    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        eventCheck();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        eventCheck();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        eventCheck();
    }

    /**
     * Ignores document events caused by update(), which sets settingText around its setText.
     */
    private void eventCheck() {
        String newValue = field.getText();
        if (!settingText && !newValue.equals(this.value)) {
            updateInternal(newValue);
        }
    }

}
