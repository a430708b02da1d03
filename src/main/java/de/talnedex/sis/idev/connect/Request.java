package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.util.ParameterMap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * Gemeinsamer Teil von Upload- und Download-Anfrage: die Parameter -firma, -stid, -land, -bzr und
 * -int sowie die Dateiangaben "-d name=datei".
 */
abstract class Request {
	/** Pflichtparameter, die als gleichnamige Teile gesendet werden. */
	private static final String[] REQUIRED_PARAMETERS = { "firma", "stid", "land", "bzr" };
	/** Fachliches Merkmal: wird immer gesendet, darf leer sein. */
	private static final String PARAMETER_INDICATOR = "int";
	private static final String PARAMETER_FILE = "d";

	private ParameterMap parameterMap;

	protected Request(ParameterMap parameterMap) {
		this.parameterMap = parameterMap;
	}

	/**
	 * Liefert den ersten Wert des Parameters, null wenn er fehlt.
	 */
	public String getValue(String name) {
		String[] values = parameterMap.getParameter(name);
		return values == null ? null : values[0];
	}

	/**
	 * Liefert aus den Angaben "-d name=datei" die Datei zum Namen, null wenn sie fehlt.
	 */
	public File getFile(String name) {
		String[] values = parameterMap.getParameter(PARAMETER_FILE);
		if (values != null) {
			for (String value : values) {
				if (value.startsWith(name + "=")) {
					return new File(value.substring(name.length() + 1));
				}
			}
		}
		return null;
	}

	/**
	 * Prueft die Pflichtparameter und das Merkmal.
	 */
	public void check() throws IncompleteRequestException {
		for (String name : REQUIRED_PARAMETERS) {
			String value = getValue(name);
			if (value == null || value.trim().length() == 0) {
				throw new IncompleteRequestException("Der Parameter -" + name + " fehlt.");
			}
		}
		if (getValue(PARAMETER_INDICATOR) == null) {
			throw new IncompleteRequestException("Der Parameter -" + PARAMETER_INDICATOR + " fehlt.");
		}
	}

	/**
	 * Fuegt die Parameter als Textteile hinzu.
	 */
	public void addParameterParts(Map<String, ContentBody> parts) {
		ContentType text = ContentType.create("text/plain", StandardCharsets.UTF_8);
		for (String name : REQUIRED_PARAMETERS) {
			parts.put(name, new StringBody(getValue(name), text));
		}
		parts.put(PARAMETER_INDICATOR, new StringBody(getValue(PARAMETER_INDICATOR), text));
	}
}
