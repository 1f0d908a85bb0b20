/*
 * Wraps a Swing component in a tree of elements that keep an unzoomed width and height and scale
 * them by a zoom factor when they are laid out. A child joins its parent through addComponent,
 * which puts the child's border panel, or its bare component if it has none, into the parent's
 * Swing container and sizes it as width or height times zoom. The constructors that take a parent
 * and a size call setBorder, then create, then parent.addComponent, so create must assign
 * guiComponent before the child is attached. resize works through the children first and then
 * sizes this element. The same element can also draw itself into a grayscale image and print it on
 * one page.
 */
package selravo.fpsutils.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import selravo.fpsutils.base.FPSLogger;

public abstract class GUIComponent implements Printable {

	public enum BORDERS { LINE, RAISEDETCHED, LOWEREDETCHED, RAISEDBEVEL, LOWEREDBEVEL, EMPTY, NONE  };
	public static float PRINT_DPI = 72;
	protected static Color PRINT_BACKGROUND = Color.white;
	protected GUIComponent parent = null;
	protected Component guiComponent = null;
	/**
	 * Optional JPanel that wraps guiComponent; setBorder creates it for any border other than
	 * NONE, and addComponent then puts this panel into the parent instead of the bare component.
	 */
	protected JPanel borderPanel = null;
	protected BORDERS useBorder = BORDERS.NONE;
	
	/**
	 * Unzoomed outer size; every Swing size is derived from it times zoom.
	 */
	protected int width;
	protected int height;
	/**
	 * Inner size left after the border insets, set by computeUsableWidth.
	 */
	protected int usableWidth;
	protected int usableHeight;
	/**
	 * Set by addComponent; an element already marked as assigned is ignored by later addComponent
	 * calls.
	 */
	protected boolean assigned = false;
	
	protected Color backgroundColor;
	protected ArrayList<GUIComponent> children = new ArrayList<GUIComponent>();
	/**
	 * Zoom now applied to the Swing sizes; resize compares a new zoom against it and divides by it
	 * to get the base sizes back.
	 */
	protected float zoom = 1.0f;
	
	public GUIComponent() {
		
		this.zoom = GUIGlobals.zoomLevel;
	}
	
	public GUIComponent(GUIComponent parent) {
		
		this.parent = parent;
		this.zoom = GUIGlobals.zoomLevel;
	}
	
	public GUIComponent(int width, int height) {
		
		this.width = width;
		this.height = height;
		setBorder(useBorder);
		this.zoom = GUIGlobals.zoomLevel;
	}
	
	/**
	 * create runs inside this constructor, before the subclass field initializers run, so create
	 * must not depend on them.
	 */
	public GUIComponent(GUIComponent parent, int width, int height) {
		
		this.parent = parent;
		
		this.width = width;
		this.height = height;
		setBorder(useBorder);
		this.zoom = GUIGlobals.zoomLevel;
		
		create();
		
		if(parent != null)
			parent.addComponent(this);
	}

	public GUIComponent(GUIComponent parent, int width, int height, BORDERS border) {
		this.parent = parent;
		
		this.width = width;
		this.height = height;
		this.zoom = GUIGlobals.zoomLevel;
		
		setBorder(border);
		
		create();
		
		if(parent != null)
			parent.addComponent(this);
	}

	public GUIComponent(Component container) {
		
		this.guiComponent = container;
		this.zoom = GUIGlobals.zoomLevel;
	}
	
	/**
	 * Resize element and all contained elements to an absolute level:
	 * A width of 100 and a zoom level of 2 will produce a size of 200
	 * @param zoom
	 */
	public void resize(float zoom) {
		
		// Holds the Swing components of child elements, so the loop over raw components further
		// down does not scale them a second time.
		ArrayList<Component> visited = new ArrayList<Component>();
		
		// An unchanged zoom returns at once, and the children are then skipped as well.
		if(this.zoom != zoom) {
			
			for(GUIComponent child : children) {
				child.resize(zoom);
				visited.add(child.getGuiComponent());
				
				JPanel childBorder = child.getBorderPanel();
				if(childBorder != null)
					visited.add(childBorder);
				
			}
			
			// Example: width 101 at zoom 1.5 gives 151.5, so the preferred width is 152, the
			// minimum 151 and the maximum 152.
			float zoomedHeight = height * zoom;
			float zoomedWidth = width * zoom;
			int useHeight = Math.round(height * zoom);
			int useWidth = Math.round(width * zoom);
			
			int minWidth = (int)Math.floor(zoomedWidth);
			int minHeight = (int)Math.floor(zoomedHeight);
			
			int maxWidth = (int)Math.ceil(zoomedWidth);
			int maxHeight = (int)Math.ceil(zoomedHeight);
			
			// With a border, the panel gets the outer size, and the values are recomputed from the
			// usable size, so guiComponent gets the inner size.
			if(this.borderPanel !=  null) {
				
				Dimension borderSizeWanted = new Dimension(useWidth, useHeight);
				this.borderPanel.setPreferredSize(borderSizeWanted);

				borderSizeWanted = new Dimension(maxWidth, maxHeight);
				this.borderPanel.setMaximumSize(borderSizeWanted);
	
				borderSizeWanted = new Dimension(minWidth, minHeight);
				this.borderPanel.setMinimumSize(borderSizeWanted);
				
				zoomedHeight = usableHeight * zoom;
				zoomedWidth = usableWidth * zoom;
				
				useHeight = Math.round(zoomedHeight);
				useWidth = Math.round(zoomedWidth);
				
				minWidth = (int)Math.floor(zoomedWidth);
				minHeight = (int)Math.floor(zoomedHeight);

				maxWidth = (int)Math.ceil(zoomedWidth);
				maxHeight = (int)Math.ceil(zoomedHeight);
			}
			
			if(guiComponent != null) {

				Dimension sizeWanted = new Dimension(useWidth, useHeight);
				guiComponent.setPreferredSize(sizeWanted);

				sizeWanted = new Dimension(maxWidth, maxHeight);
				guiComponent.setMaximumSize(sizeWanted);

				sizeWanted = new Dimension(minWidth, minHeight);
				guiComponent.setMinimumSize(sizeWanted);
				
				try {
					
					// If guiComponent is not a Container, the cast fails and only a message is
					// printed; the zoom is still updated afterwards.
					Container container = (Container)guiComponent();
					for(Component component : container.getComponents()) {
						
						if(!visited.contains(component)) {
							
							int width = component.getWidth();
							int height = component.getHeight();
							
							// A component not owned by a child element is scaled from its current
							// pixel size: 60 px at old zoom 1.5 is base 40, which becomes 80 at
							// zoom 2.0.
							float baseWidth = width / this.zoom;
							float baseHeight = height / this.zoom;
							
							useWidth = Math.round(baseWidth * zoom);
							useHeight = Math.round(baseHeight * zoom);
							
							Dimension subSizeWanted = new Dimension(useWidth, useHeight);
							component.setPreferredSize(subSizeWanted);
							component.setMaximumSize(subSizeWanted);
							component.setMinimumSize(subSizeWanted);
							component.setSize(subSizeWanted);
						}
					}
				} catch(Exception e) {
					System.out.println("Could not resize");
				}
			}
			
			// Set last, because the loop above divides by the old zoom.
			this.zoom = zoom;
		}
	}

	public abstract void update(int value); 
	public abstract void update(String value); 
	public abstract void create();

	public void addComponent(GUIComponent addComponent) {
		
		if(!addComponent.isAssigned()) {
			
			try {
				
				// The child is recorded before the Swing work, so an exception below leaves it in
				// children without the assigned flag and logs a warning.
				children.add(addComponent);
				Container container = (Container)this.guiComponent;
				Container borderP = addComponent.getBorderPanel();

				// Outer size, e.g. width 100 at zoom 1.25 gives 125.
				Dimension sizeWanted = new Dimension(Math.round(addComponent.getWidth() * addComponent.getZoom()), 
						Math.round(addComponent.getHeight() * addComponent.getZoom()));

				if(borderP != null) {
					
					borderP.setPreferredSize(sizeWanted);
					borderP.setMaximumSize(sizeWanted);
					borderP.setMinimumSize(sizeWanted);

					container.add(borderP);
					
					// The inner component gets the usable size times zoom, and the panel's border
					// fills the gap to the outer size.
					addComponent.computeUsableWidth();
					Dimension innerSize = new Dimension(Math.round(addComponent.getUsableWidth() * addComponent.getZoom()), Math.round(addComponent.getUsableHeight() * addComponent.getZoom()));
					Component innerComponent = addComponent.getGuiComponent();
					innerComponent.setPreferredSize(innerSize);
					innerComponent.setMaximumSize(innerSize);
					innerComponent.setMinimumSize(innerSize);

					borderP.add(innerComponent);
				} else {

					// Without a border the usable size is one less than the full size, but the
					// component itself still gets the full zoomed size.
					addComponent.computeUsableWidth();

					Component innerComponent = addComponent.getGuiComponent();
					innerComponent.setPreferredSize(sizeWanted);
					innerComponent.setMaximumSize(sizeWanted);
					innerComponent.setMinimumSize(sizeWanted);
					container.add(innerComponent);
				}
				
				addComponent.setAssigned(true);
			} catch(Exception e) {
				
				FPSLogger.getLogger().log(Level.WARNING, "Unable add to component type", e);
			}
		}
	}
	
	/**
	 * Sets both usable width and usable height and subtracts the left and top insets twice each;
	 * for example, the EMPTY border (top 1, left 2) turns a 100x20 element into 96x18.
	 */
	protected void computeUsableWidth() {
		
		
		if(borderPanel != null) {
			Insets insets = borderPanel.getInsets();
			usableWidth = width - 2 * insets.left;
			usableHeight = height - 2 * insets.top;
		} else {
			usableWidth = width-1;
			usableHeight = height-1;
		}
	}
	
	public BufferedImage getPrintImage() {

		// The image is grayscale and uses the unzoomed size, so the printout does not depend on
		// the zoom on screen; the zoomed component is painted scaled back by its zoom.
		BufferedImage fullImage=new BufferedImage(width,height,BufferedImage.TYPE_BYTE_GRAY);

		Graphics g = fullImage.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0,0,width,height);	
		((Graphics2D)g).scale(1 / zoom, 1 / zoom);

		guiComponent.paint(g);

		return fullImage;
	}
	
	/**
	 * Removes the border panel when there is one, since that is what addComponent put into the
	 * container. The child stays assigned, so passing it to addComponent again does nothing.
	 */
	public void removeComponent(GUIComponent child) {
		
		Component removeIt = null;
		if(child.getBorderPanel() != null) {
			removeIt = child.getBorderPanel();	
		} else {
			removeIt = child.getGuiComponent();
		}
		
		removeComponent(removeIt);
		this.children.remove(child);
	}
	
	public void removeComponent(Component component) {
		
		// Needs guiComponent to be a JPanel.
		JPanel panel = (JPanel) guiComponent;
		panel.remove(component);
	}

	/**
	 * Page index 0 renders the single image. Any other index returns NO_SUCH_PAGE.
	 */
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {

		int status = NO_SUCH_PAGE;

		if(pageIndex == 0) {

			Graphics2D g2d = (Graphics2D) g;
			double minX = pageFormat.getImageableX();
			double minY = pageFormat.getImageableY();
			double width = pageFormat.getImageableWidth();
			double height = pageFormat.getImageableHeight();

			BufferedImage pageImage = getPrintImage();

			AffineTransform transform = new AffineTransform();
			transform.translate(minX, minY);
			double scale1 = width / pageImage.getWidth();
			double scale2 = height / pageImage.getHeight();
			// The smaller ratio keeps the aspect ratio: an imageable area of 468x648 and a 200x100
			// image give ratios of 2.34 and 6.48, so the image is drawn 468x234.
			double scale = (scale1 < scale2 ? scale1 : scale2);
			transform.scale(scale, scale);

			g2d.drawImage(pageImage, transform, null);
			status = PAGE_EXISTS;

		}

		return status;
	}

	/**
	 * The panel is created once and reused; switching back to NONE later leaves the panel in place
	 * with no border, and addComponent still wraps the component in it.
	 */
	public void setBorder(BORDERS borderType) {
		
		useBorder = borderType;
		
		if(borderPanel == null && borderType != BORDERS.NONE) { 
		
			borderPanel = new JPanel();
			// A horizontal BoxLayout lets the single inner component keep the size that
			// addComponent sets.
			borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.X_AXIS));
		}
		
		Border border = null;
        
		switch(borderType) {
		
			case LINE:
				
				border = BorderFactory.createLineBorder(Color.black);
				break;
			case RAISEDETCHED:
				
				border = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
				break;
			case LOWEREDETCHED:
				
				border = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
				break;
			case RAISEDBEVEL:

				border = BorderFactory.createRaisedBevelBorder();
				break;
			case LOWEREDBEVEL:
				
				border = BorderFactory.createLoweredBevelBorder();
				break;
			case EMPTY:
				
				// One pixel at top and bottom, two at left and right.
				border = BorderFactory.createEmptyBorder(1, 2, 1, 2);
				break;
			default:
				
				break;
		}
		
		if(borderPanel != null) {
			borderPanel.setBorder(border);
		}
	}
	
	public GUIComponent getParent() {
		return parent;
	}


	public void setParent(GUIComponent parent) {
		this.parent = parent;
	}


	/**
	 * Same result as getGuiComponent.
	 */
	public Component guiComponent() {
		return guiComponent;
	}


	public void setGuiComponent(Component guiComponent) {
		this.guiComponent = guiComponent;
	}


	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}


	public int getHeight() {
		return height;
	}


	public void setHeight(int height) {
		this.height = height;
	}


	public Component getGuiComponent() {
		return guiComponent;
	}


	public int getUsableWidth() {
		return usableWidth;
	}


	public int getUsableHeight() {
		return usableHeight;
	}


	public void setBorderPanel(JPanel borderPanel) {
		this.borderPanel = borderPanel;
	}


	public BORDERS getUseBorder() {
		return useBorder;
	}


	public void setUseBorder(BORDERS useBorder) {
		this.useBorder = useBorder;
		setBorder(this.useBorder);
	}

	public JPanel getBorderPanel() {
		return borderPanel;
	}

	public void setUsableWidth(int usableWidth) {
		this.usableWidth = usableWidth;
	}


	public void setUsableHeight(int usableHeight) {
		this.usableHeight = usableHeight;
	}

	public boolean isAssigned() {
		return assigned;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}
	
	/**
	 * Rounded to the nearest pixel, matching the preferred size set by resize and addComponent.
	 */
	public Dimension getZoomedSize() {
		
		int useWidth = Math.round(width * zoom);
		int useHeight = Math.round(height * zoom);
		
		return new Dimension(useWidth, useHeight);
	}
	
	/**
	 * Returns the unzoomed size, unlike getZoomedSize.
	 */
	public Dimension getPreferredSize() {
		
		return new Dimension(this.width, this.height);
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
		// Needs guiComponent to be set.
		this.guiComponent.setBackground(backgroundColor);
	}

	public float getZoom() {
		return zoom;
	}

	/**
	 * Changes only the field; a later resize with the same value then does nothing.
	 */
	public void setZoom(float zoom) {
		this.zoom = zoom;
	}
}
