package rlp.allgemein.configuration;

/**
 * Fehler beim Lesen oder Schreiben einer XML-Konfiguration, z.B. ein fehlender
 * Konfigurationswert.
 */
public class XMLConfigurationException extends Exception
{
	public XMLConfigurationException(String message)
	{
		super(message);
	}

	public XMLConfigurationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
