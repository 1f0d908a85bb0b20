/*
 * Stacks named pages in one panel with a CardLayout, so only one page shows at a time, and keeps a
 * name-to-page map beside the inherited children list. create builds the panel, layout and map
 * together, so addItem, showItem, deleteItem and getTabCount all need create to have run first.
 */
package selravo.fpsutils.gui;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JPanel;

public class GUICardContainer extends GUIComponent {

	protected CardLayout layout;
	protected JPanel panel;
	/**
	 * Page name to page; its size is the page count reported by getTabCount.
	 */
	protected HashMap<String, GUIComponent> nameMap;
	
	public GUICardContainer() {
		super();
	}
	
    public GUICardContainer(GUIComponent p_parent) {
        super(p_parent);
    }
    
    
    public GUICardContainer(int p_width, int p_height) {
        super(p_width,p_height);
    }
    
    public GUICardContainer(GUIComponent p_parent,int p_width, int p_height) {
        super(p_parent,p_width,p_height);
    }
    
    public GUICardContainer(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType) {
        super(p_parent,p_width,p_height,borderType);
    }

    /**
     * @wbp.parser.constructor 
     */
    public GUICardContainer(Component p_container) {
        super(p_container);
    }
    
 
    @Override
    public void update(int p_value) {

    }

    @Override
    public void update(String p_value) {
    }
    
    public void create() {
    	panel = new JPanel();
    	guiComponent=panel;
    	layout = new CardLayout();
    	panel.setLayout(layout);
    	nameMap = new HashMap<String,GUIComponent>();
    }
    
    
    /**
     * A repeated name replaces the map entry, so getTabCount counts it once; the new page is shown
     * at once.
     */
    public void addItem(String pageName, GUIComponent item) {
    	panel.add(pageName, item.getGuiComponent());
    	nameMap.put(pageName, item);
    	showItem(pageName);
    	children.add(item);
    }
    
    
    /**
     * The name must exist, or item is null and this throws. The page leaves the panel, the layout
     * and nameMap, so getTabCount no longer counts it.
     */
    public void deleteItem(String pageName) {
    	GUIComponent item=nameMap.get(pageName);
    	panel.remove(item.getGuiComponent());
    	nameMap.remove(pageName);
    	children.remove(item);
    }
    
    
    /**
     * CardLayout ignores a name it does not know, leaving the current page showing.
     */
    public void showItem(String pageName) {
    	layout.show(panel, pageName);
    }
    
    
    public int getTabCount() {
    	return nameMap.size();
    }
    


}
