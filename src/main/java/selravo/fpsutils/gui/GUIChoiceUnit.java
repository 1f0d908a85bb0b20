/*
 * A labelled radio button forming one choice of a GUIChoiceArray. create builds, once, a
 * horizontal container holding a right-aligned label field and the radio button. A user click
 * reaches performUpdate, which frames the selected unit with a raised border and passes its index
 * to the owning array, which forwards it to every unit and notifies its listeners. addToGroup puts
 * the button in a ButtonGroup so only one choice stays selected; setChoiceGroup must be called
 * before any selection, since performUpdate dereferences choiceGroup.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class GUIChoiceUnit extends GUIReadOnlyChoiceUnit implements ActionListener {

	private JRadioButton button;
	/**
	 * Only the constructor taking a group sets this; the no-argument addToGroup uses it.
	 */
	private ButtonGroup buttonGroup;
	/**
	 * Owning array, set through setChoiceGroup when the array adds this unit.
	 */
	private GUIChoiceArray choiceGroup;
	
	
	public GUIChoiceUnit() {
		super();
	}
	
	
	public GUIChoiceUnit(GUIComponent p_parent, int width, int height, String p_title, int p_index) {
		super(p_parent, width, height, p_title,p_index);
	}



	public GUIChoiceUnit(GUIComponent p_parent, int width, int height, String p_title, int p_index, ButtonGroup group) {
		super(p_parent, width, height, p_title,p_index);
		buttonGroup = group;
	}
	
	
    /**
     * @wbp.parser.constructor 
     */
	public GUIChoiceUnit(GUIComponent p_parent, int width, int height, int left, int top, String p_title) {
		super(p_parent, width, height, p_title);
	}
	
	public GUIChoiceUnit(GUIComponent p_parent, int width, int height) {
		super(p_parent, width, height);
	}
	
	
	public GUIChoiceUnit(GUIComponent p_parent) {
		super(p_parent);
	}

	

    public void create() {
    	// The null check keeps a repeated call from adding a second label and button.
    	if (button == null) {
    		buttonArea = new GUIHorizontalContainer(this.parent,this.width, this.height,BORDERS.NONE);
	    	guiComponent = buttonArea.getGuiComponent();
	    	buttonArea.setBackgroundColor(GUIPage.WRITABLE_COLOR);
	    	
	    	// The label takes half the usable width, e.g. 200 gives 100, and all of its height.
	    	label = new GUITextReadOnlyField(this,buttonArea.getUsableWidth()/2,buttonArea.getUsableHeight(),BORDERS.NONE);
			label.setHorizontalAlignment(SwingConstants.RIGHT);    	
	    	label.setOpaque(true);	    	
	    	label.setBackground(GUIPage.WRITABLE_COLOR);
	    	
	    	JPanel panel = (JPanel) this.guiComponent;        
			button = new JRadioButton();
			button.addActionListener(this);
			button.setSelected(false);
			button.setToolTipText("Click to select");
	    	button.setBackground(GUIPage.WRITABLE_COLOR);
			panel.add(button);   
    	}
	}
    
    
    public void actionPerformed(ActionEvent event) {
		selected = button.isSelected();
		performUpdate(selected);
	}
    
    
    /**
     * Does nothing before create has built the label; the button is set only when its state
     * differs, so the border and button stay in step.
     */
    public void performUpdate(boolean selected) {
		if (label!=null) {
			this.selected=selected;
			if (selected) {
				this.buttonArea.setBorder(BORDERS.RAISEDBEVEL);
		    	if (!button.isSelected()) {
		    		button.setSelected(true);
		    	}
		    	// Hands this unit's index to the array, which updates all units and notifies its
		    	// listeners.
		    	choiceGroup.update(index);
			} else {
		    	this.buttonArea.setBorder(BORDERS.NONE);
		    	if (button.isSelected()) {
		    		button.setSelected(false);
		    	}
			}
			label.setForeground(Color.black);
			label.setBackground(GUIPage.READ_ONLY_COLOR);
		}
    }
    
    
    public void addToGroup() {
    	addToGroup(buttonGroup);
    }
    
    public void addToGroup(ButtonGroup group) {
    	group.add(button);
    }
    
    public void disable() {
    	enable(false);
    }
    
    public void enable() {
    	enable(true);
    }
    
    public void enable(boolean enabled) {
    	button.setEnabled(enabled);
    }
    
    
    /**
     * Selects without performUpdate, so no border change and no call to the array; the ButtonGroup
     * clears the other buttons.
     */
    public void setSelected() {
    	button.setSelected(true);
    	label.setForeground(Color.black);
    	label.setBackground(GUIPage.READ_ONLY_COLOR);
    }
    
    
    public void setUnSelected() {
    	button.setSelected(false);
    	label.setForeground(Color.black);
    	label.setBackground(GUIPage.READ_ONLY_COLOR);
    }


	public GUIChoiceArray getChoiceGroup() {
		return choiceGroup;
	}


	public void setChoiceGroup(GUIChoiceArray choiceGroup) {
		this.choiceGroup = choiceGroup;
	}




}
