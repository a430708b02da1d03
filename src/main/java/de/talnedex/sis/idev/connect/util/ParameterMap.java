package de.talnedex.sis.idev.connect.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameter aus Paaren "-name wert". Ein Name darf mehrfach vorkommen, seine Werte werden in der
 * Reihenfolge der Angabe gesammelt.
 */
public class ParameterMap {
	private Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();

	/**
	 * @throws IllegalArgumentException wenn ein Name nicht mit '-' beginnt oder ihm kein Wert folgt.
	 */
	public ParameterMap(String[] args) {
		for (int idx = 0; idx < args.length; idx += 2) {
			String name = args[idx];
			if (name == null || name.length() < 2 || name.charAt(0) != '-') {
				throw new IllegalArgumentException("Ungueltiger Parametername '" + name + "'.");
			}
			if (idx + 1 >= args.length || args[idx + 1] == null) {
				throw new IllegalArgumentException("Zum Parameter '" + name + "' fehlt der Wert.");
			}
			String key = name.substring(1);
			List<String> values = parameters.get(key);
			if (values == null) {
				values = new ArrayList<String>();
				parameters.put(key, values);
			}
			values.add(args[idx + 1]);
		}
	}

	/**
	 * Liefert die Werte des Parameters (Name ohne '-'), null wenn er fehlt.
	 */
	public String[] getParameter(String name) {
		List<String> values = parameters.get(name);
		return values == null ? null : values.toArray(new String[values.size()]);
	}
}
