package rlp.statistik.sg411.mep.domain.value;

import java.util.List;

import org.jdom2.Element;

import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Wertemenge für die Erhebungsjahre der MEP ab.
 */
public class JahrValue extends AbstractFiniteValue
{
	/**
	 * Erzeugt ein Objekt dieser Klasse mit der uebergebenen Nummer und der
	 * uebergebenen Bezeichnung des Jahres.
	 *
	 * @param factory Wertefabrik.
	 * @param nummer Nummer des Jahres.
	 * @param text Bezeichnung des Jahres.
	 */
	protected JahrValue(Value.Factory factory, String nummer, String text)
	{
		// Defined only when both number and label are present; a missing XML attribute yields an
		// undefined year.
		super(factory, nummer != null && text != null, nummer, text);
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Wertes.
	 *
	 * @return Textuelle Repraesentation bzw. Bezeichnung des Jahres.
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
			// Years are read from the XML configuration in element order, with "key" as the number
			// and "value" as the label.
			List elemente = XmlValue.getXmlValues(getClass());
			gueltigeWerte = new JahrValue[elemente.size()];

			for(int i=0; i < elemente.size(); i++)
			{
				Element e = (Element)elemente.get(i);
				gueltigeWerte[i] =
						registerValue(new JahrValue(this, e.getAttributeValue("key"), e.getAttributeValue("value")));
			}

			setValidValues((JahrValue[])gueltigeWerte);
		}

		public final static Factory instance()
		{
			if(factory == null)
			{
				// Created on the first call and reused afterwards.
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
			// Each call registers a fresh value with null number and label, which the constructor
			// marks as undefined.
			return registerValue(new JahrValue(this, null, null));
		}
	}
}
