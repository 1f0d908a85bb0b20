/*
 * Shows one option of a read-only choice as a centered label inside a horizontal container. When
 * selected it is white on black with a raised bevel; otherwise it is black on the read-only colour
 * with no border. Selection can be driven by a matching index, a matching label text or a boolean,
 * and every path ends in performUpdate. Until create has built the container and label,
 * performUpdate changes nothing, including the selected flag.
 */
package selravo.fpsutils.gui;

import java.awt.Color;

import javax.swing.SwingConstants;

public class GUIReadOnlyChoiceUnit extends GUIComponent {

    protected String labelText = "";
    protected int index;
    protected GUITextReadOnlyField label;
    protected GUIHorizontalContainer buttonArea;
    protected boolean selected = false;

    public GUIReadOnlyChoiceUnit() {
        super();
    }

    public GUIReadOnlyChoiceUnit(GUIComponent parent) {
        super(parent);
    }

    public GUIReadOnlyChoiceUnit(GUIComponent parent, int width, int height) {
        super(parent, width, height);
    }

    public GUIReadOnlyChoiceUnit(GUIComponent parent, int width, int height, String labelText) {
        super(parent, width, height);
        this.setLabelText(labelText);
    }

    public GUIReadOnlyChoiceUnit(GUIComponent parent, int width, int height, String labelText, int index) {
        super(parent, width, height);
        this.setLabelText(labelText);
        update(index);
        this.index = index;
    }

    /**
     * Selects this unit only when value equals its own index. For example, index 2 with value 2
     * selects and value 3 deselects, so a group of units can all be sent the same chosen index.
     */
    public void update(int value) {
        if (value == index) {
            performUpdate(true);
        } else {
            performUpdate(false);
        }
    }

    public void update(boolean value) {
        performUpdate(value);
    }

    /**
     * Compares with equals against the label text, so a null value throws a NullPointerException.
     */
    public void update(String value) {
        if (value.equals(labelText)) {
            performUpdate(true);
        } else {
            performUpdate(false);
        }
    }

    private void performUpdate(boolean selected) {
        // Before create has run, the call is dropped entirely and selected keeps its previous
        // value.
        if (label != null) {
            this.selected = selected;
            if (selected) {
                label.setForeground(Color.white);
                label.setBackground(Color.black);
                buttonArea.setBorder(BORDERS.RAISEDBEVEL);

            } else {
                label.setForeground(Color.black);
                label.setBackground(GUIPage.READ_ONLY_COLOR);
                buttonArea.setBorder(BORDERS.NONE);
            }
        }

    }

    public void create() {
        // The container is created on this unit's parent, and its Swing component becomes this
        // unit's own, so the unit takes the container's place in the parent.
        buttonArea = new GUIHorizontalContainer(this.parent, this.width, this.height, BORDERS.NONE);
        guiComponent = buttonArea.getGuiComponent();
        // The label fills the container's usable area and is made opaque, so the background
        // colours set in performUpdate are painted.
        label = new GUITextReadOnlyField(this, buttonArea.getUsableWidth(), buttonArea.getUsableHeight(), BORDERS.NONE);
        label.setOpaque(true);
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public String getLabelText() {
        return labelText;
    }

    /**
     * Stores the text even before create; the shown label is refreshed only once it exists.
     */
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        if (label != null) {
            label.update(labelText);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Routes through update(boolean), so it has no effect until create has built the label.
     */
    public void setSelected(boolean selected) {
        this.update(selected);
    }

}
