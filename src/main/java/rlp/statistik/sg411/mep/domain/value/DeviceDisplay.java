package rlp.statistik.sg411.mep.domain.value;

/**
 * Diese Klasse bildet die Anzeigegeraete der MEP ab: den normalen Bildschirm und
 * Touchscreens, auf denen die Schriften um einen Wert vergroessert werden.
 */
public enum DeviceDisplay
{
	STANDARD(false, 0),
	TOUCHSCREEN_NORMAL(true, 2),
	TOUCHSCREEN_GROSS(true, 4);

	/**
	 * Kennzeichen eines Touchscreens.
	 */
	private final boolean touchScreen;

	/**
	 * Vergroesserung der Schriften in Punkt.
	 */
	private final int fontResizeValue;

	private DeviceDisplay(boolean touchScreen, int fontResizeValue)
	{
		this.touchScreen = touchScreen;
		this.fontResizeValue = fontResizeValue;
	}

	/**
	 * Liefert true fuer einen Touchscreen.
	 */
	public boolean isTouchScreen()
	{
		return touchScreen;
	}

	/**
	 * Liefert die Vergroesserung der Schriften in Punkt.
	 */
	public int getFontResizeValue()
	{
		return fontResizeValue;
	}
}
