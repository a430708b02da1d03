package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.util.ParameterMap;

import java.io.File;

/**
 * Download-Anfrage: die Parameter und das Zielverzeichnis aus "-d Download_Datei=verzeichnis".
 */
public class DownloadRequest extends Request {
	public static final String DOWNLOAD_FILE = "Download_Datei";

	public DownloadRequest(ParameterMap parameterMap) {
		super(parameterMap);
	}

	/**
	 * Liefert das Zielverzeichnis, null wenn es nicht angegeben ist.
	 */
	public File getDownloadDirectory() {
		return getFile(DOWNLOAD_FILE);
	}

	@Override
	public void check() throws IncompleteRequestException {
		super.check();
		File directory = getDownloadDirectory();
		if (directory == null) {
			throw new IncompleteRequestException("Das Download-Verzeichnis (-d " + DOWNLOAD_FILE + "=...) fehlt.");
		}
		if (!directory.isDirectory()) {
			throw new IncompleteRequestException("Das Download-Verzeichnis '" + directory + "' existiert nicht.");
		}
	}
}
