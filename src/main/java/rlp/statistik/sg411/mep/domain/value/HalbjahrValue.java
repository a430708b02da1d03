package rlp.statistik.sg411.mep.domain.value;

import java.util.List;

import org.jdom2.Element;

import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Wertemenge für die Halbjahre der MEP ab.
 */
public class HalbjahrValue extends AbstractFiniteValue
{
	/**
	 * Erzeugt ein Objekt dieser Klasse mit der uebergebenen Nummer und der
	 * uebergebenen Bezeichnung des Halbjahres.
	 *
	 * @param factory Wertefabrik.
	 * @param nummer Nummer des Halbjahres.
	 * @param halbjahr Bezeichnung des Halbjahres.
	 */
	protected HalbjahrValue(Value.Factory factory, String nummer, String halbjahr)
	{
		// Defined only when both number and label are present; a missing XML attribute yields an
		// undefined half-year.
		super(factory, nummer != null && halbjahr != null, nummer, halbjahr);
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Wertes.
	 *
	 * @return Textuelle Repraesentation bzw. Bezeichnung des Halbjahres.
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
			// Half-years are read from the XML configuration in element order, with "key" as the
			// number and "value" as the label.
			List elemente = XmlValue.getXmlValues(getClass());
			gueltigeWerte = new HalbjahrValue[elemente.size()];

			for(int i=0; i < elemente.size(); i++)
			{
				Element e = (Element)elemente.get(i);
				gueltigeWerte[i] =
						registerValue(new HalbjahrValue(this, e.getAttributeValue("key"), e.getAttributeValue("value")));
			}

			setValidValues((HalbjahrValue[])gueltigeWerte);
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
			// Each call registers a fresh value with null number and label, which is undefined by
			// the constructor rule.
			return registerValue(new HalbjahrValue(this, null, null));
		}
	}
}
