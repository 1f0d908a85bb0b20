/*
 * Base for text elements that shrink their font to fit their usable area and keep a list of Field
 * listeners. updateFontSize builds a TextFieldFontCalculator from the Swing component and the
 * usable size on its first call, asks it for the largest fitting size, and caps that at
 * maxFontSize. A changed size goes through applyNewFontSize, which replaces font with a derived
 * ResizableFont and applies it to the component. resize applies the current font again after the
 * Swing sizes change.
 */
package selravo.fpsutils.gui;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComponent;

import selravo.fpsutils.reporter.Field;

public abstract class GUIField extends GUIComponent { 

	protected String value;
	protected int expectedLength;
	protected ResizableFont font;
	protected int fontSize;
	protected int maxFontSize = 12;
	protected TextFieldFontCalculator calculator = null;
	protected ArrayList<Field> listeners = new ArrayList<Field>();
	protected boolean forceFontUpdate = false;
	
	public GUIField() {
		super();
	}
	
	public GUIField(GUIComponent parent) {
		
		super(parent);
	}

	public GUIField(int width, int height) {
		
		super(width, height);
	}

	public GUIField(GUIComponent parent, int width, int height, BORDERS borderType) {
		
		super(parent, width, height, borderType);
	}
	
	public abstract void update(int value);
	public abstract void update(String value);
	public abstract void create();
	
	protected void updateFontSize(String testString) {
		
		// The calculator is built only once, with the usable size at that moment, and only after
		// guiComponent exists.
		if(calculator == null && guiComponent != null) {
			
			// A font already given through setFont is kept.
			if(font == null)
				font = new ResizableFont(guiComponent.getFont());
			calculator = new TextFieldFontCalculator(guiComponent, usableWidth, usableHeight);
		}
		
		if(calculator != null) {
			
			calculator.setMaxFontSize(maxFontSize);
			int newFontSize = calculator.getMaxFittingFontSize(font.getBaseFont(), testString);
			
			// Applied only when the size changes; if the calculator returns 14 with a maximum of
			// 12, fontSize becomes 12, and a result of 9 stays 9.
			if(newFontSize != fontSize) {
				
				if(newFontSize < maxFontSize) {
					
					fontSize = newFontSize;
				} else {
					
					fontSize = maxFontSize;
				}
				
				applyNewFontSize();
			}
			
		}
	}
	
	/**
	 * Needs font to be set already, either by setFont or by a call to updateFontSize that has
	 * built the calculator.
	 */
	protected void applyNewFontSize() {
		
		Font newFont  = font.getBaseFont().deriveFont((float)fontSize);
		font = new ResizableFont(newFont);
		font.applyFont(guiComponent);
	}
	
	public void setToolTip(String text) {
        
		JComponent field = (JComponent)guiComponent;
        field.setToolTipText(text);		
	}

	public int getExpectedLength() {
		return expectedLength;
	}

	public void setExpectedLength(int expectedLength) {
		this.expectedLength = expectedLength;
	}

	@Override
    public void resize(float zoom) {
	
		super.resize(zoom);
		if(font != null)
			font.applyFont(guiComponent);
    }
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setFont(Font font) {
		
		this.font = new ResizableFont(font);
		updateFontSize(value);
    }
	
	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		applyNewFontSize();
	}

	public int getMaxFontSize() {
		return maxFontSize;
	}

	public void setMaxFontSize(int maxFontSize) {
		this.maxFontSize = maxFontSize;
		forceFontUpdate = true;
		
		if(value != null)
			updateFontSize(value);
	}
	
	/**
	 * Duplicates are ignored, so each listener appears once.
	 */
	public void addListener(Field listener) {
		
		if(!listeners.contains(listener)) {
			
			listeners.add(listener);
		}
	}
	
	public void removeListener(Field listener) {
		
		if(listeners.contains(listener)) {
			
			listeners.remove(listener);
		}
	}
	
	public ArrayList<Field> getListeners() {
		return listeners;
	}

	public void setListeners(ArrayList<Field> listeners) {
		this.listeners = listeners;
	}

}
