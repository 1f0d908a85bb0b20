/*
 * Shows an integer beside a title as two read-only text areas placed side by side in a horizontal
 * container. create builds the container at full size, and the constructor that takes all sizes
 * then calls finishCreate. finishCreate places the title on the left at titleWidth and the value
 * on the right in the remaining width. The number is held as an int: update changes only the text
 * shown, while setValue stores the number and shows it, and getValue reports the stored number as
 * a string.
 */
package selravo.fpsutils.gui;

/** a number field that cannot be changed by the user and only shows a numeric value
 * 
 * Container
 * 		--Title area (left side)
 * 		--Value area (right side)
 * 
 * cf. GUIField
 * 
 */

public class GUIIntReadOnlyField extends GUIField
{
	private int intValue;
	private String fieldTitle;
	private GUITextReadOnlyArea field = null;
	private GUITextReadOnlyArea titleLabel = null;
	private int titleWidth;
	private int fieldWidth;
	private GUIHorizontalContainer container;
	
	public GUIIntReadOnlyField()
	{
		
	}
	
	/**
	 * Stores value and title without building the areas; field and titleLabel stay null after this
	 * constructor.
	 */
	public GUIIntReadOnlyField( int value, String fieldTitle, int titleWidth)
	{
		this.intValue = value;
		this.fieldTitle = fieldTitle;
		this.titleWidth = titleWidth;
	}

	public GUIIntReadOnlyField( GUIComponent parent )
	{
		super( parent );
	}
	
	public GUIIntReadOnlyField( GUIComponent parent, int value, int expectedLength, String fieldTitle, int titleWidth, int width, int height, BORDERS borderType)
	{
		super( parent, width, height, borderType);
		this.expectedLength = expectedLength;
		this.fieldTitle = fieldTitle;
		this.titleWidth = titleWidth;
		this.intValue = value;
		this.finishCreate();
	}
	
	public void update(int value)
	{
		this.field.update( value );
	}
	
	public void update(String value)
	{
		// The text must parse as a decimal int, otherwise Integer.parseInt throws
		// NumberFormatException.
		this.update( Integer.parseInt( value ) );
	}
	
	public void create()
	{
		this.container = new GUIHorizontalContainer( this.parent, this.width, this.height, BORDERS.NONE);
		this.guiComponent = this.container.getGuiComponent();
	}
	
	private void finishCreate()
	{
		//create the left side
		this.titleLabel = new GUITextReadOnlyArea( container, titleWidth, this.container.usableHeight, this.useBorder, this.fieldTitle );
		this.titleLabel.setBackgroundColor( GUIPage.READ_ONLY_COLOR );
		// The value side takes what the title leaves: a usable width of 200 with titleWidth 80
		// gives 120.
		this.fieldWidth = this.container.usableWidth - this.titleWidth;
		//create the right side
		this.field = new GUITextReadOnlyArea( container, fieldWidth, this.container.usableHeight, this.useBorder, Integer.toString(this.intValue) );
		this.field.setBackgroundColor( GUIPage.READ_ONLY_COLOR );
	}
	
	public void resize( float zoom )
	{
		super.resize(zoom);
		// The areas exist only once finishCreate has run.
		if ( this.field != null )
		{
			this.field.resize(zoom);
			this.titleLabel.resize(zoom);
		}
	}
	
	public String getValue()
	{
		return Integer.toString( this.intValue );
	}

	public void setValue(int value)
	{
		this.intValue = value;
		this.update(value);
	}

	public String getFieldTitle()
	{
		return fieldTitle;
	}

	public void setFieldTitle(String fieldTitle)
	{
		this.fieldTitle = fieldTitle;
		// A null title is stored but leaves the label's text as it was.
		if ( this.fieldTitle != null )
		{
			titleLabel.update( fieldTitle );
		}
	}
	
	public void setFieldBorder( BORDERS borderType )
	{
		this.field.setBorder(borderType);
	}
	
	public void setTitleBorder( BORDERS borderType )
	{
		this.titleLabel.setBorder(borderType);
	}
	
	public int getTitleWidth()
	{
		return titleWidth;
	}
	
	public void setTitleWidth( int width )
	{
		// Only stores the width; the areas already built keep their sizes.
		this.titleWidth = width;
	}
	
	public int getExpectedLength()
	{
		return expectedLength;
	}

	public GUITextReadOnlyArea getField()
	{
		return field;
	}

	public GUITextReadOnlyArea getTitleLabel()
	{
		return titleLabel;
	}

	public int getFieldWidth()
	{
		return fieldWidth;
	}

	public GUIHorizontalContainer getContainer()
	{
		return container;
	}

	public void setExpectedLength(int expectedLength)
	{
		this.expectedLength = expectedLength;
	}

	public void setTitleLabel(GUITextReadOnlyArea titleLabel)
	{
		this.titleLabel = titleLabel;
	}

	public void setFieldWidth(int fieldWidth)
	{
		this.fieldWidth = fieldWidth;
	}

	public void setContainer(GUIHorizontalContainer container)
	{
		this.container = container;
	}
	
	/**
	 * Applies the same cap to both areas so title and value are limited alike.
	 */
	public void setMaxFontSize( int maxFontSize )
	{
		this.field.setMaxFontSize(maxFontSize);
		this.titleLabel.setMaxFontSize(maxFontSize);
	}
	
	public void setFontSize( int fontSize )
	{
		this.field.setFontSize(fontSize);
		this.titleLabel.setFontSize(fontSize);
	}
}
