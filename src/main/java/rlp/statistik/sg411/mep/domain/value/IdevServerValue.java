/*
 * Builds the set of server values from XML configuration, each keyed by its URL and carrying its
 * certificate as text. The factory constructor registers one value per XML element, and instance()
 * hands out that single factory. addValue first tries to resolve the URL, then the certificate,
 * through the factory's string lookup, and only when neither is accepted does it register a new
 * value and append it.
 */
package rlp.statistik.sg411.mep.domain.value;

import java.util.List;

import org.jdom2.Element;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.FiniteValue;
import ovise.domain.value.Value;

public class IdevServerValue extends AbstractFiniteValue 
{		
	protected IdevServerValue(Value.Factory factory, String url, String zertifikat)
	{                     
		// The validity flag is passed as true, so a value is defined even when the URL or
		// certificate is null.
		super(factory, true, url, zertifikat);
	}
		
	
	/**
	 * Diese Methode liefert die URL dieses Servers.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		// Unlike the other value classes, the display text is the key (the URL), not the
		// certificate text.
		return getKeyValue().toString();
	}
	
	public static class Factory extends AbstractFiniteValue.Factory
	{	 				
		/**
		 * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
		 */
		private static final class Instance  
		{
			/**
			 * The holder class is initialised on the first instance() call, so the XML is read
			 * lazily and only once.
			 */
			static transient Factory instance = new Factory();
		}
		
		protected Factory()
		{
			IdevServerValue[] elemente = null;
			List xmlListe = XmlValue.getXmlValues(getClass());

			elemente = new IdevServerValue[xmlListe.size()];
			for(int i=0; i < xmlListe.size(); i++)
			{
				Element e = (Element)xmlListe.get(i);
				elemente[i] = (IdevServerValue)registerValue(new IdevServerValue(this, e.getAttributeValue("key"), e.getAttributeValue("value")));				
			}

			setValidValues(elemente);
		}

		public static IdevServerValue.Factory instance()
		{
			return Instance.instance;
		}
	
		public boolean hasUndefinedValue()
		{
			return false;
		}
		
		public Value getUndefinedValue()
		{
			Contract.check(hasUndefinedValue(),
					"Es existiert kein undefinierter Fachwert für '" + //$NON-NLS-1$
					IdevServerValue.class.getSimpleName() + "'."); //$NON-NLS-1$

			return null;
		}
		
		public IdevServerValue addValue(String url, String zertifikat)
		{
			IdevServerValue newValue = null;
			
			if (url != null && instance().isValidString(url))
			{
				newValue = (IdevServerValue)instance().createFromString(url);
			}
			else if (zertifikat != null && instance().isValidString(zertifikat))
			{
				newValue = (IdevServerValue)instance().createFromString(zertifikat);
			}
			else 
			{
    			// The new value is registered before it is added to the valid set, so later
    			// lookups by this URL can find it.
    			newValue = (IdevServerValue)registerValue(new IdevServerValue(this, url, zertifikat));

				FiniteValue vs[] = instance().getValidValues();
    			// The array grows by one and the new value goes last: three configured servers
    			// give a four-slot array with the new value at index 3.
    			IdevServerValue[] nvs = new IdevServerValue[vs.length + 1];
    			System.arraycopy(vs, 0, nvs, 0, vs.length);
    			nvs[nvs.length - 1] = newValue;
    			setValidValues(nvs);
			}
			
			
			return newValue;
		}
		
	}
	
    /**
	 * Main-Methode zum Testen
	 * @param args Programmargumente.
	 */
	public static void main(String[] args) 
	{
	    for (FiniteValue value : IdevServerValue.Factory.instance().getValidValues()) 
		{
			System.out.println("URL=" + value + " - Zertifikat=" + value.getTextValue());
		}
    }
}
