/*
 * Drop-down choice built on a JComboBox whose arrow scales with zoom. create makes the box once,
 * with the custom arrow UI and with borders removed from its inner components. setLabels fills the
 * box from choices, picks one font size that fits every choice, and registers this object as the
 * box's listener. A selection in the box reaches actionPerformed, which maps the chosen text to
 * its index and notifies only when that index differs from value. getSelectedIndex returns value
 * rather than asking the box.
 */
package selravo.fpsutils.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.ComponentUI;

import selravo.fpsutils.reporter.ReportingUnit;
import selravo.fpsutils.swingExtensions.ResizableArrowComboBoxUI;

public class GUIPulldownField extends GUIEnumeratedChoice implements ActionListener
{
	protected JComboBox<String> field;
	protected ComponentUI customUI;
	protected int expectedLength;
	protected ResizableFont font;
	protected int fontSize;
	/**
	 * Upper bound for the font size chosen in setLabels, before zoom is applied.
	 */
	protected int maxFontSize = 12;
	protected TextFieldFontCalculator calculator = null;
	
	protected ArrayList<String> choices;
	
	
	public GUIPulldownField()
	{
		
	}
	
	public GUIPulldownField( GUIComponent parent )
	{
		super( parent );
	}

	public GUIPulldownField( int width, int height )
	{
		super( width, height);
	}

	public GUIPulldownField( GUIComponent parent, int width, int height, BORDERS borderType )
	{
		super( parent, width, height, borderType);
	}
	
	public GUIPulldownField( GUIComponent parent, int width, int height, BORDERS borderType, ArrayList<String> choices)
	{
		super( parent, width, height, borderType );
		this.choices = choices;
		this.setLabels( choices );
		this.value = 0;
	}
	
	public GUIPulldownField( GUIComponent parent, int width, int height, BORDERS borderType, ArrayList<String> choices, int currentChoice )
	{
		super( parent, width, height, borderType );
		this.choices = choices;
		this.setLabels( choices );
		this.value = currentChoice;
		this.update(currentChoice);
	}

	public GUIPulldownField( GUIComponent parent, int width, int height, BORDERS borderType, ArrayList<String> choices, int currentChoice, ArrayList<ReportingUnit>listeners )
	{
		super( parent, width, height, borderType );
		this.choices = choices;
		this.value = currentChoice;
		this.listeners = listeners;
		this.setLabels( choices );
		this.update(currentChoice);
	}

	public void update(int value)
	{
		// Selecting in the box can fire its action listeners, this one included, so
		// actionPerformed may run before updateInternal compares the index.
		this.field.setSelectedIndex(value);
		this.updateInternal( value );
	}
	
	public void update(String value)
	{
		// indexOf gives -1 for a string not in choices, and a duplicate label maps to its first
		// position.
		int currentValue = this.choices.indexOf( value );
		if ( this.value != currentValue )
		{
			this.field.setSelectedItem(value);
			this.updateInternal( currentValue );
		}
	}
	
	private void updateInternal( int newValue )
	{
		if ( newValue != this.value )
		{
			this.notify( newValue );
		}
	}

	public void create()
	{
		// The guard keeps a second create from replacing the box and its UI.
		if ( this.field == null )
		{
			this.field = new JComboBox<String>();
			this.customUI = ResizableArrowComboBoxUI.createUI(this.field);
			this.field.setUI( (ComboBoxUI) this.customUI );
			
			ResizableArrowComboBoxUI ui = (ResizableArrowComboBoxUI)this.customUI;
			// The arrow width is three quarters of the full height, rounded, so a height of 32
			// gives 24; the arrow height is the usable height.
			int useWidth = Math.round(3 * this.height / 4f );
			ui.setBaseArrowSize( useWidth, this.usableHeight );
	        try
	        {
	            for (Component component : this.field.getComponents())
	            {
	                if (component instanceof JComponent)
	                    ((JComponent) component).setBorder(new EmptyBorder( 0, 0, 0, 0));
	            }
	        }
	        catch (Exception e) // Just in case....
	        {
	           
	        }
			this.guiComponent = this.field;
			this.field.setBackground( GUIPage.WRITABLE_COLOR );
			// A box created while a global zoom is active starts at that zoom instead of waiting
			// for a resize call.
			if ( GUIGlobals.zoomLevel != 1.0 ) { this.resize( GUIGlobals.zoomLevel ); }
		}
	}
	
	public void setLabels( ArrayList<String> choices )
	{
		// Does nothing before create has built the box.
		if ( this.field != null )
		{
			this.field.removeAllItems();
			
			// Start at the cap and lower it to the smallest size any choice fits at: a cap of 12
			// with choices fitting 14 and 10 gives 10 for all.
			this.fontSize = this.maxFontSize;
			
			this.font = new ResizableFont( this.guiComponent.getFont() );

			this.calculator = new TextFieldFontCalculator( this.guiComponent, this.usableWidth, this.usableHeight );
			
			for ( String choice : this.choices )
			{
				this.field.addItem( choice );
				int newFontSize = this.calculator.getMaxFittingFontSize( this.font.getBaseFont(), choice );
				if ( newFontSize < this.fontSize ) { this.fontSize = newFontSize; }
			}
			this.font.setBaseFontSize( this.fontSize );
			this.applyNewFontSize( this.zoom );
			this.field.setPreferredSize( new Dimension( this.usableWidth, this.usableHeight ) );
			// Registered once, however often the labels are set.
			this.field.removeActionListener( this );
			this.field.addActionListener( this );
		}
	}
	
	public void resize(float zoom)
	{
		super.resize(zoom);
		this.applyNewFontSize( zoom );
		// customUI is set in create, so resize needs create to have run.
		ResizableArrowComboBoxUI ui = (ResizableArrowComboBoxUI)this.customUI;
		ui.resizeArrow( zoom );
	}
	
	public void setToolTip( String text )
	{
		JComponent field = (JComponent) guiComponent;
		field.setToolTipText(text);
	}

	private void applyNewFontSize( float zoom )
	{
		if ( this.font != null )
		{
			this.font.resizeFont( zoom );
			this.font.applyFont(guiComponent);
		}
	}
	
	public void actionPerformed(ActionEvent arg0)
	{
		String newValue = (String)this.field.getSelectedItem();
		// Emptying the box in setLabels leaves no selection, which is no choice to report.
		if ( newValue != null ) { this.update( newValue ); }
	}
	
	public int getSelectedIndex()
	{
		return this.value;
	}
	
	public JComboBox<String> getField()
	{
		return field;
	}

	public void setField(JComboBox<String> field)
	{
		this.field = field;
	}
	

	public ArrayList<String> getChoices()
	{
		return choices;
	}

	public void setChoices(ArrayList<String> choices)
	{
		this.choices = choices;
		this.setLabels( choices );
	}

}
