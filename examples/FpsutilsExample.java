/*
 * Builds a demo page on the Swing event thread and shows it. Two lists of printing listeners go to
 * the text and choice components, and an anonymous Controller on the push button sets the
 * completion indicator to true in activate and false in deactivate. The page's Swing component is
 * then placed in a frame, packed, shown, zoomed by 1.25 and packed again.
 */
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import selravo.fpsutils.base.Controller;
import selravo.fpsutils.gui.CompletionIndicator;
import selravo.fpsutils.gui.GUIChoiceArray;
import selravo.fpsutils.gui.GUIComponent.BORDERS;
import selravo.fpsutils.gui.GUIIntReadOnlyField;
import selravo.fpsutils.gui.GUIPage;
import selravo.fpsutils.gui.GUIPulldownField;
import selravo.fpsutils.gui.GUIPushButton;
import selravo.fpsutils.gui.GUITextReadOnlyField;
import selravo.fpsutils.gui.GUITextSelfAdjustingFontArea;
import selravo.fpsutils.gui.GUITextSelfAdjustingFontField;
import selravo.fpsutils.reporter.Field;
import selravo.fpsutils.reporter.ReportingUnit;

/**
 * Plays the library's caller: it hands in the listeners and a controller, builds a page of
 * components, shows it and then zooms it. Run from the project folder after mvn package:
 * java -cp target/classes examples/FpsutilsExample.java
 */
public class FpsutilsExample {

	public static void main(String[] args) {
		// Swing components are built on the event dispatch thread, so show is queued there rather
		// than run on the main thread.
		SwingUtilities.invokeLater(FpsutilsExample::show);
	}

	private static void show() {
		// Both text components share this one list, and both choice components share the choice
		// list, so each printing listener hears from every component it was given to.
		ArrayList<Field> textListeners = new ArrayList<Field>();
		textListeners.add(value -> System.out.println("text: " + value));
		ArrayList<ReportingUnit> choiceListeners = new ArrayList<ReportingUnit>();
		choiceListeners.add(index -> System.out.println("choice: " + index));

		GUIPage page = new GUIPage("Example");
		page.create();
		new GUITextReadOnlyField(page, 300, 30, BORDERS.LINE, 20, "A read-only field");
		new GUIIntReadOnlyField(page, 42, 4, "Count", 150, 300, 40, BORDERS.LINE);
		new GUITextSelfAdjustingFontField(page, 300, 30, BORDERS.LINE, "Type here", 20, textListeners);
		new GUITextSelfAdjustingFontArea(page, 300, 80, BORDERS.LINE, "Type in this area", 40, textListeners);
		new GUIPulldownField(page, 200, 30, BORDERS.LINE, new ArrayList<String>(Arrays.asList("one", "two", "three")), 0,
				choiceListeners);
		GUIChoiceArray choices = new GUIChoiceArray(page, 300, 40, BORDERS.NONE, 3, choiceListeners);
		// Three widths are passed, one for each of the 3 choice units given to the constructor.
		choices.createChoiceUnits(36, new int[] { 80, 80, 80 });
		GUIPushButton button = new GUIPushButton(page, 150, 40, BORDERS.NONE, 10, "Finish");
		CompletionIndicator indicator = new CompletionIndicator(page, 300, 40, BORDERS.LINE, "Status", 120);
		// Only activate and deactivate do anything; both update overloads are left empty.
		new Controller(button) {
			public void activate() { indicator.update(true); }
			public void deactivate() { indicator.update(false); }
			public void update(String newValue) { }
			public void update(int newValue) { }
		};

		JFrame frame = new JFrame("fpsutils example");
		// EXIT_ON_CLOSE ends the JVM when the window closes, since the event thread would
		// otherwise keep the process alive.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(page.getGuiComponent());
		// The first pack sizes the frame to the page at zoom 1.
		frame.pack();
		frame.setVisible(true);
		page.resize(1.25f);
		// Zooming changes the page's preferred size but not the frame's, so the frame is packed
		// again to fit the larger page.
		frame.pack();
	}
}
