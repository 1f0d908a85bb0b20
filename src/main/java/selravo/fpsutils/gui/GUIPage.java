/*
 * A page is a gray JPanel that stacks its children top to bottom with a vertical BoxLayout, left
 * aligned, and sized from the shared PAGE_WIDTH and PAGE_HEIGHT. It also holds the read-only and
 * writable background colors that the field classes use.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class GUIPage extends GUIComponent implements ActionListener
{
	/**
	 * Read when create runs, so changing them affects only pages created afterwards.
	 */
	public static int PAGE_WIDTH = 1000;
	public static int PAGE_HEIGHT = 750;
	public static Color READ_ONLY_COLOR = new Color( 240, 240, 240 );
	public static Color WRITABLE_COLOR = Color.white;
	private String pageName;
	
	public GUIPage( String pageName )
	{
		this.pageName = pageName;
	}
	
	public String getPageName() { return this.pageName; }

	public void update(int value)
	{
		
	}
	
	public void update(String value)
	{
		this.update( Integer.parseInt( value ) );
	}

	public void create()
	{
		JPanel newPanel = new JPanel();
		newPanel.setLayout(new BoxLayout( newPanel, BoxLayout.Y_AXIS ));
		this.guiComponent = newPanel;
		
		newPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		this.guiComponent.setBackground(Color.GRAY);
		this.width = PAGE_WIDTH;
		this.height = PAGE_HEIGHT;
	}

	public void actionPerformed(ActionEvent event)
	{
		
	}
	
	public void setPageName(String pageName)
	{
		this.pageName = pageName;
	}

}
