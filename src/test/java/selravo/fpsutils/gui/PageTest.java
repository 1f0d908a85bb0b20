/*
 * Checks page-level behaviour, each test on a freshly created page: completion indicator text and
 * colours, scaling on resize, tabbed and card containers, a read-only choice array, choosers
 * without a display, printing, and the print image of a zoomed page. Composite components are
 * searched with ListenersTest.find.
 */
package selravo.fpsutils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import selravo.fpsutils.gui.GUIComponent.BORDERS;

/**
 * Indicators, zoom, containers and printing of a page of components.
 */
class PageTest {

	private GUIPage page = page();

	private static GUIPage page() {
		GUIPage page = new GUIPage("page");
		page.create();
		return page;
	}

	@Test
	void completionIndicatorSwitchesTextAndColours() {
		CompletionIndicator indicator = new CompletionIndicator(page, 300, 40, BORDERS.LINE, "Status", 100);
		List<JTextField> fields = ListenersTest.find(indicator.getGuiComponent(), JTextField.class);
		// The second JTextField in tree order is the one whose text and colours the indicator
		// switches.
		JTextField shown = fields.get(1);
		assertEquals("TO DO", shown.getText());
		assertEquals(Color.red, shown.getBackground());
		indicator.update(true);
		// The trailing space is part of the expected text.
		assertEquals("DONE ", shown.getText());
		assertEquals(Color.green, shown.getBackground());
		assertEquals(Color.black, shown.getForeground());
		indicator.update(false);
		assertEquals("TO DO", shown.getText());
		assertEquals(Color.white, shown.getForeground());
	}

	@Test
	void resizeScalesComponentsChildrenAndButtonFont() {
		GUIHorizontalContainer row = new GUIHorizontalContainer(page, 400, 50, BORDERS.NONE);
		GUIPushButton button = new GUIPushButton(row, 100, 40, BORDERS.NONE, 10, "Go");
		new GUIIcon(row, 40, 40, BORDERS.NONE);
		float fontSize = button.getButton().getFont().getSize2D();
		page.resize(2f);
		// 2x scaling doubles every preferred size: the page goes from 1000x750 to 2000x1500, the
		// row from 400x50 to 800x100, the button from 100x40 to 200x80.
		assertEquals(new Dimension(2000, 1500), page.getGuiComponent().getPreferredSize());
		assertEquals(new Dimension(800, 100), row.getGuiComponent().getPreferredSize());
		assertEquals(new Dimension(200, 80), button.getGuiComponent().getPreferredSize());
		assertEquals(2 * fontSize, button.getButton().getFont().getSize2D(), 0.01f);
	}

	@Test
	void tabbedContainerTitlesAndFinishedColours() {
		GUITabbedContainer tabs = new GUITabbedContainer(page, 300, 200);
		tabs.getTabbedPane().addTab("", new JPanel());
		tabs.getTabbedPane().addTab("", new JPanel());
		// setTabTitle returns the index it titled, filling the tabs added above in order, 0 then
		// 1, and sets each tooltip to "Show " plus the title.
		assertEquals(0, tabs.setTabTitle("First"));
		assertEquals(1, tabs.setTabTitle("Second"));
		assertEquals("Second", tabs.getTabbedPane().getTitleAt(1));
		assertEquals("Show First", tabs.getTabbedPane().getToolTipTextAt(0));
		// Only the named tab turns green, tab 0 stays lightGray, and false returns tab 1 to
		// lightGray.
		tabs.updateComplete(true, 1);
		assertEquals(Color.green, tabs.getTabbedPane().getBackgroundAt(1));
		assertEquals(Color.lightGray, tabs.getTabbedPane().getBackgroundAt(0));
		tabs.updateComplete(false, 1);
		assertEquals(Color.lightGray, tabs.getTabbedPane().getBackgroundAt(1));
	}

	@Test
	void cardContainerShowsTheNamedItem() {
		GUICardContainer cards = new GUICardContainer(page, 300, 200);
		GUIFiller first = new GUIFiller(null, 300, 200);
		GUIFiller second = new GUIFiller(null, 300, 200);
		cards.addItem("first", first);
		cards.addItem("second", second);
		// The most recently added card is the one shown.
		assertTrue(second.getGuiComponent().isVisible());
		cards.showItem("first");
		assertTrue(first.getGuiComponent().isVisible());
		assertFalse(second.getGuiComponent().isVisible());
		assertEquals(2, cards.getTabCount());
		cards.deleteItem("first");
		// Deleting a card detaches its component and shows a remaining one; getTabCount counts the
		// cards.
		assertNull(first.getGuiComponent().getParent());
		assertTrue(second.getGuiComponent().isVisible());
		assertEquals(1, cards.getTabCount());
	}

	@Test
	void readOnlyChoiceArrayPlacesItsListedUnitsWhenCreated() {
		ArrayList<GUIReadOnlyChoiceUnit> units = new ArrayList<GUIReadOnlyChoiceUnit>();
		units.add(new GUIReadOnlyChoiceUnit(null, 60, 30, "1", 1));
		units.add(new GUIReadOnlyChoiceUnit(null, 60, 30, "2", 2));
		GUIReadOnlyChoiceArray array = new GUIReadOnlyChoiceArray(page, 200, 40, BORDERS.NONE, units);
		array.create();
		assertEquals(2, ((JPanel) array.getGuiComponent()).getComponentCount());
		// create places both listed units and leaves the caller's list at two entries.
		assertEquals(2, units.size());
	}

	@Test
	void choosersBuiltWithoutABaseOpenTheirDialog() {
		// with no display the dialog itself is refused
		assertThrows(HeadlessException.class, () -> new GUIDirectoryChooser().showChooser(""));
		assertThrows(HeadlessException.class, () -> new GUIReadFileChooser().showChooser());
	}

	@Test
	void printDrawsPageZeroAndRefusesANegativeIndex() {
		new GUITextReadOnlyField(page, 300, 30, BORDERS.LINE, 10, "printed");
		PageFormat format = new PageFormat();
		BufferedImage sheet = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = sheet.createGraphics();
		// Index -1 is refused and nothing is drawn, so the probe pixel just inside the imageable
		// area stays black.
		assertEquals(Printable.NO_SUCH_PAGE, page.print(graphics, format, -1));
		assertEquals(Color.black.getRGB(), sheet.getRGB((int) format.getImageableX() + 5, (int) format.getImageableY() + 5));
		assertEquals(Printable.PAGE_EXISTS, page.print(graphics, format, 0));
		assertEquals(Color.white.getRGB(), sheet.getRGB((int) format.getImageableX() + 5, (int) format.getImageableY() + 5));
		// Page 0 is the only page: index 1 is refused as well.
		assertEquals(Printable.NO_SUCH_PAGE, page.print(graphics, format, 1));
	}

	@Test
	void zoomedPageIsPrintedAtItsUnzoomedLayout() {
		// a black block over the top half, centred, on the grey page
		GUIFiller block = new GUIFiller(page, 500, 375);
		block.getGuiComponent().setBackground(Color.black);
		page.resize(2f);
		// Sizing to the doubled preferred size and laying out gives the page a real 2000x1500
		// zoomed layout before capture.
		page.getGuiComponent().setSize(page.getGuiComponent().getPreferredSize());
		((JPanel) page.getGuiComponent()).doLayout();
		BufferedImage image = page.getPrintImage();
		assertEquals(new Dimension(1000, 750), new Dimension(image.getWidth(), image.getHeight()));
		assertEquals(Color.black.getRGB(), image.getRGB(300, 370));
		// At 2x the block would span y 0 to 750, making (600, 700) black; non-black there, with
		// (300, 370) black, shows the image uses the 1000x750 layout, where the block ends at
		// y=375.
		assertNotEquals(Color.black.getRGB(), image.getRGB(600, 700));
	}
}
