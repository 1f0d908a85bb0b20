/*
 * Wraps a Swing JScrollPane as a GUI component and forwards numeric and text updates to its
 * parent. Children passed to add become the scroll pane's viewport view. They are also kept in two
 * lists, one for Swing components and one for GUI components, so resize can reach each of them.
 */
package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JScrollPane;

/**
 * Only viewable components are allowed
 */
public class GUIScrollContainer extends GUIComponent {

    private JScrollPane panel;

    private ArrayList<GUIComponent> guiChildren = new ArrayList<>();
    private ArrayList<Component> swingChildren = new ArrayList<>();

    public GUIScrollContainer() {
        super();
    }

    public GUIScrollContainer(GUIComponent parent) {
        super(parent);
    }

    public GUIScrollContainer(int width, int height) {
        super(width, height);
    }

    public GUIScrollContainer(GUIComponent parent, int width, int height, BORDERS borderType) {
        super(parent, width, height, borderType);
    }

    public GUIScrollContainer(Container container) {
        super(container);
    }

    public void update(int value) {
        parent.update(value);
    }

    public void update(String value) {
        parent.update(value);
    }

    public void create() {

        panel = new JScrollPane();
        guiComponent = panel;

        guiComponent.setBackground(GUIPage.READ_ONLY_COLOR);
    }

    /**
     * setViewportView replaces any earlier view, so the pane shows the most recent child while the
     * list keeps every child added.
     */
    public void add(Component content) {
        panel.setViewportView(content);
        swingChildren.add(content);
    }
    

    public void add(GUIComponent content) {
        panel.setViewportView(content.getGuiComponent());
        guiChildren.add(content);
    }
    
    @Override
    public void resize(float zoom) {
        super.resize(zoom);
        // Each Swing child gets a fresh ResizableFont built from its current font. Any exception
        // thrown while doing so is swallowed, so the remaining children are still processed.
        for(Component comp:swingChildren) {
            try {
            ResizableFont baseFont = new ResizableFont(comp.getFont());
            baseFont.applyFont(comp);
            }catch(Exception e) {}
        }
        // GUI children are handed the zoom and resize themselves.
        for(GUIComponent gComp:guiChildren) {
            gComp.resize(zoom);
        }
    }

}
