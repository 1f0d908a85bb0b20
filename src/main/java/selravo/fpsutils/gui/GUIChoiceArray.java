package selravo.fpsutils.gui;

import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.ButtonGroup;

import selravo.fpsutils.base.FPSLogger;
import selravo.fpsutils.reporter.ReportingUnit;

public class GUIChoiceArray extends GUIEnumeratedChoice {

	private ArrayList<GUIChoiceUnit> choiceUnits = new ArrayList<GUIChoiceUnit>();
	private GUIHorizontalContainer container;
	private ButtonGroup group;
	private int valueOffset=0;
	
	
	public GUIChoiceArray() {
		super();
	}
	
	public GUIChoiceArray(GUIComponent p_parent) {
		super(p_parent);
	}
	
	
	public GUIChoiceArray(int p_width, int p_height) {
		super(p_width,p_height);
	}
	
	public GUIChoiceArray(GUIComponent p_parent,int p_width, int p_height) {
		super(p_parent,p_width,p_height);
	}
	
	
	/**
     * @wbp.parser.constructor 
	 */
	public GUIChoiceArray(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType, int expectedChoiceUnits) {
		super(p_parent,p_width,p_height,borderType);
	}
	
	
	public GUIChoiceArray(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType, int expectedChoiceUnits, ArrayList<ReportingUnit> listeners) {
		super(p_parent,p_width,p_height,borderType);
		this.listeners=listeners;
	}
	
    @Override
    public void update(int p_value) {
    	if (choiceUnits != null) {
	    	for (GUIChoiceUnit choiceUnit:choiceUnits) {
	    		choiceUnit.update(p_value);
	    	}
	    	// Listeners are always notified with the raw value, even when no unit matches it.
	    	notify(p_value);
    	}
    }

    @Override
    public void update(String p_value) {
    	int index=-1;
    	int count=0;
    	if (choiceUnits != null) {
    		for (GUIChoiceUnit choiceUnit:choiceUnits) {
    			choiceUnit.update(p_value);
    			if (choiceUnit.isSelected()) {
    				index=count;
    			}
    			count++;
    		}
    		// Listeners are told the position of the last selected unit in the list, not its
    		// value; when nothing is selected nobody is notified.
    		if (index>=0) {
    			notify(index);
    		}
    	}
    }
    
    @Override
	public void create() {
    	// The container is built under this component's parent, and its Swing component is used as
    	// this component's own.
    	container = new GUIHorizontalContainer(this.parent,this.width, this.height,BORDERS.NONE);
    	this.guiComponent = container.getGuiComponent();
    	this.guiComponent.setBackground(GUIPage.WRITABLE_COLOR);
    	
    	group = new ButtonGroup();
    	
    	// Units added before create() are pushed through addChoiceUnit once the container and
    	// group exist. Since choiceUnits already holds them, each one is appended to the list a
    	// second time.
    	if (choiceUnits!=null) {
	    	for (GUIChoiceUnit thisUnit:choiceUnits) {
	    		addChoiceUnit(thisUnit);
	    	}
    	}
    	
    	
    }
    
    
    public void addChoiceUnit(GUIChoiceUnit choiceUnit ) {
    	container.addComponent(choiceUnit);
    	choiceUnits.add(choiceUnit);
    	choiceUnit.addToGroup(group);
    	choiceUnit.setChoiceGroup(this);
    }
    
    
    public void addChoiceUnit(int width, int height, String title, int index) {
    	GUIChoiceUnit newUnit = new GUIChoiceUnit(container, width, height, title, index);
    	addChoiceUnit(newUnit);
    }
    
    /**
     * Units get values from 1 upward while their titles subtract the offset; with an offset of 1
     * and three widths the values are 1,2,3 and the titles read 0,1,2.
     */
    public void createChoiceUnits(int buttonHeight, int widths[]) {
    	for (int i=0; i<widths.length; i++) {
    		int entry=i+1;
    		String entryTitle = Integer.toString(entry-valueOffset);
    		addChoiceUnit(widths[i],buttonHeight,entryTitle,entry);
    	}
    }
    
    
    /**
     * disables the button of the choice unit for a given value
     * @param p_value value for number of choice array
     */
    public void disableUnit(int p_value) {
    	GUIChoiceUnit thisUnit = getChoiceUnit(p_value);
    	if (thisUnit!=null) {
    		thisUnit.disable();
    	}
    }
    
    
    /**
     * enables the button of the choice unit for a given value
     * @param p_value value for number of choice array
     */
    public void enableUnit(int p_value) {
    	GUIChoiceUnit thisUnit = getChoiceUnit(p_value);
    	if (thisUnit!=null) {
    		thisUnit.enable();
    	}
    }
    
    /**
     * @return amount of choices in this choice array
     */
    public int getNumChoices() {
    	return choiceUnits.size();
    }
    

    /**
     * programmatically sets a selection in the choice array without notifying listeners
     * @param p_value value for number of choice array
     */
	public void setSelected(int p_value) {
    	// Selection happens without notifying listeners; an unknown value is logged and ignored,
    	// and the stored value is left unchanged.
    	GUIChoiceUnit thisUnit = getChoiceUnit(p_value);
    	if (thisUnit!=null) {
    		group.clearSelection();
    		thisUnit.setSelected();
    		value=p_value;
    	}
	}
    
    
    /**
     * Units are valued from 1, so the list index is value minus 1 whatever the offset, e.g. value 3
     * gives index 2. Any lookup failure, including an out-of-range index, is logged as a warning
     * and yields null.
     */
    private GUIChoiceUnit getChoiceUnit(int value) {
	    	GUIChoiceUnit thisUnit;
	    	try {
	    		thisUnit = choiceUnits.get(value-1);
	    	} catch (Exception e) {
	    		thisUnit = null;
	    		FPSLogger.getLogger().log(Level.WARNING, "Invalid choice for choice array "+String.valueOf(value-valueOffset),e);
	    	}
	    	return thisUnit;
    }
    
    
    public int getValueOffset() {
		return valueOffset;
	}
	
	
	/**
	 * set the offset that is subtracted from a value to get the displayed title of its choice unit.
	 * @param p_valueOffset new offset
	 */
	public void setValueOffset(int p_valueOffset) {
		valueOffset = p_valueOffset;
	}

    /**
     * Units are rescaled only when the zoom actually changes, which avoids redundant layout work.
     */
    @Override
    public void resize(float p_zoom) {
    	if (zoom!=p_zoom) {
    	   	super.resize(p_zoom);
    	   	for (GUIChoiceUnit thisChoice:choiceUnits) {
    	   		thisChoice.resize(p_zoom);
    	   	}
    	}
    }

}
