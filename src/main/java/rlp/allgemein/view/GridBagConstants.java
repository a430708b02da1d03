package rlp.allgemein.view;

import java.awt.GridBagConstraints;

/**
 * Sammlung von Konstanten für einige GridBag-Parameter sowie ein
 * Default-{@link GridBagConstraints} Objekt.
 */
public interface GridBagConstants
{
	/**
	 * A single shared, mutable instance. Any field a caller changes on it is seen by every other
	 * user, so copy it before changing values.
	 */
	public static final GridBagConstraints CONSTRAINTS = new GridBagConstraints();

	// Konstante für die Arten der Ausrichtung innerhalb des Layout

	/**
	 * Zentriert jede Komponente in ihrem Bereich. 
	 */
	public static final int CENTER = GridBagConstraints.CENTER;

	/**
	 * Positioniert jede Komponente am oberen Rand ihres Bereichs.
	 */
	public static final int NORTH = GridBagConstraints.NORTH;

	/**
	 * Positioniert jede Komponente in der oberen rechten Ecke ihres Bereichs.
	 */
	public static final int NORTHEAST = GridBagConstraints.NORTHEAST;

	/**
	 * Positioniert jede Komponente in der oberen linken Ecke ihres Bereichs.
	 */
	public static final int NORTHWEST = GridBagConstraints.NORTHWEST;

	/**
	 * Positioniert jede Komponente am linken Rand ihres Bereichs.
	 */
	public static final int WEST = GridBagConstraints.WEST;

	/**
	 * Platziert jede Komponente am unteren Rand ihres Bereichs.
	 */
	public static final int SOUTH = GridBagConstraints.SOUTH;

	/**
	 * Positioniert jede Komponente in der unteren rechten Ecke ihres Bereichs.
	 */
	public static final int SOUTHEAST = GridBagConstraints.SOUTHEAST;

	/**
	 * Positioniert jede Komponente in der unteren linken Ecke ihres Bereichs. 
	 */
	public static final int SOUTHWEST = GridBagConstraints.SOUTHWEST;

	/**
	 * Positioniert jede Komponente am rechten Rand ihres Bereichs.
	 */
	public static final int EAST = GridBagConstraints.EAST;

	// Konstante für das Ausfüllen der Layoutfläche

	/**
	 * Vergrößert die Komponentenbreite soweit wie möglich.
	 * Die Komponentenhöhe wird nicht geändert. 
	 */
	public static final int HORIZONTAL = GridBagConstraints.HORIZONTAL;

	/**
	 * Vergrößert die Komponentenhöhe soweit wie möglich.
	 * Die Komponentenbreite wird nicht geändert. 
	 */
	public static final int VERTICAL = GridBagConstraints.VERTICAL;

	/**
	 * Füllt den zur Verfügung stehenden Bereich in beide Richtungen aus.
	 */
	public static final int BOTH = GridBagConstraints.BOTH;

	/**
	 * Die Größe wird nicht korrigiert, sie behält ihre angegebene Breite und Höhe bei. 
	 */
	public static final int NONE = GridBagConstraints.NONE;

	/**
	 * Spezifiziert, dass die Komponente die vorletzte Komponente in einer Zeile 
	 * bzw. Spalte ist.
	 */
	public static final int RELATIVE = GridBagConstraints.RELATIVE;

	/**
	 * Spezifiziert, dass die Komponente die letzte Komponente in einer Zeile ist.
	 * Des Weiteren spezifiziert dieser Wert, dass die Komponente die letzte in einer Spalte ist.
	 */
	public static final int REMAINDER = GridBagConstraints.REMAINDER;
}
