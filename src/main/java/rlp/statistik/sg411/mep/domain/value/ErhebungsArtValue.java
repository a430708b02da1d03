package rlp.statistik.sg411.mep.domain.value;

import java.util.List;

import org.jdom2.Element;

import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Erhebungsarten ab. Die gueltigen Werte werden
 * aus der XML-Konfiguration gelesen.
 */
public class ErhebungsArtValue extends AbstractFiniteValue
{
		

	/**
	 * Erzeugt einen Wert mit der uebergebenen Nummer und dem uebergebenen Text.
	 *
	 * @param factory Wertefabrik.
	 * @param nummer Nummer der Erhebungsart.
	 * @param text Bezeichnung der Erhebungsart.
	 */
	protected ErhebungsArtValue(Value.Factory factory, String nummer, String text)
	{
		// A value is defined only if both the key and the value attribute are present; a missing
		// XML attribute gives an undefined value.
		super(factory, nummer != null && text != null, nummer, text);
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Wertes. Die
	 * Repraesentation ergibt sich dabei aus der Bezeichnung der Erhebungsart.
	 *
	 * @return Textuelle Repraesentation bzw. Bezeichnung der Erhebungsart.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}

	public static class Factory extends AbstractFiniteValue.Factory
	{
		private transient static Factory factory;
		
		protected Factory()
		{
			Value[] gueltigeWerte = null;
			// Valid values come from the XML configuration for this factory class, in element
			// order. Each element supplies "key" and "value", and an empty list gives an empty
			// value set.
			List elemente = XmlValue.getXmlValues(getClass());
			gueltigeWerte = new ErhebungsArtValue[elemente.size()];

			for(int i=0; i < elemente.size(); i++)
			{
				Element e = (Element)elemente.get(i);
				gueltigeWerte[i] =
						registerValue(new ErhebungsArtValue(this, e.getAttributeValue("key"), e.getAttributeValue("value")));
			}

			setValidValues((ErhebungsArtValue[])gueltigeWerte);
		}
		
		public final static Factory instance()
		{
			// Created on the first call and reused afterwards.
			if(factory == null)
			{
				factory = new Factory();
			}
			
			return factory;
		}
		
		public boolean hasUndefinedValue()
		{
			return false;
		}
		
		public Value getUndefinedValue()
		{
			// Each call registers a new value with null key and text, which the constructor marks
			// as undefined.
			return registerValue(new ErhebungsArtValue(this, null, null));
		}
	}
}
