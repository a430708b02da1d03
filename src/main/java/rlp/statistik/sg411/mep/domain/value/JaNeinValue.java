package rlp.statistik.sg411.mep.domain.value;

import java.util.ArrayList;
import java.util.List;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.FiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Wertemenge für die JA/NEIN Auswahl der MEP ab.
 */

public class JaNeinValue extends AbstractFiniteValue
{    	

	/**
	 * Erzeugt ein Objekt dieser Klasse mit dem uebergebenen Schluessel und
	 * der uebergebenen Bezeichnung.
	 *
	 * @param factory Wertefabrik.
	 * @param valueKey Schluessel.
	 * @param name Bezeichnung.
	 */
	protected JaNeinValue(Value.Factory factory, boolean valueKey, String name)
	{                     
		// Always defined; the key is the boolean itself, boxed as Boolean.
		super(factory, true, valueKey, name);
	}
		
	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Wertes.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}
	
	/**
	 * Liefert den Key als boolean. 
	 */
	public boolean getKey()
	{
		// Unboxing is safe because every key created here is a Boolean.
		return (Boolean)getKeyValue();
	}
	
	public static class Factory extends AbstractFiniteValue.Factory
	{	    
	    /**
	     * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
	     */
	    private static final class Instance  
		{
			static transient JaNeinValue.Factory instance = new JaNeinValue.Factory();
		}

		protected Factory()
		{
			List<JaNeinValue> gueltigeWerte = new ArrayList<JaNeinValue>();

			
			// "nein" is registered before "ja", so the valid values list false first.
			gueltigeWerte.add((JaNeinValue)registerValue(new JaNeinValue(this, false, "nein")));   
			gueltigeWerte.add((JaNeinValue)registerValue(new JaNeinValue(this, true, "ja")));
			
			setValidValues(gueltigeWerte.toArray(new JaNeinValue[gueltigeWerte.size()]));
		}

		/**
		 * Liefert Instanz der entsprechenden Fabrik.
		 * @return Instanz der Fabrik.
		 */
		public static JaNeinValue.Factory instance()
		{
			return Instance.instance;
		}

		@Override
		public boolean hasUndefinedValue()
		{ 
			return false;
		}

		@Override
		public Value getUndefinedValue()
		{  
			// The condition is always false, so every call is reported as a contract violation
			// before null is returned.
			Contract.check(hasUndefinedValue(),
							"Es existiert kein undefinierter Fachwert für '" + //$NON-NLS-1$
							JaNeinValue.class.getSimpleName() + "'."); //$NON-NLS-1$
			return null;
		}
		
		
		/**
		 * Sucht für einen boolschen Wert den entsprechenden Wert der Wertemenge.
		 *
		 * @param key Wert.
		 * @return Entsprechender Wert.
		 */
		public JaNeinValue getValue(boolean key) 
		{		
			// A linear search over the two registered values.
			for (FiniteValue finiteValue : getValidValues()) 
			{				
				if (((JaNeinValue)finiteValue).getKey() == key)
				{
					return (JaNeinValue)finiteValue;
				}
			}
			// Reached only if the valid set lacks the requested boolean, which the constructor
			// rules out.
			Contract.ensure(false, "Ein gueltiger Schluessel muss angegeben sein.");
			return null;
		}
	}	
}
