package rlp.allgemein.text;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Ein Filter, der nur Dateien akzeptiert,
 * die auf die Endung ".txt" enden
 * (Klasse ist Paket-lokal)
 */
class TxtFilter implements FilenameFilter {
	/**
	 * Liefert nur wahr zurück, wenn der Dateiname auf ".txt" endet.
	 * @param directory Das Verzeichnis der Datei.
	 * @param name Der Name der Datei.
	 * @return true, wenn die Datei vom Filter akzeptiert wird.
	 */
	public boolean accept(File directory, String name) {
		boolean rc = false;
		// The match is case sensitive, so "A.TXT" is rejected. The directory is ignored.
		if (name.endsWith(".txt"))
			rc = true;
		return rc;
	}
}
