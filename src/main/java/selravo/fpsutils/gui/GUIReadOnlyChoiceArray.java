/*
 * Row of read-only choice units in a horizontal container that all receive the same value. update
 * passes a number, shifted by offset, or a text to every unit. create places any units already
 * listed into a new container, and the add and create methods build more units. resize passes a
 * new zoom to each unit and skips a zoom that has not changed.
 */
package selravo.fpsutils.gui;

import java.util.ArrayList;

/** an array of choice units (arrow + value field), that only show the value
 * 
 * Container
 * 		--Multiple Choice Units in a horizontal container
 * 
 * cf. GUIChoiceArray
 *
 */

public class GUIReadOnlyChoiceArray extends GUIComponent
{
	private ArrayList<GUIReadOnlyChoiceUnit> choiceUnits = new ArrayList<GUIReadOnlyChoiceUnit>();
	private GUIHorizontalContainer container;
	/**
	 * Added to numeric values only: offset 2 turns update(3) into 5 for each unit, while
	 * update(String) passes text unchanged.
	 */
	private int offset = 0;
	
	public GUIReadOnlyChoiceArray()
	{
		
	}
	
	public GUIReadOnlyChoiceArray( GUIComponent parent )
	{
		super( parent );
	}
	
	public GUIReadOnlyChoiceArray( GUIComponent parent, int width, int height, BORDERS border )
	{
		super(parent, width, height, border);
	}
	
	public GUIReadOnlyChoiceArray( GUIComponent parent, int width, int height, BORDERS borderType, ArrayList<GUIReadOnlyChoiceUnit> choiceUnits )
	{
		super( parent, width, height, borderType);
		this.choiceUnits = choiceUnits;
	}

	public void update(int value)
	{
		int useValue = value + this.offset;
		if ( this.choiceUnits != null )
		{
			for (GUIReadOnlyChoiceUnit choiceUnit : this.choiceUnits)
			{
				choiceUnit.update(useValue);
			}
			return;
		}
	}
	
	public void update(String value)
	{
		if ( this.choiceUnits != null )
		{
			for (GUIReadOnlyChoiceUnit choiceUnit : this.choiceUnits)
			{
				choiceUnit.update( value );
			}
			return;
		}
	}

	public void create()
	{
		this.container = new GUIHorizontalContainer( this.parent, this.width, this.height, BORDERS.NONE);
		this.guiComponent = this.container.getGuiComponent();
		this.guiComponent.setBackground( GUIPage.READ_ONLY_COLOR );
		
		if ( this.choiceUnits != null )
		{
			// The units are already listed, so they are only placed in the new container.
			for ( GUIReadOnlyChoiceUnit thisUnit : this.choiceUnits )
			{
				this.container.addComponent( thisUnit );
			}
			return;
		}
	}
	
	public void addChoiceUnit( GUIReadOnlyChoiceUnit choiceUnit )
	{
		// Needs the container from create; the unit is placed in it and listed.
		this.container.addComponent( choiceUnit );
		this.choiceUnits.add( choiceUnit );
	}
	
	public void addChoiceUnit( int width, int height, String title, int index )
	{
		// This overload gives the container to the unit as its parent and lists the unit, without
		// calling addComponent here.
		GUIReadOnlyChoiceUnit newUnit = new GUIReadOnlyChoiceUnit( this.container, width, height, title, index );
		this.choiceUnits.add( newUnit );
	}
	
	public void createChoiceUnits( int height, int[] widths)
	{
		this.createChoiceUnits( height, widths, 1 );
	}

	public void createChoiceUnits( int height, int[] widths, int startValue )
	{
		for ( int i = 0; i < widths.length; i++ )
		{
			// Indices always start at 1 while titles start at startValue: three widths with
			// startValue 0 give titles 0, 1, 2 and indices 1, 2, 3.
			int entry = i + 1;
			String entryTitle = Integer.toString( i + startValue );
			this.addChoiceUnit(widths[i], height, entryTitle, entry );
		}
	}

	public void resize(float zoom)
	{
		if ( this.zoom != zoom )
		{
			super.resize(zoom);
			for ( GUIReadOnlyChoiceUnit thisChoice : this.choiceUnits )
			{
				thisChoice.resize(zoom);
			}
			return;
		}
	}

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	
}
