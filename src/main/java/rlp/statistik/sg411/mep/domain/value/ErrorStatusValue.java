package rlp.statistik.sg411.mep.domain.value;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Diese Klasse bildet die Menge der moeglichen Fehler-Stati ab. Dies sind:
 * <ul>
 * <li>unbearbeitet
 * <li>plausibel
 * <li>unplausibel (Kannfehler)
 * <li>fehlerhaft (Mussfehler)
 * </ul>
 * Ein Status mit negativem Schluessel gilt als undefiniert.
 */
public class ErrorStatusValue extends AbstractFiniteValue
{
	/**
	 * Only this negative key is undefined; the constructor treats every code >= 0 as defined.
	 */
	public static final byte UNDEFINIERT = -1;
	public static final byte UNBEARBEITET = 0;
	public static final byte ABGESCHLOSSEN = 1;
	public static final byte KANNFEHLER = 2;
	public static final byte MUSSFEHLER = 3;
	
	public static class Factory extends AbstractFiniteValue.Factory
	{	   	    
	    /**
	     * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
	     */
	    private static final class Instance  
		{
			/**
			 * The holder class is initialised on the first instance() call, and JVM class
			 * initialisation runs it exactly once, so only one factory exists.
			 */
			static transient Factory instance = new Factory();
		}

		protected Factory()
		{
			List<ErrorStatusValue> gueltigeWerte = new ArrayList<ErrorStatusValue>();
						
			gueltigeWerte.add((ErrorStatusValue)registerValue(new ErrorStatusValue(this, UNBEARBEITET, "unbearbeitet")));
			gueltigeWerte.add((ErrorStatusValue)registerValue(new ErrorStatusValue(this, ABGESCHLOSSEN, "plausibel")));
			// MUSSFEHLER is registered before KANNFEHLER, so the valid values are ordered by key
			// as 0, 1, 3, 2 rather than by the constants.
			gueltigeWerte.add((ErrorStatusValue)registerValue(new ErrorStatusValue(this, MUSSFEHLER, "fehlerhaft")));			
			gueltigeWerte.add((ErrorStatusValue)registerValue(new ErrorStatusValue(this, KANNFEHLER, "unplausibel"))); 			
			setValidValues(gueltigeWerte.toArray(new ErrorStatusValue[gueltigeWerte.size()]));
		}

		/**
		 * Liefert die Instanz entsprechender Fabrik.
		 * @return Instanz der Fabrik.
		 */
		public static Factory instance() 
		{
			return Instance.instance;
		}
					
		/**
		 * Diese Methode liefert den undefinierten Wert.
		 *
		 * @return Undefinierter Status.
		 */
		@Override
		public ErrorStatusValue getUndefinedValue()
		{
			return (ErrorStatusValue)registerValue(new ErrorStatusValue(this, UNDEFINIERT, null));
		}
		
		@Override
		public ErrorStatusValue getDefaultValue()
		{
			return (ErrorStatusValue)super.getDefaultValue();
		}
				
		/**
		 * Liefert einen Statuswert anhand des uebergebenen Schlüssels bzw. den
		 * undefinierten Wert, falls der Schlüssel ungueltig ist.
		 * @param key Schlüssel des Status.
		 * @return Entsprechender Status.
		 */
		public ErrorStatusValue getValue(byte key)
		{   			
			// The byte becomes its decimal string, for example 3 gives "3", which matches the key
			// strings the constructor stores.
			String aStatus = String.valueOf(key);
			
			if (instance().isValidString(aStatus))
			{
				return (ErrorStatusValue)createFromString(aStatus);
			}
			
			// Any key that is not registered, including UNDEFINIERT, yields a newly registered
			// undefined status instead of an exception.
			return instance().getUndefinedValue();
		}
	}

	
	/**
	 * Erzeugt einen Wert dieser Klasse mit dem uebergebenen Schlüssel und der
	 * uebergebenen Beschreibung. Ein negativer Schlüssel ergibt einen undefinierten Wert.
	 *
	 * @param factory Wertefabrik.
	 * @param code Schlüssel des Status.
	 * @param beschreibung Beschreibung des Status.
	 */
	protected ErrorStatusValue(Value.Factory factory, byte code, String beschreibung)
	{                                                
		// The key is stored as a string, so getKey parses it back into a byte.
		super(factory, code >= 0, String.valueOf(code), beschreibung);		
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Status.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}
		
	public byte getKey()
	{
		// The keys built in this class are always decimal byte strings, so parsing them back
		// cannot fail.
		return Byte.valueOf(getKeyValue().toString());		
	}
	
	/**
	 * Ermittelt ein Symbol, dass die Kategorie des Meldungsstatus kurz symbolisiert.
	 */
	public ImageIcon getIcon() 
	{
		ImageIcon result;
		
		switch (getKey())
		{
			case ErrorStatusValue.ABGESCHLOSSEN:
				result = MEPLayout.ICON_BALL_GREEN;
				break;
				
			case ErrorStatusValue.KANNFEHLER:
				result = MEPLayout.ICON_BALL_YELLOW;
				break;

			case ErrorStatusValue.MUSSFEHLER:
				result = MEPLayout.ICON_BALL_RED;
				break;

			// An unprocessed status shares the yellow icon with KANNFEHLER; undefined and unknown
			// keys fall to ICON_UNDEFINED.
			case ErrorStatusValue.UNBEARBEITET:
				result = MEPLayout.ICON_BALL_YELLOW;
				break;

			default:
				result = MEPLayout.ICON_UNDEFINED;
				break;
		}

		return result;
	}
}
