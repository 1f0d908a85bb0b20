/*
 * Wraps a Swing JTabbedPane whose tabs are coloured by state: light gray when unfinished and green
 * when finished, both with black text. setTabTitle numbers tabs with a counter, so titles must be
 * set in the same order the tabs were added, and only after each tab exists. The pane's initial
 * font is captured in create and rescaled on resize; numeric and text updates are ignored.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

public class GUITabbedContainer extends GUIComponent {

    protected static Color UNFINISHED_BACKGROUND_COLOR = Color.lightGray;
    protected static Color UNFINISHED_FOREGROUND_COLOR = Color.black;
    protected static Color FINISHED_BACKGROUND_COLOR = Color.green;
    protected static Color FINISHED_FOREGROUND_COLOR = Color.black;
    
    protected JTabbedPane tabbedPane;
    
    protected ResizableFont font;

    /**
     * Starts at -1 so the first setTabTitle call addresses tab 0. After that it holds the index of
     * the last titled tab rather than a count.
     */
    protected int tabCount = -1;

    public GUITabbedContainer() {
        super();
    }

    public GUITabbedContainer(GUIComponent parent) {
        super(parent);
    }

    public GUITabbedContainer(int width, int height) {
        super(width, height);
    }

    public GUITabbedContainer(GUIComponent parent, int width, int height) {
        super(parent, width, height);
    }

    public GUITabbedContainer(GUIComponent parent, int width, int height, BORDERS border) {
        super(parent, width, height, border);
    }

    public GUITabbedContainer(Component container) {
        super(container);
    }

    @Override
    public void update(int value) {

    }

    @Override
    public void update(String value) {

    }

    @Override
    public void create() {
        tabbedPane = new JTabbedPane();
        guiComponent = tabbedPane;
        font = new ResizableFont(tabbedPane.getFont());
    }

    /**
     * Pre-increments the counter, so the third call styles tab 2; JTabbedPane throws
     * IndexOutOfBoundsException if no tab exists at that index yet. The returned index is what
     * updateComplete and setTabIcon expect.
     */
    public int setTabTitle(String pageName) {
        tabCount++;
        tabbedPane.setTitleAt(tabCount, pageName);
        tabbedPane.setBackgroundAt(tabCount, UNFINISHED_BACKGROUND_COLOR);
        tabbedPane.setForegroundAt(tabCount, UNFINISHED_FOREGROUND_COLOR);
        tabbedPane.setToolTipTextAt(tabCount, "Show " + pageName);
        return tabCount;
    }

    public void setTabIcon(ImageIcon icon, int index) {
        tabbedPane.setIconAt(index, icon);
    }

    /**
     * tabIndex is a value returned by setTabTitle; passing false puts the tab back to the
     * unfinished colours.
     */
    public void updateComplete(boolean complete, int tabIndex) {
        if (complete) {
            tabbedPane.setBackgroundAt(tabIndex, FINISHED_BACKGROUND_COLOR);
            tabbedPane.setForegroundAt(tabIndex, FINISHED_FOREGROUND_COLOR);
        } else {
            tabbedPane.setBackgroundAt(tabIndex, UNFINISHED_BACKGROUND_COLOR);
            tabbedPane.setForegroundAt(tabIndex, UNFINISHED_FOREGROUND_COLOR);
        }
    }

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    /**
     * Returns one less than the number of titled tabs, and -1 before any tab is titled.
     */
    public int getTabCount() {
        return tabCount;
    }

    public int getSelectedIndex() {
        return tabbedPane.getSelectedIndex();
    }

    @Override
    public void resize(float zoom) {
        super.resize(zoom);

        // font is set only by create, so a resize before create runs only the superclass resize.
        if (font != null) {

            Font useFont = font.resizeFont(zoom);
            tabbedPane.setFont(useFont);
        }

    }

}
