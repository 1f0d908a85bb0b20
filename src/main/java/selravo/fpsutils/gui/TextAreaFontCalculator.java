package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * Finds the largest font size at which a text, wrapped at word boundaries to the width less the
 * margin, fits the height of an area. The rows and columns that size leaves are kept for the
 * JTextArea that shows the text.
 */
public class TextAreaFontCalculator {

	private Component component;
	private int width;
	private int height;
	private int margin;
	private int availableLines = 0;
	private int availableColumns = 0;
	
	public TextAreaFontCalculator(Component component, int width, int height, int margin) {
		
		this.component = component;
		this.width = width;
		this.height = height;
		this.margin = margin;
	}
	
	/**
	 * Sizes run from the height down, since a line is never lower than its font size; never
	 * below 1.
	 */
	public int getMaxFittingFontSizeForArea(Font base, String text) {
		
		// The margin comes off the width only; the height is used whole.
		int lineWidth = width - margin;
		// Starts at the height in pixels; the max keeps a zero or negative height from starting
		// below 1.
		int size = Math.max(height, 1);
		FontMetrics metrics = component.getFontMetrics(base.deriveFont((float)size));
		// Steps down one point at a time, re-wrapping the whole text at each size. At size 1 the
		// loop stops even if the text still overflows.
		while(size > 1 && countLines(metrics, text, lineWidth) * metrics.getHeight() > height) {
			
			size--;
			metrics = component.getFontMetrics(base.deriveFont((float)size));
		}
		// Rows and columns follow the chosen size: a height of 60 with a line height of 15 gives 4
		// rows. An 'm' stands for one column.
		availableLines = Math.max(height / metrics.getHeight(), 0);
		// When the margin exceeds the width, the line width is negative and the max holds columns
		// at 0.
		availableColumns = Math.max(lineWidth / metrics.charWidth('m'), 0);
		return size;
	}
	
	/**
	 * Counts the lines of the text wrapped at word boundaries; a word wider than a line is broken
	 * between characters, as JTextArea does.
	 */
	private int countLines(FontMetrics metrics, String text, int lineWidth) {
		
		int lines = 0;
		// With -1 a trailing newline keeps its empty paragraph, which counts as one more line.
		for(String paragraph : text.split("\n", -1)) {
			
			lines++;
			int used = 0;
			// With -1 repeated spaces leave empty words, each still costing the width of a space.
			for(String word : paragraph.split(" ", -1)) {
				
				int wordWidth = metrics.stringWidth(word);
				// The first word on a line takes no leading space.
				int needed = (used == 0) ? wordWidth : used + metrics.charWidth(' ') + wordWidth;
				if(needed <= lineWidth) {
					
					used = needed;
				} else {
					
					// A word that opens a line was counted with its paragraph, so only one that
					// follows text starts a new line.
					if(used > 0)
						lines++;
					// a word wider than the line fills whole lines first
					while(wordWidth > lineWidth && lineWidth > 0) {
						
						// At least one character goes on each line, and a line width of 0 or less
						// skips the loop, so the breaking always ends.
						int fits = 1;
						while(fits < word.length() && metrics.stringWidth(word.substring(0, fits + 1)) <= lineWidth)
							fits++;
						word = word.substring(fits);
						wordWidth = metrics.stringWidth(word);
						lines++;
					}
					// The rest of the word opens the current line.
					used = wordWidth;
				}
			}
		}
		return lines;
	}
	
	public int getAvailableLines() {
		return availableLines;
	}
	
	public int getAvailableColumns() {
		return availableColumns;
	}
}
