/*
 * Wraps a JCheckBox that reports each user toggle to the controllers held by GUIButton: checking
 * calls notifyActivate, unchecking calls notifyDeactivate. create builds the box, registers this
 * object as its action listener and keeps the starting font as baseFont so resize can scale it.
 * Changes made in code through update(int) or setState use setSelected, which fires no action
 * event, so controllers are not told.
 */
package selravo.fpsutils.gui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class GUICheckButton extends GUIButton implements ActionListener {

	protected JCheckBox button;
	
    
    /**
     * @wbp.parser.constructor 
     */
    public GUICheckButton() {
        super();
    }
    
    
    /**
     * @wbp.parser.constructor 
     */
    public GUICheckButton(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType) {
    	super(p_parent,p_width,p_height,borderType);
    }
    
    
    public GUICheckButton(GUIComponent p_parent) {
    	super(p_parent);
    }
    
    
    public GUICheckButton(int p_width, int p_height) {
    	super(p_width,p_height);
    }
	
	
	public GUICheckButton(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType, String labelName) {
		super(p_parent,p_width,p_height,borderType);
		updateLabel(labelName);
	}
	
	
    /**
     * Needs create to have built the button, or this throws.
     */
    public void updateLabel(String labelName) {
        button.setText(labelName);
    }
    

	
    /**
     * sets the button's state to the given state
     * @param p_value selected state. 0 means off, anything else means on
     */
    public void update(int p_value) {
    	// Any nonzero value checks the box, e.g. update(2) or update(-1) both select it.
    	if (p_value==0) {
    		button.setSelected(false);
    	} else {
    		button.setSelected(true);
    	}
    }

    
    

    public void update(String p_value) {
    	
    }
	

    public void create() {
    	button = new JCheckBox();
    	guiComponent=button;
    	button.addActionListener(this);
    	button.setToolTipText("Click to select/deselect");
    	button.setVisible(true);
    	button.setBackground(GUIPage.WRITABLE_COLOR);
    	// Stored unscaled so each zoom in GUIButton.resize starts from this font.
    	baseFont = new ResizableFont(button.getFont());
    	
    }
    
    
	@Override
	protected void setButtonFont(Font useFont) {
		button.setFont(useFont);
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		if (button.isSelected()) {
			notifyActivate();
		} else {
			notifyDeactivate();
		}
		
	}

	
	
	public JCheckBox getButton() {
		return button;
	}


	public void setButton(JCheckBox button) {
		this.button = button;
	}
	
	public boolean getState() {
		return button.isSelected();
	}
	
	public void setState(boolean state) {
		button.setSelected(state);
	}


}
