/*
 * Base for elements that choose among numbered options; it stores the chosen index and pushes it
 * to ReportingUnit listeners. setValue only hands the value to the subclass's update, while notify
 * stores it and pushes it to each listener, so value changes only when a subclass calls notify.
 */
package selravo.fpsutils.gui;

import java.awt.Component;
import java.util.ArrayList;

import selravo.fpsutils.reporter.ReportingUnit;

public abstract class GUIEnumeratedChoice extends GUIComponent {

	protected int value;
	protected ArrayList<ReportingUnit> listeners = new ArrayList<ReportingUnit>();
	
	public GUIEnumeratedChoice() {
		super();
	}

	public GUIEnumeratedChoice(GUIComponent parent) {
		super(parent);
	}

	public GUIEnumeratedChoice(int width, int height) {
		super(width, height);
	}

	public GUIEnumeratedChoice(GUIComponent parent, int width, int height) {
		super(parent, width, height);
	}

	public GUIEnumeratedChoice(GUIComponent parent, int width, int height, BORDERS borderType) {
		super(parent, width, height, borderType);
	}

	public GUIEnumeratedChoice(Component container) {
		super(container);
	}
	
	public abstract void update(int value);
	public abstract void update(String value);
	public abstract void create();
	
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		update(value);
	}
	
	protected void notify(int value) {
		
		this.value = value;
		
		// The list is null only after setListeners(null).
		if(listeners != null) {
			
			for(ReportingUnit listener : listeners) {
				
				listener.setValue(value);
			}
		}
	}
	
	/**
	 * Duplicates are not checked, so a listener added twice gets each value twice.
	 */
	public void addListener(ReportingUnit listener) {
		
		listeners.add(listener);
	}

	public void removeListener(ReportingUnit listener) {

		listeners.remove(listener);
	}
	
	public ArrayList<ReportingUnit> getListeners() {
		return listeners;
	}

	public void setListeners(ArrayList<ReportingUnit> listeners) {
		this.listeners = listeners;
	}
}
