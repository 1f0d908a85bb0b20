/*
 * Abstract base for elements that hold other elements; it adds no state and passes each
 * constructor's arguments straight to GUIComponent.
 */
package selravo.fpsutils.gui;

import java.awt.Component;

public abstract class GUIContainer extends GUIComponent {

	public GUIContainer() {
		super();
	}

	public GUIContainer(GUIComponent parent) {
		super(parent);
	}

	public GUIContainer(int width, int height) {
		super(width, height);
	}

	public GUIContainer(GUIComponent parent, int width, int height) {
		super(parent, width, height);
	}

	public GUIContainer(GUIComponent parent, int width, int height, BORDERS border) {
		super(parent, width, height, border);
	}

	public GUIContainer(Component container) {
		super(container);
	}
}
