package selravo.fpsutils.swingExtensions;

import java.awt.Container;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * A combo box UI whose arrow button is a base size times the zoom, set at the right of the box;
 * the shown value takes the rest of the box. The arrow is never taller than the box, and a base
 * height of 0 or less fills the box's height.
 */
public class ResizableArrowComboBoxUI extends BasicComboBoxUI {

	private int baseArrowWidth = 0;
	private int baseArrowHeight = 0;
	private float zoom = 1.0f;
	
	/**
	 * A new instance for each combo box, so zoom and arrow size are never shared between boxes.
	 */
	public static ComponentUI createUI(JComponent component) {
		return new ResizableArrowComboBoxUI();
	}
	
	public void setBaseArrowSize(int width, int height) {
		
		baseArrowWidth = width;
		baseArrowHeight = height;
		// Revalidating lets the new size take effect at the next layout.
		relayout();
	}
	
	public void resizeArrow(float zoom) {
		
		this.zoom = zoom;
		relayout();
	}
	
	private void relayout() {
		
		// comboBox is null until the UI is installed; sizes set before then apply at the first
		// layout.
		if(comboBox != null)
			comboBox.revalidate();
	}
	
	@Override
	protected LayoutManager createLayoutManager() {
		return new ResizableArrowLayout();
	}
	
	/**
	 * Lays out as the basic combo box does, then gives the arrow button its zoomed size and the
	 * editor the rest of the box.
	 */
	private class ResizableArrowLayout extends ComboBoxLayoutManager {
		
		@Override
		public void layoutContainer(Container parent) {
			
			super.layoutContainer(parent);
			// With no base width set, the basic layout stands as it is.
			if(arrowButton != null && baseArrowWidth > 0) {
				
				Insets insets = getInsets();
				int innerHeight = comboBox.getHeight() - insets.top - insets.bottom;
				// For example, a base width of 20 at zoom 1.25 gives 25.
				int arrowWidth = Math.round(baseArrowWidth * zoom);
				int arrowHeight = Math.round(baseArrowHeight * zoom);
				if(arrowHeight <= 0 || arrowHeight > innerHeight)
					arrowHeight = innerHeight;
				// Centres the arrow in the inner height.
				int top = insets.top + (innerHeight - arrowHeight) / 2;
				arrowButton.setBounds(comboBox.getWidth() - insets.right - arrowWidth, top, arrowWidth, arrowHeight);
				if(editor != null) {
					
					// The value area is measured against the arrow button, so it must be taken
					// after the arrow gets its new bounds.
					Rectangle valueArea = rectangleForCurrentValue();
					editor.setBounds(valueArea);
				}
			}
		}
	}
}
