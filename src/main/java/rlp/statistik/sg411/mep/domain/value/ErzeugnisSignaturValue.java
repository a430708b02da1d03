package rlp.statistik.sg411.mep.domain.value;

import java.util.ArrayList;
import java.util.List;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

/**
 * Diese Klasse bildet die Menge der Signaturen (bzw. der Änderungsschlüssel) ab, die
 * für Erzeugnisse mit mangelnder Vergleichbarkeit benutzt werden.
 */
public class ErzeugnisSignaturValue extends AbstractFiniteValue
{    
	/**
	 * Konstante, die keine Signierung in der MEP bedeutet. 
	 */
	public static final String KEINE_SIGNIERUNG = "00";
	
	/**
	 * Änderungsschlüssel EM: Mengenänderung.
	 */
	public static final String MENGENAENDERUNG = "EM";
	
	/**
	 * Änderungsschlüssel EV: Erzeugnis des Vormonats vorübergehend nicht gefunden.
	 */
	public static final String AUSFALL = "EV";
	
	/**
	 * Änderungsschlüssel ES: Saisonartikel nicht mehr im Angebot.
	 */
	public static final String SAISONARTIKEL = "ES";
	
	/**
	 * Änderungsschlüssel ED: Erzeugnisauswahl des Vormonats vermutlich auf Dauer
	 * nicht mehr zu finden.
	 */
	public static final String WEGFALL = "ED";
	
	/**
	 * Änderungsschlüssel E1: ähnliches Ersatzerzeugnis.
	 */
	public static final String ERSATZ_EZ_AEHNLICH = "E1";
	
	/**
	 * Änderungsschlüssel E2: leicht verändertes Ersatzerzeugnis.
	 */
	public static final String ERSATZ_EZ_LEICHT_VERAENDERT = "E2";
	
	/**
	 * Änderungsschlüssel E3: stark verändertes Ersatzerzeugnis.
	 */
	public static final String ERSATZ_EZ_STARK_VERAENDERT = "E3";
	
	
	/**
	 * Änderungsschlüssel E4: Ersatz nicht möglich.
	 */
	public static final String ERSATZ_EZ_NICHT_MOEGLICH = "E4";
	
	/**
	 * Änderungsschlüssel E5: Ersatzerzeugnis abgelehnt.
	 */
	public static final String ERSATZ_EZ_ABGELEHNT = "E5";
	
	/**
	 * Änderungsschlüssel EN: neues Erzeugnis aufgenommen.
	 */
	public static final String NEUES_ERZEUGNIS = "EN"; //$NON-NLS-1$

	/**
	 * Erzeugt ein Objekt dieser Klasse mit dem uebergebenen
	 * Aenderungsschluessel und der uebergebenen Beschreibung.
	 *
	 * @param aenderung Aenderungsschluessel.
	 * @param beschreibung Beschreibung.
	 */
	protected ErzeugnisSignaturValue(Value.Factory factory, String aenderung, String beschreibung)
	{                                                
		// Any non-null key gives a defined value, and the description may be null.
		super(factory, aenderung != null, aenderung, beschreibung);		
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses Aenderungsschluessels.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}
	
	/**
	 * Diese Klasse dient zum Erzeugen von Erzeugnissignaturen.
	 */
	public static class Factory extends AbstractFiniteValue.Factory
	{	 		
	    /**
	     * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
	     */
	    private static final class Instance  
		{
			/**
			 * The holder is initialised on the first instance() call; JVM class initialisation
			 * guarantees a single factory.
			 */
			static transient Factory instance = new Factory();
		}

		/**
		 * Erzeugt die gueltigen Werte dieser Fabrik. 
		 */
		protected Factory()
		{
			List<ErzeugnisSignaturValue> gueltigeWerte = new ArrayList<ErzeugnisSignaturValue>();

			// Keine Signierung
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, KEINE_SIGNIERUNG, "keine Signierung")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, MENGENAENDERUNG, "Mengenänderung")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, AUSFALL, "Erzeugnis des Vormonats vorübergehend nicht gefunden")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, SAISONARTIKEL, "Saisonartikel nicht mehr im Angebot")));
			// ED -> Wegfall auf Dauer
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, WEGFALL, "Erzeugnisauswahl des Vormonats vermutlich auf Dauer nicht mehr zu finden")));
			// E1 bis E5 -> Ersatzerzeugnisse
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, ERSATZ_EZ_AEHNLICH, "ähnliches Ersatzerzeugnis")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, ERSATZ_EZ_LEICHT_VERAENDERT, "leicht verändertes Ersatzerzeugnis")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, ERSATZ_EZ_STARK_VERAENDERT, "stark verändertes Ersatzerzeugnis")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, ERSATZ_EZ_NICHT_MOEGLICH, "Ersatz nicht möglich")));
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, ERSATZ_EZ_ABGELEHNT, "Ersatzerzeugnis abgelehnt")));
			// EN -> neues Erzeugnis
			gueltigeWerte.add((ErzeugnisSignaturValue)registerValue(new ErzeugnisSignaturValue(this, NEUES_ERZEUGNIS, "neues Erzeugnis aufgenommen")));
			            
			// The order of this list becomes the order of the valid values, with KEINE_SIGNIERUNG
			// first.
			setValidValues(gueltigeWerte.toArray(new ErzeugnisSignaturValue[gueltigeWerte.size()]));
		}

		/**
		 * Liefert die Instanz entsprechender Fabrik.
		 * @return Instanz der Fabrik.
		 */
		public static ErzeugnisSignaturValue.Factory instance() 
		{
			return Instance.instance;
		}

		/**
		 * Liefert den Standardwert dieser Fabrik.
		 */
		@Override
		public ErzeugnisSignaturValue getDefaultValue()
		{
			// Narrows the return type so callers need no cast.
			return (ErzeugnisSignaturValue)super.getDefaultValue();
		}
		
		/**
		 * Alle moeglichen ErzeugnisSignaturen sind vordefiniert.
		 */
		@Override
		public boolean hasUndefinedValue()
		{
			return false;
		}

		@Override
		public ErzeugnisSignaturValue getUndefinedValue()
		{
			// The condition is always false because hasUndefinedValue returns false, so every call
			// is reported as a contract violation before null is returned.
			Contract.check(hasUndefinedValue(),
							"Es existiert kein undefinierter Fachwert für '" + //$NON-NLS-1$
							ErzeugnisSignaturValue.class.getSimpleName()+ "'."); //$NON-NLS-1$
			return null;
		}

		/**
		 * Liefert das gemaess uebergebenem Schluessel entsprechende ErzeugnisSignaturValue
		 * bzw. den Standardwert, falls der Schluessel ungueltig ist.
		 *
		 * @param nRepresentation
		 * Aenderungsschluessel.
		 */
		public ErzeugnisSignaturValue getValue(String nRepresentation)
		{	
			// Null or unregistered keys fall back to the default value, because this factory has
			// no undefined value.
			if (instance().isValidString(nRepresentation))
				return (ErzeugnisSignaturValue)createFromString(nRepresentation);
			
			return instance().getDefaultValue();
		}
	}
}
