package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.util.ParameterMap;

import java.io.File;

/**
 * Upload-Anfrage: die Parameter und die Datei aus "-d Uploaddatei_IDEV=datei".
 */
public class UploadRequest extends Request {
	public static final String UPLOAD_DATEI = "Uploaddatei_IDEV";

	public UploadRequest(ParameterMap parameterMap) {
		super(parameterMap);
	}

	/**
	 * Liefert die Uploaddatei, null wenn sie nicht angegeben ist.
	 */
	public File getUploadDatei() {
		String dateiname = getDateiname(UPLOAD_DATEI);
		return dateiname == null ? null : new File(dateiname);
	}

	@Override
	public void check() throws IncompleteRequestException {
		super.check();
		File datei = getUploadDatei();
		if (datei == null) {
			throw new IncompleteRequestException("Die Uploaddatei (-d " + UPLOAD_DATEI + "=...) fehlt.");
		}
		if (!datei.isFile() || !datei.canRead()) {
			throw new IncompleteRequestException("Die Uploaddatei '" + datei + "' ist nicht lesbar.");
		}
	}
}
