package rlp.statistik.sg411.mep.domain.value;

import java.util.List;

import org.jdom2.Element;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Wertemenge der Bundeslaender (Berichtslaender) ab. Der Schluessel
 * ist der zweistellige amtliche Schluessel des Landes (Parameter -land), der Text sein Name.
 */
public class OrganisationValue extends AbstractFiniteValue
{
	/**
	 * Erzeugt ein Objekt dieser Klasse mit dem uebergebenen Schluessel und Namen.
	 *
	 * @param factory Wertefabrik.
	 * @param schluessel Schluessel des Landes.
	 * @param name Name des Landes.
	 */
	protected OrganisationValue(Value.Factory factory, String schluessel, String name)
	{
		super(factory, schluessel != null && name != null, schluessel, name);
	}

	/**
	 * Diese Methode liefert den Namen des Landes.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}

	public static class Factory extends AbstractFiniteValue.Factory
	{
		/**
		 * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
		 */
		private static final class Instance
		{
			static transient Factory instance = new Factory();
		}

		protected Factory()
		{
			List elemente = XmlValue.getXmlValues(getClass());
			OrganisationValue[] gueltigeWerte = new OrganisationValue[elemente.size()];

			for(int i=0; i < elemente.size(); i++)
			{
				Element e = (Element)elemente.get(i);
				gueltigeWerte[i] = (OrganisationValue)
						registerValue(new OrganisationValue(this, e.getAttributeValue("key"), e.getAttributeValue("value")));
			}

			setValidValues(gueltigeWerte);
		}

		public static OrganisationValue.Factory instance()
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
			Contract.check(hasUndefinedValue(),
					"Es existiert kein undefinierter Fachwert für '" + //$NON-NLS-1$
					OrganisationValue.class.getSimpleName() + "'."); //$NON-NLS-1$
			return null;
		}
	}
}
