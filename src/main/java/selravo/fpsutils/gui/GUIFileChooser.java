/*
 * Shared base for Swing file choosers tied to a GUIComponent whose zoom sets the chooser's font
 * size. Subclasses call createChooser, which makes a new JFileChooser and sets the optional filter
 * and the button text. It then calls setFontSize, which scales the font by the base's zoom and
 * applies it to the chooser's child components.
 */
package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public abstract class GUIFileChooser {

	protected JFileChooser fileChooser;
	protected GUIComponent base;
	protected FileFilter filter = null;
	protected ResizableFont font;
	
	public GUIFileChooser() { }
	
	public GUIFileChooser(GUIComponent base) {
		
		this.base = base; 
	}

	public GUIFileChooser(GUIComponent base, FileFilter filter) {
		
		this.base = base; 
		this.filter = filter;
	}
	
	public GUIFileChooser(JFileChooser fileChooser, GUIComponent base) {
		
		this.fileChooser = fileChooser;
		this.base = base;
	}
	
	public GUIFileChooser(JFileChooser fileChooser, GUIComponent base, FileFilter filter) {
		
		this.fileChooser = fileChooser;
		this.base = base;
		this.filter = filter;
	}
	
	/**
	 * Replaces any chooser given to a constructor.
	 */
	protected void createChooser() {
		
		fileChooser = new JFileChooser();
		
		if(filter != null) {
        	fileChooser.setFileFilter(filter);
        }
		
		fileChooser.setApproveButtonText("Select");
		setFontSize();
	}
	
	/**
	 * Does nothing without both a chooser and a base; if the chooser has no font, the font of the
	 * base's component is used.
	 */
	public void setFontSize() {
		
		if(fileChooser != null && base != null) {
			
			float zoom = base.getZoom();
			Font useFont = fileChooser.getFont();
			if(useFont == null)
				useFont = base.getGuiComponent().getFont();
			
			if(useFont != null) {
				
				font = new ResizableFont(useFont);
				font.resizeFont(zoom);
				
				Component[] components = fileChooser.getComponents();
				font.applyFont(components);
			}
		}
	}
}
