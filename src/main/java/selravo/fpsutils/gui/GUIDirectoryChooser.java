package selravo.fpsutils.gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A chooser limited to directories. The no-argument constructor builds no JFileChooser, so
 * showChooser would fail on a null field.
 */
public class GUIDirectoryChooser extends GUIFileChooser {
	
	public GUIDirectoryChooser() {
		
		super();
	}
	
	public GUIDirectoryChooser(GUIComponent base) {
		
		super(base);
		createChooser();
	}

	public GUIDirectoryChooser(GUIComponent base, FileFilter filter) {
		
		super(base, filter);
		createChooser();
	}
	
	public File showChooser(String defaultName) {
		
		File file = null;
		
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setAcceptAllFileFilterUsed(false);
        
		// A defaultName of one character or less is ignored. A null defaultName throws an
		// exception.
		if(defaultName.length() > 1) {
			
        	File defaultFile = new File(defaultName);
        	fileChooser.setCurrentDirectory(defaultFile);
        }
			
		int returnValue = fileChooser.showOpenDialog(base.getGuiComponent());
		
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			
			file = fileChooser.getSelectedFile();
		}
		
		return file;
	}
}
