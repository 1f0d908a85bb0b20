/*
 * Shows a modal chooser that accepts only directories and returns the picked directory, or null
 * when the dialog is cancelled. Each constructor stores the base and filter in GUIFileChooser and
 * then builds the JFileChooser that showChooser configures and opens.
 */
package selravo.fpsutils.gui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A chooser limited to directories. Built with the no-argument constructor, it has no base and
 * opens without a parent component.
 */
public class GUIDirectoryChooser extends GUIFileChooser {
	
	public GUIDirectoryChooser() {
		
		super();
		createChooser();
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
        
		// Only a name longer than one character sets the starting directory; an empty or
		// one-character name keeps the chooser's default, and a null name throws.
		if(defaultName.length() > 1) {
			
        	File defaultFile = new File(defaultName);
        	fileChooser.setCurrentDirectory(defaultFile);
        }
			
		// The dialog is placed over the base's Swing component, or over no parent when there is no
		// base.
		int returnValue = fileChooser.showOpenDialog(base != null ? base.getGuiComponent() : null);
		
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			
			file = fileChooser.getSelectedFile();
		}
		
		return file;
	}
}
