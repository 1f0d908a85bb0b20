package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Finds the largest font size at which a single line of text fits a width and height, measured
 * with the FontMetrics of the component that shows it. A width or height of 0 or less, as given
 * while a field is still being created, is read from the component's preferred size when measuring.
 */
public class TextFieldFontCalculator {

	private Component component;
	private int width;
	private int height;
	private int maxFontSize = 100;
	
	public TextFieldFontCalculator(Component component, int width, int height) {
		
		this.component = component;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Not checked; a maximum below 2 makes every call return 1.
	 */
	public void setMaxFontSize(int maxFontSize) {
		this.maxFontSize = maxFontSize;
	}
	
	/**
	 * Returns the largest whole point size, up to the maximum, at which the text in the base font's
	 * family and style fits; never below 1. A null text counts as empty.
	 */
	public int getMaxFittingFontSize(Font base, String text) {
		
		String useText = (text == null) ? "" : text;
		// Width and height are read on each call, so a field laid out after construction is
		// measured at its real size.
		int useWidth = (width > 0) ? width : component.getPreferredSize().width;
		int useHeight = (height > 0) ? height : component.getPreferredSize().height;
		
		// Returns the first fitting size from the top, so the cost grows with the maximum (100 by
		// default). Size 1 is returned without measuring.
		for(int size = maxFontSize; size > 1; size--) {
			
			FontMetrics metrics = component.getFontMetrics(base.deriveFont((float)size));
			// Both the text width and the line height must fit: a height of 30 rules out any size
			// whose line is taller, however short the text.
			if(metrics.stringWidth(useText) <= useWidth && metrics.getHeight() <= useHeight)
				return size;
		}
		return 1;
	}
}
