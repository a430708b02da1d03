package rlp.statistik.sg411.mep.domain.value;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * Diese Klasse liest die Werte der Wertemengen aus der XML-Ressource "werte.xml". Die
 * Eintraege sind nach dem einfachen Namen der Wertklasse gruppiert; jeder Eintrag ist ein
 * Element mit den Attributen "key" und "value".
 */
public class XmlValue
{
	/**
	 * Name der XML-Ressource neben dieser Klasse.
	 */
	public static final String RESOURCE_NAME = "werte.xml";

	/**
	 * Gelesenes Dokument der Ressource.
	 */
	private static Document document;

	private XmlValue()
	{
	}

	/**
	 * Liefert die Eintraege zur Wertklasse der uebergebenen Fabrikklasse in ihrer Reihenfolge.
	 *
	 * @param factoryClass Fabrikklasse (innere Klasse der Wertklasse).
	 * @return Liste der Elemente mit den Attributen "key" und "value".
	 */
	public static List<Element> getXmlValues(Class factoryClass)
	{
		Class valueClass = factoryClass.getEnclosingClass() != null ? factoryClass.getEnclosingClass() : factoryClass;
		Element gruppe = getDocument().getRootElement().getChild(valueClass.getSimpleName());

		return gruppe == null ? new ArrayList<Element>() : new ArrayList<Element>(gruppe.getChildren());
	}

	/**
	 * Liest die Ressource beim ersten Aufruf.
	 */
	private static synchronized Document getDocument()
	{
		if(document == null)
		{
			try(InputStream in = XmlValue.class.getResourceAsStream(RESOURCE_NAME))
			{
				if(in == null)
				{
					throw new IllegalStateException("Die Ressource '" + RESOURCE_NAME + "' fehlt.");
				}
				document = new SAXBuilder().build(in);
			}
			catch(IllegalStateException exc)
			{
				throw exc;
			}
			catch(Exception exc)
			{
				throw new IllegalStateException("Die Ressource '" + RESOURCE_NAME + "' kann nicht gelesen werden.", exc);
			}
		}

		return document;
	}
}
