/*
 * Checks that components built on a fresh page push user edits and choices to the listener lists
 * handed in, and that buttons call activate and deactivate on their controllers. Each test gets
 * its own page and two recording lists: strings pushed to Field listeners land in values, and
 * indexes pushed to ReportingUnit listeners land in indexes, so assertions read what was pushed
 * and in what order. The static find helper walks a Swing tree to reach the radio buttons and text
 * fields inside composite components, and PageTest reuses it.
 */
package selravo.fpsutils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JRadioButton;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

import selravo.fpsutils.base.Controller;
import selravo.fpsutils.gui.GUIComponent.BORDERS;
import selravo.fpsutils.reporter.Field;
import selravo.fpsutils.reporter.ReportingUnit;

/**
 * The library's caller hands in listeners and controllers; the components push what the user
 * does to them.
 */
class ListenersTest {

	/**
	 * JUnit Jupiter makes a new instance for each test method by default, so every test starts
	 * with a new page and empty recording lists.
	 */
	private GUIPage page = page();
	private List<String> values = new ArrayList<String>();
	private List<Integer> indexes = new ArrayList<Integer>();
	/**
	 * values::add serves as a Field, so each value a component pushes is appended in arrival
	 * order; the ArrayList copy hands the component a mutable list.
	 */
	private ArrayList<Field> fieldListeners = new ArrayList<Field>(List.of(values::add));
	private ArrayList<ReportingUnit> unitListeners = new ArrayList<ReportingUnit>(List.of(indexes::add));

	private static GUIPage page() {
		GUIPage page = new GUIPage("listeners");
		page.create();
		return page;
	}

	/**
	 * Inserting at the current length mimics typing at the end, and the insert fires document
	 * events as a keystroke would.
	 */
	private static void type(Document document, String text) throws BadLocationException {
		document.insertString(document.getLength(), text, null);
	}

	/**
	 * Adds the component before its descendants, depth first in getComponents order, so an index
	 * into the result follows that tree order.
	 */
	static <T> List<T> find(Component component, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(component))
			found.add(type.cast(component));
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				found.addAll(find(child, type));
		return found;
	}

	@Test
	void editableFieldAndAreaPushEditsToTheirFields() throws BadLocationException {
		GUITextSelfAdjustingFontField field = new GUITextSelfAdjustingFontField(page, 200, 30, BORDERS.NONE, "ab", 10,
				fieldListeners);
		GUITextSelfAdjustingFontArea area = new GUITextSelfAdjustingFontArea(page, 200, 60, BORDERS.LINE, "start", 20,
				fieldListeners);
		// the listeners handed in hear the initial values
		assertEquals(List.of("ab", "start"), values);
		// Clearing here drops the initial values, so only the edits below are checked.
		values.clear();
		type(field.field.getDocument(), "c");
		type(area.field.getDocument(), " more");
		// Typing "c" into "ab" pushes "abc": listeners receive the whole text, not just the
		// inserted part.
		assertEquals(List.of("abc", "start more"), values);
		assertEquals("start more", area.getValue());
		// a programmatic update that replaces the text is heard once, never as the emptied text
		values.clear();
		// Replacing the text removes and then inserts, yet only "xy" is expected, so the emptied
		// intermediate text must not be pushed.
		field.update("xy");
		area.update("new");
		assertEquals(List.of("xy", "new"), values);
	}

	@Test
	void pulldownAndChoiceArrayPushTheChosenIndex() {
		GUIPulldownField pulldown = new GUIPulldownField(page, 150, 30, BORDERS.NONE,
				new ArrayList<String>(Arrays.asList("one", "two", "three")), 0, unitListeners);
		pulldown.getField().setSelectedIndex(2);
		GUIChoiceArray array = new GUIChoiceArray(page, 300, 40, BORDERS.NONE, 3, unitListeners);
		array.createChoiceUnits(30, new int[] { 90, 90, 90 });
		// The second radio, at position 1, pushes 2 because choice units count from 1. The
		// pulldown's starting index 0 is not pushed, which leaves exactly [2, 2].
		find(array.getGuiComponent(), JRadioButton.class).get(1).doClick();
		assertEquals(List.of(2, 2), indexes);
		assertEquals(2, pulldown.getSelectedIndex());
	}

	@Test
	void newPulldownChoicesReportOnlyTheFirstChoiceOnce() {
		GUIPulldownField pulldown = new GUIPulldownField(page, 150, 30, BORDERS.NONE,
				new ArrayList<String>(Arrays.asList("one", "two", "three")), 2, unitListeners);
		// Swapping the choices reports index 0 once, not one event per removed or added item.
		pulldown.setChoices(new ArrayList<String>(Arrays.asList("four", "five")));
		assertEquals(List.of(0), indexes);
		// Exactly one action listener equal to the pulldown means setChoices leaves it registered
		// once rather than adding it again.
		assertEquals(1, Arrays.stream(pulldown.getField().getActionListeners()).filter(pulldown::equals).count());
	}

	@Test
	void choiceArrayValuesFromCreateChoiceUnitsPickTheirOwnUnit() {
		GUIChoiceArray array = new GUIChoiceArray(page, 300, 40, BORDERS.NONE, 3, unitListeners);
		array.createChoiceUnits(30, new int[] { 90, 90, 90 });
		List<JRadioButton> radios = find(array.getGuiComponent(), JRadioButton.class);
		// Unit numbers start at 1: selecting unit 1 selects radio 0, and disabling unit 3 disables
		// radio 2.
		array.setSelected(1);
		assertTrue(radios.get(0).isSelected());
		array.disableUnit(3);
		assertFalse(radios.get(2).isEnabled());
		assertTrue(radios.get(1).isEnabled());
	}

	/**
	 * Counts activate and deactivate calls; the update overloads do nothing. One constructor binds
	 * to a button through super, and the other is for attaching later with addController.
	 */
	private static class CountingController extends Controller {
		int activated = 0;
		int deactivated = 0;

		CountingController() {
			super();
		}

		CountingController(GUIPushButton button) {
			super(button);
		}

		public void activate() { activated++; }
		public void deactivate() { deactivated++; }
		public void update(String newValue) { }
		public void update(int newValue) { }
	}

	@Test
	void buttonsNotifyTheirControllers() {
		GUIPushButton push = new GUIPushButton(page, 100, 30, BORDERS.NONE, 10, "Push");
		CountingController pushed = new CountingController(push);
		push.getButton().doClick();
		assertEquals(1, pushed.activated);

		GUILatchedPushButton latched = new GUILatchedPushButton(page, 100, 30, BORDERS.NONE, 10, "Latch");
		CountingController latches = new CountingController(latched);
		latched.pushButton();
		// A second push while latched and a second release while released are ignored, so each
		// count stays at 1.
		latched.pushButton();
		latched.releaseButton();
		latched.releaseButton();
		assertEquals(1, latches.activated);
		assertEquals(1, latches.deactivated);

		GUICheckButton check = new GUICheckButton(page, 100, 30, BORDERS.NONE, "Check");
		CountingController checks = new CountingController();
		check.addController(checks);
		check.getButton().doClick();
		// The first click checks the box and activates; the second unchecks it and deactivates.
		check.getButton().doClick();
		assertEquals(1, checks.activated);
		assertEquals(1, checks.deactivated);
	}

	@Test
	void fontGivenToACreatedButtonIsKept() {
		GUICheckButton check = new GUICheckButton(page, 100, 30, BORDERS.NONE, "Check");
		Font serif = new Font(Font.SERIF, Font.BOLD, 20);
		// The font is set after construction and must survive on the wrapped button, in family and
		// boldness.
		check.setFont(serif);
		assertEquals(serif.getFamily(), check.getButton().getFont().getFamily());
		assertTrue(check.getButton().getFont().isBold());
	}
}
