/*
 * Tests font fitting: read-only fields and areas are built on a freshly created page, given longer
 * text through update, and checked to shrink their font size. The fitted size must be the font the
 * Swing component uses. For an area, the rows and columns must follow the fitted font.
 */
package selravo.fpsutils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.FontMetrics;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import selravo.fpsutils.gui.GUIComponent.BORDERS;

/**
 * Read-only fields and areas fit their font to the text they show.
 */
class FittedFontTest {

	private GUIPage page() {
		GUIPage page = new GUIPage("fonts");
		page.create();
		return page;
	}

	@Test
	void longerTextInAFieldGetsASmallerFont() {
		GUITextReadOnlyField field = new GUITextReadOnlyField(page(), 200, 30, BORDERS.NONE, 10, "short");
		int shortSize = field.getFontSize();
		// Five letters in 200 pixels fit at the field's maximum size, so that size is kept.
		assertEquals(field.getMaxFontSize(), shortSize);
		String longText = "a much longer text that cannot fit at the same size";
		field.update(longText);
		int longSize = field.getFontSize();
		assertTrue(longSize < shortSize, longSize + " < " + shortSize);
		JTextField swingField = (JTextField) field.getGuiComponent();
		assertEquals(longSize, swingField.getFont().getSize());
		FontMetrics metrics = swingField.getFontMetrics(swingField.getFont());
		// Together with the next check, this shows the fitted size is the largest that fits: the
		// text fits in 200 pixels at that size, and one point larger it no longer does.
		assertTrue(metrics.stringWidth(longText) <= 200);
		FontMetrics larger = swingField.getFontMetrics(swingField.getFont().deriveFont(longSize + 1f));
		assertTrue(larger.stringWidth(longText) > 200);
	}

	@Test
	void longerTextInAnAreaGetsASmallerFontAndItsRowsFollow() {
		GUITextReadOnlyArea area = new GUITextReadOnlyArea(page(), 200, 60, BORDERS.NONE, "a few words");
		int shortSize = area.getFontSize();
		area.update("many more words that have to wrap over several lines of this small area, and then some more");
		assertTrue(area.getFontSize() < shortSize, area.getFontSize() + " < " + shortSize);
		// field is read directly, since the test is in the same package.
		assertEquals(area.getFontSize(), area.field.getFont().getSize());
		FontMetrics metrics = area.field.getFontMetrics(area.field.getFont());
		// Rows are the usable height divided by the line height, and columns the usable width
		// divided by the width of 'm', the same rule TextAreaFontCalculator uses.
		assertEquals(area.getUsableHeight() / metrics.getHeight(), area.field.getRows());
		assertEquals(area.getUsableWidth() / metrics.charWidth('m'), area.field.getColumns());
	}
}
