package rlp.statistik.sg411.mep.domain.value;

import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

import rlp.statistik.sg411.mep.util.DialogManager;

/**
 * Diese Wertemenge enthält die auswählbaren unter den installierten LookAndFeels.
 */
public class LookAndFeelValue extends AbstractFiniteValue
{
	/**
	 * Factory für LookAndFeelValue. 
	 */
	public static class Factory extends AbstractFiniteValue.Factory
	{	 						
	    /**
	     * Initialisation-on-Demand Holder (Erzeuge-Bei-Bedarf).
	     */
	    private static final class Instance  
		{
			/**
			 * The holder is initialised on the first instance() call, so the installed
			 * look-and-feels are queried only once.
			 */
			static transient LookAndFeelValue.Factory instance = new LookAndFeelValue.Factory();
		}
		
		protected Factory()
		{
			List<LookAndFeelValue> gueltigeWerte = new ArrayList<LookAndFeelValue>();
            
            // Only three kinds are offered: the system look-and-feel under the operating-system
            // name, Windows classic and Metal. Nimbus and every other installed one are skipped.
            for (UIManager.LookAndFeelInfo lookAndFeelInfo : DialogManager.getInstalledLookAndFeels()) 
            {
            	// System-LookAndFeel wird mit dem Namen des Betriebssystems angeboten
            	if (DialogManager.getSystemLookAndFeelClassName().equalsIgnoreCase(lookAndFeelInfo.getClassName()))
				{
					// This test runs before the name tests, so the system look-and-feel is listed
					// once, under the OS name, even if its name is also "metal" or "windows
					// classic".
					gueltigeWerte.add((LookAndFeelValue) registerValue(new LookAndFeelValue(this, 
							lookAndFeelInfo.getClassName(), System.getProperty("os.name"))));
					
				}
				else if ("windows classic".equalsIgnoreCase(lookAndFeelInfo.getName()))
				{
					gueltigeWerte.add((LookAndFeelValue) registerValue(new LookAndFeelValue(this, 
							lookAndFeelInfo.getClassName(), "Windows klassisch")));
				}
				else if ("metal".equalsIgnoreCase(lookAndFeelInfo.getName()))
				{
					gueltigeWerte.add((LookAndFeelValue) registerValue(new LookAndFeelValue(this, 
							lookAndFeelInfo.getClassName(), "Metall")));
				}
				else if ("nimbus".equalsIgnoreCase(lookAndFeelInfo.getName()))
				{
					// Nimbus wird nicht angeboten
				}								
			}			
            
			// If no installed look-and-feel matches, the valid set is empty.
			setValidValues(gueltigeWerte.toArray(new LookAndFeelValue[gueltigeWerte.size()]));
		}

		/**
		 * Liefert den Standardwert dieser Fabrik.
		 */
		@Override
		public LookAndFeelValue getDefaultValue()
		{
			return (LookAndFeelValue)super.getDefaultValue();
		}
		
		/**
		 * Liefert die Instanz entsprechender Fabrik.
		 * @return Instanz der Fabrik.
		 */
		public static LookAndFeelValue.Factory instance()
		{			   
			return Instance.instance;
		}
		
		@Override
		public boolean hasUndefinedValue()
		{
			return false;
		}

		@Override
		public LookAndFeelValue getUndefinedValue()
		{
			Contract.check(hasUndefinedValue(),
							"Es existiert kein undefinierter Fachwert für '" + //$NON-NLS-1$
							LookAndFeelValue.class.getSimpleName()+ "'."); //$NON-NLS-1$
			return null;
		}
		
		/**
		 * Liefert das gemaess uebergebenem LookAndFeel-String entsprechende LookAndFeelValue
		 * bzw. den Standardwert, falls der String ungueltig ist.
		 *
		 * @param aLookAndFeel
		 * Klassenname des LookAndFeels.
		 */
		public LookAndFeelValue getValue(String aLookAndFeel)
		{					   
			// Unknown or null class names fall back to the default value, because this factory has
			// no undefined value.
			if (instance().isValidString(aLookAndFeel))
			{
				return (LookAndFeelValue)createFromString(aLookAndFeel);
			}
			else
			{  
				return instance().getDefaultValue();
			}
		}
	}		
	
	/**
	 * Erzeugt einen Wert mit dem uebergebenen Klassennamen und Anzeigenamen.
	 * @param factory Wertefabrik.
	 * @param className Klassenname des LookAndFeels.
	 * @param displayName Anzeigename.
	 */
	protected LookAndFeelValue(Value.Factory factory, String className, String displayName)
	{                     
		// The class name is the key and must be non-null for a defined value; the display name may
		// be anything.
		super(factory, className != null, className, displayName);
	}
		

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieses LookAndFeels.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{	   		
		return getTextValue();
	}
	
	
	/**
	 * Main-Methode zum Testen
	 * @param args Programmargumente.
	 */
	public static void main(String[] args) 
	{
		// Prints every installed look-and-feel, including those the factory does not offer.
		for (UIManager.LookAndFeelInfo lookAndFeelInfo : DialogManager.getInstalledLookAndFeels()) 
        {
			System.out.println(lookAndFeelInfo);
        }
    }
}
