package rlp.allgemein.configuration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * XML-Konfigurationsdatei mit dem Wurzelelement &lt;konfiguration&gt;. Ein Schluessel in
 * Punktschreibweise, z.B. "idev.login.user", ist der Pfad konfiguration/idev/login/user;
 * der Wert ist der Text des Elements.
 */
public class XMLConfiguration
{
	/**
	 * Name des Wurzelelements.
	 */
	public static final String ROOT_ELEMENT = "konfiguration";

	/**
	 * Konfigurationsdatei.
	 */
	private final File file;

	/**
	 * Dokument der Konfiguration.
	 */
	private final Document document;

	/**
	 * Liest die uebergebene Datei, falls sie existiert, sonst beginnt die Konfiguration leer.
	 *
	 * @param file Konfigurationsdatei.
	 * @throws XMLConfigurationException Datei nicht lesbar oder kein gueltiges XML.
	 */
	public XMLConfiguration(File file) throws XMLConfigurationException
	{
		this.file = file;

		if(file != null && file.exists())
		{
			try
			{
				document = new SAXBuilder().build(file);
			}
			catch(JDOMException | IOException exc)
			{
				throw new XMLConfigurationException("Die Konfigurationsdatei '" + file + "' kann nicht gelesen werden.", exc);
			}
		}
		else
		{
			document = new Document(new Element(ROOT_ELEMENT));
		}
	}

	/**
	 * Liefert den Wert zum uebergebenen Schluessel.
	 *
	 * @param key Schluessel in Punktschreibweise.
	 * @return Text des Elements ohne umgebende Leerzeichen.
	 * @throws XMLConfigurationException Der Schluessel fehlt.
	 */
	public String getValue(String key) throws XMLConfigurationException
	{
		Element element = findElement(key);

		if(element == null)
		{
			throw new XMLConfigurationException("Der Konfigurationswert '" + key + "' fehlt"
					+ (file == null ? "." : " in '" + file + "'."));
		}

		return element.getTextTrim();
	}

	/**
	 * Prueft, ob der Schluessel vorhanden ist.
	 */
	public boolean hasValue(String key)
	{
		return findElement(key) != null;
	}

	/**
	 * Setzt den Wert zum uebergebenen Schluessel; fehlende Elemente werden angelegt.
	 */
	public void setValue(String key, String value)
	{
		Element element = document.getRootElement();

		for(String name : key.split("\\."))
		{
			Element child = element.getChild(name);
			if(child == null)
			{
				child = new Element(name);
				element.addContent(child);
			}
			element = child;
		}

		element.setText(value == null ? "" : value);
	}

	/**
	 * Schreibt die Konfiguration in UTF-8 in ihre Datei; der Ordner wird bei Bedarf angelegt.
	 *
	 * @throws XMLConfigurationException Datei nicht schreibbar.
	 */
	public void save() throws XMLConfigurationException
	{
		if(file == null)
		{
			throw new XMLConfigurationException("Fuer die Konfiguration ist keine Datei festgelegt.");
		}

		File dir = file.getAbsoluteFile().getParentFile();
		if(dir != null && !dir.isDirectory() && !dir.mkdirs())
		{
			throw new XMLConfigurationException("Der Ordner '" + dir + "' kann nicht angelegt werden.");
		}

		try(OutputStream out = new FileOutputStream(file))
		{
			Format format = Format.getPrettyFormat();
			format.setEncoding("UTF-8");
			new XMLOutputter(format).output(document, out);
		}
		catch(IOException exc)
		{
			throw new XMLConfigurationException("Die Konfigurationsdatei '" + file + "' kann nicht geschrieben werden.", exc);
		}
	}

	/**
	 * Sucht das Element zum Schluessel, null falls es fehlt.
	 */
	private Element findElement(String key)
	{
		Element element = document.getRootElement();

		for(String name : key.split("\\."))
		{
			element = element.getChild(name);
			if(element == null)
			{
				return null;
			}
		}

		return element;
	}
}
