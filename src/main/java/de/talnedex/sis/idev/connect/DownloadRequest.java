package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.util.ParameterMap;

import java.io.File;

/**
 * Download-Anfrage: die Parameter und das Zielverzeichnis aus "-d Download_Datei=verzeichnis".
 */
public class DownloadRequest extends Request {
	public static final String DOWNLOAD_DATEI = "Download_Datei";

	public DownloadRequest(ParameterMap parameterMap) {
		super(parameterMap);
	}

	/**
	 * Liefert das Zielverzeichnis, null wenn es nicht angegeben ist.
	 */
	public File getDownloadVerzeichnis() {
		String dateiname = getDateiname(DOWNLOAD_DATEI);
		return dateiname == null ? null : new File(dateiname);
	}

	@Override
	public void check() throws IncompleteRequestException {
		super.check();
		File verzeichnis = getDownloadVerzeichnis();
		if (verzeichnis == null) {
			throw new IncompleteRequestException("Das Download-Verzeichnis (-d " + DOWNLOAD_DATEI + "=...) fehlt.");
		}
		if (!verzeichnis.isDirectory()) {
			throw new IncompleteRequestException("Das Download-Verzeichnis '" + verzeichnis + "' existiert nicht.");
		}
	}
}
