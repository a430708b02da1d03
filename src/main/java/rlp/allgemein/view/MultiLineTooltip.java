package rlp.allgemein.view;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * Implementation eines mehrzeiligen Tooltips, dessen Darstellung
 * über {@link MultiLineTooltipUI} erfolgt.
 */
public class MultiLineTooltip extends JToolTip
{
	/**
	 * A value of 0 means unset. Only one of columns and fixedWidth is set at a time, because each
	 * setter resets the other to 0.
	 */
	private int columns = 0;
	private int fixedWidth = 0;

	/**
	 * Konstruktor zum Erzeugen eines Tooltip.
	 */
	public MultiLineTooltip()
	{
		// Installs the tooltip UI used by this class.
		updateUI();
	}

	/**
	 * Konstruktor zum Erzeugen eines Tooltip. Dieser gehört
	 * zur angegebenen Komponente.
	 * 
	 * @param component	Komponente für den Tooltip 
	 */
	public MultiLineTooltip(JComponent component)
	{
		this();
		// With null the tooltip stays unbound to any component.
		if(component != null)
		{
			setComponent(component);
		}
	}

	/**
	 * Setzt die UI auf die Instanz von {@link MultiLineTooltipUI}.
	 *
	 * @see JComponent#updateUI
	 */
	@Override
	public void updateUI()
	{
		setUI(MultiLineTooltipUI.getInstance());
	}

	/**
	 * Setzt die Anzahl der Spalten (character count) des Textes.
	 * Eine fixe Breite wird dabei zurückgesetzt.
	 * 
	 * @param columns Anzahl der Zeichen
	 */
	public void setColumns(int columns)
	{
		this.columns = columns;
		fixedWidth = 0;
	}

	/**
	 * Liefert die Anzahl der Spalten (character count) des Textes zurück.
	 * 
	 * @return Anzahl der Zeichen
	 */
	public int getColumns()
	{
		return columns;
	}

	/**
	 * Setzt eine fixe Breite in Pixel. Die Spaltenanzahl wird dabei zurückgesetzt.
	 * 
	 * @param width fixe Breite in Pixel
	 */
	public void setFixedWidth(int width)
	{
		fixedWidth = width;
		columns = 0;
	}

	/**
	 * Liefert eine eventuelle fixe Breite in Pixel zurück.
	 * 
	 * @return eventuelle fixe Breite in Pixel
	 */
	public int getFixedWidth()
	{
		return fixedWidth;
	}
}
