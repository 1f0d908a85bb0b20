/*
 * Container whose create builds a JPanel with a horizontal BoxLayout, so children added through
 * addComponent line up from left to right. Both update calls are passed on to the parent.
 */
package selravo.fpsutils.gui;

import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GUIHorizontalContainer extends GUIContainer {

	public GUIHorizontalContainer() {
		super();
	}

	public GUIHorizontalContainer(GUIComponent parent) {
		super(parent);
	}

	public GUIHorizontalContainer(int width, int height) {
		super(width, height);
	}

	public GUIHorizontalContainer(GUIComponent parent, int width, int height, BORDERS borderType) {
		super(parent, width, height, borderType);
	}

	public GUIHorizontalContainer(Container container) {
		super(container);
	}
	
	/**
	 * Wraps an existing container and sets its unzoomed size; create is not called.
	 */
	public GUIHorizontalContainer(Container container, int width, int height) {
		super(container);
		this.width = width;
		this.height = height;
	}

	@Override
	public void update(int value) {

		// Needs a parent; the constructors without a parent leave it null, and this call then
		// throws a NullPointerException.
		parent.update(value);
	}

	@Override
	public void update(String value) {

		parent.update(value);
	}

	@Override
	public void create() {

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		guiComponent = panel;
		guiComponent.setBackground(GUIPage.READ_ONLY_COLOR);
	}
}
