package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

/**
 * A base font and the font last derived from it for a zoom level. Until resizeFont is called the
 * kept font is the base itself.
 */
public class ResizableFont {

	private Font baseFont;
	private Font font;
	
	public ResizableFont(Font baseFont) {
		
		this.baseFont = baseFont;
		// The kept font starts as the base, so applyFont works before any zoom.
		this.font = baseFont;
	}
	
	public Font getBaseFont() {
		return baseFont;
	}
	
	/**
	 * Makes the base the given point size; the kept font follows it.
	 */
	public void setBaseFontSize(int size) {
		
		baseFont = baseFont.deriveFont((float)size);
		// Setting the base drops any zoom applied so far; call resizeFont again to reapply it.
		font = baseFont;
	}
	
	/**
	 * Derives the base scaled by zoom, keeps it and returns it. Scaling always starts from the
	 * base, so repeated calls do not compound.
	 */
	public Font resizeFont(float zoom) {
		
		// For example, a 12 pt base at zoom 1.25 gives 15 pt, and a second call at 1.25 still
		// gives 15, not 18.75.
		font = baseFont.deriveFont(baseFont.getSize2D() * zoom);
		return font;
	}
	
	public void applyFont(Component component) {
		
		if(component != null)
			component.setFont(font);
	}
	
	/**
	 * Sets the kept font on each component and on every component inside them.
	 */
	public void applyFont(Component[] components) {
		
		for(Component component : components) {
			
			applyFont(component);
			// Swing components are containers, so the font reaches nested children too; null
			// entries are skipped by the single-component overload.
			if(component instanceof Container)
				applyFont(((Container)component).getComponents());
		}
	}
}
