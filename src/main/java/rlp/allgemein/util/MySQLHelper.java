package rlp.allgemein.util;

public class MySQLHelper {

	/**
	 * Turns user wildcards * and ? into LIKE wildcards after escaping literal % and _. The
	 * placeholders keep !* and !? as literal * and ?. Example: a_b*!? becomes a\_b%?.
	 */
	public static String convertWildcards(String string) {
		return string.replaceAll("%", "\\\\%").replaceAll("_", "\\\\_").replaceAll("!\\*", String.valueOf((char) 0xfffa))
					.replaceAll("!\\?", String.valueOf((char) 0xfffb)).replaceAll("\\*", "%").replaceAll("\\?", "_").replaceAll(
							String.valueOf((char) 0xfffa), "*").replaceAll(String.valueOf((char) 0xfffb), "?");
	}

	/**
	 * Checks for LIKE wildcards only, so call it on converted text.
	 */
	public static boolean containWildcards(String string) {
		return string.contains("%") || string.contains("_");
	}

	public static String convertInvalidCharacters(String string) {
		StringBuffer builder = new StringBuffer(string);

		for (char c : getInvalidCharacters()) {
			String character = String.valueOf(c);
			int i = 0;
			while ((i = builder.indexOf(character, i)) >= 0) {
				// Every backslash and quote gets a backslash, so the text cannot end the literal.
				// Example: it's becomes it\'s, C:\ becomes C:\\.
				builder.insert(i, '\\');
				i += 2;
			}
		}

		return builder.toString();
	}

	public static boolean containInvalidCharacters(String string) {
		for (char c : getInvalidCharacters()) {
			if (string.indexOf(c) >= 0)
				return true;
		}

		return false;
	}

	private static char[] getInvalidCharacters() {
		// The backslash comes first, so the backslash put before a quote is not doubled.
		return new char[] { '\\', '\'' };
	}
}
