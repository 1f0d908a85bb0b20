/*
 * Plain JPanel in the read-only colour that only takes up space; both update methods ignore their
 * values.
 */
package selravo.fpsutils.gui;

import java.awt.Component;

import javax.swing.JPanel;

public class GUIFiller extends GUIComponent { 

	public GUIFiller() {
		super();
	}

	public GUIFiller(GUIComponent parent) {
		super(parent);
	}

	public GUIFiller(int width, int height) {
		super(width, height);
	}

	public GUIFiller(GUIComponent parent, int width, int height) {
		super(parent, width, height);
	}

	public GUIFiller(GUIComponent parent, int width, int height, BORDERS border) {
		super(parent, width, height, border);
	}

	public GUIFiller(Component container) {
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

		// Uses the border panel that setBorder has already created, because the sizing
		// constructors call setBorder before create.
		computeUsableWidth();
		
		guiComponent = new JPanel();
		guiComponent.setBackground(GUIPage.READ_ONLY_COLOR);
	}
}
