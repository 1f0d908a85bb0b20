/*
 * Shows an image resource as a square icon inside a JLabel. create builds the label at width by
 * height and makes it the component. displayIcon loads the named resource through the class
 * loader, scales it to the smaller usable side times zoom, and sets it on the label, logging a
 * warning when it cannot. resize reloads the image the same way, so displayIcon needs the label
 * from create and a file name set first.
 */
package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import selravo.fpsutils.base.FPSLogger;

public class GUIIcon extends GUIComponent
{
	/**
	 * Resource path looked up through the class loader, not a file system path; null leaves
	 * nothing to show.
	 */
	private String iconFileName;
	private JLabel iconLabel;
	private ImageIcon icon;
	
	public GUIIcon()
	{
		
	}
	
	public GUIIcon( GUIComponent parent )
	{
		super(parent);
	}
	
	public GUIIcon( int width, int height )
	{
		super( width, height);
	}
	
	public GUIIcon( GUIComponent parent, int width, int height )
	{
		super( parent, width, height );
	}

	public GUIIcon( GUIComponent parent, int width, int height, BORDERS border )
	{
		super( parent, width, height, border );
	}
	
	public GUIIcon( GUIComponent parent, int width, int height, BORDERS border, String iconFileName)
	{
		super( parent, width, height, border );
		this.iconFileName = iconFileName;
		this.displayIcon();
	}

	public GUIIcon( Component container )
	{
		super(container);
	}

	public void update(int value)
	{
		
	}

	public void update(String value)
	{
		
	}

	public void create()
	{
		this.iconLabel = new JLabel();
		this.iconLabel.setPreferredSize(new Dimension( this.width, this.height) );
		this.guiComponent = this.iconLabel;
	}
	
	public void displayIcon()
	{
		ClassLoader cl = this.getClass().getClassLoader();
		URL iconURL = cl.getResource(this.iconFileName);
		try
		{
			// A missing resource or a file that is not an image is logged like a read error.
			BufferedImage fullSizeImage = ( iconURL == null ) ? null : ImageIO.read( iconURL );
			if ( fullSizeImage == null ) { throw new IOException( "no readable image" ); }
			//find the smallest
			int useSize;
			// The square side follows the smaller usable dimension so the icon fits both ways:
			// usable 80 by 50 at zoom 1.2 gives 50, then round(60.0) = 60, a 60 by 60 image.
			if ( this.usableWidth > this.usableHeight ) { useSize = this.usableHeight; } else { useSize = this.usableWidth; }
			useSize = Math.round( useSize * this.zoom );
			Image scaledImage = fullSizeImage.getScaledInstance(useSize, useSize, Image.SCALE_SMOOTH );
			this.icon = new ImageIcon( scaledImage );
			this.iconLabel.setIcon(this.icon);
		}
		catch (IOException e)
		{
			FPSLogger.getLogger().log(Level.WARNING, "Unable to load icon " + this.iconFileName, e);
		}
	}

	public void resize(float zoom)
	{
		super.resize(zoom);
		// Reloads from the resource, so scaling always starts from the full-size image. An icon
		// without a file name has nothing to reload.
		this.icon = null;
		if ( this.iconFileName != null ) { this.displayIcon(); }
	}

	public String getIconFileName()
	{
		return iconFileName;
	}

	/**
	 * Only stores the name; the shown image changes on the next displayIcon or resize.
	 */
	public void setIconFileName(String iconFileName)
	{
		this.iconFileName = iconFileName;
	}

	public JLabel getIconLabel()
	{
		return iconLabel;
	}

	
}
