/*
 * Button that stays pressed until released. pushButton shows the active color and latches, and
 * releaseButton shows the released color and unlatches. Each sends its notification only on a
 * change of state, so repeated pushes or releases notify once.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;

public class GUILatchedPushButton extends GUIPushButton
{
	private boolean latched = false;
	private Color activeColor = SELECTED_COLOR;
	private Color releasedColor = UNSELECTED_COLOR;
	
	public GUILatchedPushButton()
	{
		super();
	}

	
	public GUILatchedPushButton( GUIComponent parent, int width, int height, BORDERS borderType )
	{
		super( parent, width, height, borderType);
	}

	public GUILatchedPushButton( GUIComponent parent )
	{
		super(parent);
	}

	public GUILatchedPushButton( int width, int height )
	{
		super( width, height);
	}

	public GUILatchedPushButton( GUIComponent parent, int width, int height, BORDERS borderType, int expectedLength, String value )
	{
		super( parent, width, height, borderType, expectedLength, value);
	}
	
	public GUILatchedPushButton( GUIComponent parent, int width, int height, BORDERS borderType, int maxFontSize, int expectedLength, String value)
	{
		super( parent, width, height, borderType, maxFontSize, expectedLength, value );
	}

	public void showReleased()
	{
		this.button.setBackground( this.releasedColor );
	}

	public void showActive()
	{
		this.button.setBackground( this.activeColor );
	}

	
	/**
	 * Gives the active and released states the same color, then releases, which notifies
	 * deactivation only if the button was latched.
	 */
	public void setColor( Color releasedColor )
	{
		this.releasedColor = releasedColor;
		this.activeColor = releasedColor;
		this.releaseButton();
	}
	
	public void releaseButton()
	{
		this.showReleased();
		if ( this.latched ) { this.notifyDeactivate(); }
		this.latched = false;
	}

	public void pushButton()
	{
		this.showActive();
		if ( !this.latched ) { this.notifyActivate(); }
		this.latched = true;
	}

	/**
	 * A click shows SELECTED_COLOR and notifies activation each time without touching the latched
	 * flag.
	 */
	public void actionPerformed(ActionEvent e)
	{
		this.button.setBackground( SELECTED_COLOR );
		this.notifyActivate();
	}
}
