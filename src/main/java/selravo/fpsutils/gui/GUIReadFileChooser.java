package selravo.fpsutils.gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class GUIReadFileChooser extends GUIFileChooser
{
	
	public GUIReadFileChooser()
	{
		super();
		this.createChooser();
	}
			
	public GUIReadFileChooser( GUIComponent base )
	{
		super( base );
		this.createChooser();
	}
		
	public GUIReadFileChooser( GUIComponent base, FileFilter filter )
	{
		super( base, filter );
		this.createChooser();
	}
	
	/**
	 * Opens over base's component, or without a parent when there is no base. Returns the
	 * selected file only when the user approves; cancel or error returns null.
	 */
	public File showChooser()
	{
		File file = null;
		int returnValue = this.fileChooser.showOpenDialog( this.base != null ? this.base.getGuiComponent() : null );
		if ( returnValue == JFileChooser.APPROVE_OPTION )
		{
			file = this.fileChooser.getSelectedFile();
		}
		return file;
	}
	
}
