/*
 * Shows a right-aligned title beside a coloured box that reads either a done or a to-do text, with
 * background and text colours picked by a complete flag. The two fullest constructors store the
 * title and its width and then call finish, which builds both fields side by side in a horizontal
 * container and starts in the to-do state. Each text or colour setter stores its value and re-runs
 * update(complete), so the box repaints in the current state. Until finish has run, indicatorArea
 * is null and update(boolean) changes nothing, not even the flag.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CompletionIndicator extends GUIComponent {
	
	/**
	 * Cap applied to both fields' fonts in finish; the seven-argument constructor replaces it
	 * afterwards through setMaxFontSize.
	 */
	private static int MAX_INDICATOR_FONT_SIZE = 70;
	
	private GUITextReadOnlyField titleArea;
	private String title;
	private GUIHorizontalContainer hbox;
	private GUITextReadOnlyField indicatorArea;
	private boolean complete;
	/**
	 * Padded to five characters like "TO DO", matching the five columns given to indicatorArea in
	 * finish.
	 */
	private String done="DONE ";
	private String todo="TO DO";
	/**
	 * Width taken from the container for the title; the indicator gets the rest, e.g. usable width
	 * 300 and titleWidth 120 leave 180.
	 */
	private int titleWidth;
	private Color doneColor = Color.green;
	private Color toDoColor = Color.red;
	private Color textDoneColor = Color.black;
	private Color textToDoColor = Color.white;
	
	
	
	public CompletionIndicator() {
		super();
	}
	
	public CompletionIndicator(Component p_container) {
		super(p_container);
	}
	
	
	public CompletionIndicator(GUIComponent p_parent, int p_width, int p_height, BORDERS border) {
		super(p_parent, p_width, p_height, border);
	}
	
	
	public CompletionIndicator(GUIComponent p_parent, int p_width, int p_height) {
		super(p_parent, p_width, p_height);
	}
	
	public CompletionIndicator(GUIComponent p_parent) {
		super(p_parent);
	}
	
	
	public CompletionIndicator(GUIComponent p_parent,int p_width, int p_height, BORDERS border, String p_title, int p_titleWidth) {
	    super(p_parent,p_width,p_height,border);
	    title=p_title;
	    titleWidth=p_titleWidth;
	    finish();
	}
	
	
   public CompletionIndicator(GUIComponent p_parent,int p_width, int p_height, BORDERS border,String p_title, int p_titleWidth, int maxFontSize) {
        super(p_parent,p_width,p_height,border);
        title=p_title;
        titleWidth=p_titleWidth;
        finish();
        // Must come after finish, because setMaxFontSize dereferences both fields that finish
        // creates.
        setMaxFontSize(maxFontSize);
    }

    @Override
    public void create() {
    	JPanel panel = new JPanel();
    	guiComponent = panel;
    }
    
    /**
     * Needs title set and non-null, since its length sets the title field's column count; a second
     * call would build a new container and fields.
     */
    public void finish() {
    	hbox = new GUIHorizontalContainer(this,usableWidth,usableHeight,BORDERS.NONE);
        titleArea = new GUITextReadOnlyField(hbox,titleWidth,hbox.usableHeight,BORDERS.NONE,title.length(),title);   
        titleArea.setMaxFontSize(MAX_INDICATOR_FONT_SIZE);
        titleArea.setHorizontalAlignment(SwingConstants.RIGHT);
        indicatorArea = new GUITextReadOnlyField(hbox,hbox.usableWidth-titleWidth,hbox.usableHeight,BORDERS.NONE,5,todo);
        indicatorArea.setMaxFontSize(MAX_INDICATOR_FONT_SIZE);
        // Opaque so the state colour set in update is painted behind the indicator text.
        indicatorArea.setOpaque(true);
        update(false);
    }


    @Override
    public void update(int p_value) {

    }

    @Override
    public void update(String p_value) {

    }
    
    /**
     * Swaps text, background and foreground together so the done and to-do looks never mix; e.g.
     * true shows done in black on green.
     */
    public void update(boolean isComplete) {
        if (indicatorArea!=null) {
            complete=isComplete;
            if (complete) {
                indicatorArea.update(done);
                indicatorArea.setBackground(doneColor);
                indicatorArea.setForeground(textDoneColor);
            } else {
                indicatorArea.update(todo);
                indicatorArea.setBackground(toDoColor);
                indicatorArea.setForeground(textToDoColor);
            }
        }
    }

	public String getTitle() {
		return title;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean p_complete) {
		update(p_complete);
	}

	public String getDone() {
		return done;
	}

	public void setDone(String p_done) {
		done = p_done;
		update(complete);
		
	}

	public String getTodo() {
		return todo;
	}

	public void setTodo(String p_todo) {
		todo = p_todo;
		update(complete);
	}

	public Color getDoneColor() {
		return doneColor;
	}

	public void setDoneColor(Color p_doneColor) {
		doneColor = p_doneColor;
		update(complete);
	}

	public Color getToDoColor() {
		return toDoColor;
	}

	public void setToDoColor(Color p_toDoColor) {
		toDoColor = p_toDoColor;
		update(complete);
	}

	public Color getTextDoneColor() {
		return textDoneColor;
	}

	public void setTextDoneColor(Color p_textDoneColor) {
		textDoneColor = p_textDoneColor;
		update(complete);
	}

	public Color getTextToDoColor() {
		return textToDoColor;
	}

	public void setTextToDoColor(Color p_textToDoColor) {
		textToDoColor = p_textToDoColor;
		update(complete);
	}

	/**
	 * Throws if finish has not run, since both fields are still null then.
	 */
	public void setMaxFontSize(int p_maxFontSize) {
		titleArea.setMaxFontSize(p_maxFontSize);
		indicatorArea.setMaxFontSize(p_maxFontSize);
	}

}
