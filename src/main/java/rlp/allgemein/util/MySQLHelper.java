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
				// Skips a quote already preceded by a backslash, so repeated calls do not escape
				// twice. Example: it's becomes it\'s.
				if (!(i == 0 || !"\\".equals(builder.substring(i - 1, i)))) {
					i++;
					continue;
				}
				builder.insert(i, '\\');
				i++;
			}
		}

		return builder.toString();
	}

	public static boolean containInvalidCharacters(String string) {
		int i;
		for (char c : getInvalidCharacters()) {
			i = 0;
			while ((i = string.indexOf(c, i)) >= 0) {
				if (!(i == 0 || !"\\".equals(string.substring(i - 1, i)))) {
					i++;
					continue;
				}
				return true;
			}
		}

		return false;
	}

	private static char[] getInvalidCharacters() {
		return new char[] { '\'' };
	}
}
