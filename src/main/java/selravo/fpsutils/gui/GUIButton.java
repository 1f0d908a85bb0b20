package selravo.fpsutils.gui;

import java.awt.Font;
import java.util.ArrayList;

import selravo.fpsutils.base.Controller;

/**
 * A super class for all buttons in the gui editor
 *
 */
public abstract class GUIButton extends GUIField {


    protected ResizableFont baseFont=null;
    /**
     * a list with all controllers that are notified when the button is pressed
     */
	protected ArrayList<Controller> controllers = new ArrayList<Controller>();
	
	
	public GUIButton() {
		super();
	}
	
	public GUIButton(GUIComponent p_parent) {
		super(p_parent);
	}
	
	
	public GUIButton(int p_width, int p_height) {
		super(p_width,p_height);
	}
	
    /**
     * @wbp.parser.constructor 
     */
	public GUIButton(GUIComponent p_parent,int p_width, int p_height, BORDERS borderType ) {
		super(p_parent,p_width,p_height,borderType);
	}
	
	
    public abstract void update(int p_value);
    public abstract void update(String p_value);
    public abstract void create();
    
    
    public void addController(Controller controller) {
    	controllers.add(controller);
    }
    
    /**
     * notifies all controllers that the button has been pressed/selected
     */
    protected void notifyActivate() {
    	// Controllers are notified in the order they were added; adding the same controller twice
    	// notifies it twice.
    	for (Controller thisController:controllers) {
    		thisController.activate();
    	}
    }
    
    /**
     * notifies all controllers that the button has been unselected/deactivated
     */
    public void notifyDeactivate() {
    	for (Controller thisController:controllers) {
    		thisController.deactivate();
    	}
    }


    
    protected abstract void setButtonFont(Font useFont) ;
    
    
    
    /**
     * The button font is rescaled when a subclass has stored a base font, so a zoom back to 1
     * restores it; scaling always starts from baseFont, so repeated zooms do not compound.
     */
    @Override
    public void resize(float p_zoom) {
    	super.resize(p_zoom);
    	if (baseFont!=null) {    		
            Font useFont= baseFont.resizeFont(p_zoom);
            setButtonFont(useFont);
    	}
    }



}
