/*
 * Swing button that notifies activation on every click, shows text whose font is sized to fit, and
 * can show an icon from a resource file. create builds the JButton, registers this object as its
 * listener, falls back to the full size where no usable size is set, and records the font as
 * baseFont. update sets new text and records the resulting font again. The icon is scaled to the
 * usable size times zoom and rescaled on resize.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/** a button that only sends signals when activated
 * 
 *
 */

public class GUIPushButton extends GUIButton implements ActionListener
{
	/**
	 * Shared with subclasses, which use SELECTED_COLOR to show a pressed state.
	 */
	public static Color UNSELECTED_COLOR = new Color( 192, 192, 192 );
	public static Color SELECTED_COLOR = new Color( 200, 221, 242 );
	protected JButton button;
	protected String iconFile = null;

	public GUIPushButton()
	{
		super();
	}

	public GUIPushButton( GUIComponent parent, int width, int height, BORDERS borderType )
	{
		super( parent, width, height, borderType);
	}

	public GUIPushButton( GUIComponent parent )
	{
		super(parent);
	}
	
	public GUIPushButton( int width, int height )
	{
		super( width, height);
	}

	public GUIPushButton( GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength, String value )
	{
		super( parent, width, height, borderType);
		this.setExpectedLength(expectedLength);
		this.update(value);
	}
	
	public GUIPushButton( GUIComponent parent, int width, int height, BORDERS borderType, int maxFontSize, int expectedLength, String value)
	{
		super( parent, width, height, borderType);
		this.maxFontSize = maxFontSize;
		this.setExpectedLength(expectedLength);
		this.update(value);
	}

	public void update(int value)
	{
		this.update( Integer.toString( value ) );
	}
	
	public void update(String value)
	{
		// A null stored value counts as empty text, so the comparison below cannot throw; text
		// equal to the current value changes nothing.
		if ( this.value == null ) { this.value = ""; }
		if ( this.value.equals( value ) == false )
		{
			this.value = value;
			this.updateFontSize( value );
			this.button.setText( value );
			//store the new font
			this.baseFont = new ResizableFont( this.button.getFont() );
		}
	}

	public void create()
	{
		this.button = new JButton();
		this.guiComponent = this.button;
		this.button.addActionListener(this);
		this.updateFontSize(value);
		// A zero usable size is replaced by the full width or height before the preferred size is
		// set.
		if ( this.usableHeight == 0 ) { this.usableHeight = this.height; }
		if ( this.usableWidth == 0 ) { this.usableWidth = this.width; }
		
		
		this.button.setPreferredSize( new Dimension( this.usableWidth, this.usableHeight ) );
		this.button.setHorizontalAlignment(SwingConstants.CENTER);
		this.button.setBackground( UNSELECTED_COLOR );
		this.button.setVisible(true);
		//store the new font
		this.baseFont = new ResizableFont( this.button.getFont() );
	}
	
	protected void setButtonFont( Font useFont )
	{
		this.button.setFont( useFont );
	}

	public void actionPerformed(ActionEvent e)
	{
		this.notifyActivate();		
	}
	
	public JButton getButton() { return button; }
	public void setButton( JButton button ) { this.button = button; }
	
	/** Sets the icon from a resource file, scaled to the button's usable size at the current zoom. */
	public void setIcon( String iconFile )
	{
		this.iconFile = iconFile;
		this.showIcon();
	}

	private void showIcon()
	{
		if ( this.iconFile != null )
		{
			ClassLoader cl = this.getClass().getClassLoader();
			URL iconURL = cl.getResource(this.iconFile);
			ImageIcon icon = new ImageIcon( iconURL );
			// Scales to the usable size times zoom: usable 40 by 30 at zoom 1.5 gives a 60 by 45
			// icon, which may change the image's proportions.
			int useWidth = Math.round(this.zoom * this.usableWidth );
			int useHeight = Math.round( this.zoom * this.usableHeight );
			Image scaledIcon = icon.getImage().getScaledInstance(useWidth, useHeight, Image.SCALE_DEFAULT);
			this.button.setIcon( new ImageIcon( scaledIcon ) );
		}
	}

	public void resize( float zoom )
	{
		super.resize( zoom );
		// After super.resize, the icon is rebuilt only when zoom is not 1.
		if ( this.zoom != 1f ) { this.showIcon(); }
		
	}
}
