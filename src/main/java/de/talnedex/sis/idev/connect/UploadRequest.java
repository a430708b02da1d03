package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.util.ParameterMap;

import java.io.File;

/**
 * Upload-Anfrage: die Parameter und die Datei aus "-d Uploaddatei_IDEV=datei".
 */
public class UploadRequest extends Request {
	public static final String UPLOAD_FILE = "Uploaddatei_IDEV";

	public UploadRequest(ParameterMap parameterMap) {
		super(parameterMap);
	}

	/**
	 * Liefert die Uploaddatei, null wenn sie nicht angegeben ist.
	 */
	public File getUploadFile() {
		return getFile(UPLOAD_FILE);
	}

	@Override
	public void check() throws IncompleteRequestException {
		super.check();
		File file = getUploadFile();
		if (file == null) {
			throw new IncompleteRequestException("Die Uploaddatei (-d " + UPLOAD_FILE + "=...) fehlt.");
		}
		if (!file.isFile() || !file.canRead()) {
			throw new IncompleteRequestException("Die Uploaddatei '" + file + "' ist nicht lesbar.");
		}
	}
}
