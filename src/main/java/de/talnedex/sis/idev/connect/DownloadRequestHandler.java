/*
 * Download variant of HttpsRequestHandler. It validates a DownloadRequest, sends its parameter
 * parts under the action "download", and stores the response body as a file in the requested
 * directory. The file name comes from the Content-Disposition header with any path removed, or
 * falls back to DEFAULT_FILE_NAME.
 */
package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.https.HttpsRequestHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.log4j.Logger;

/**
 * Fordert die Daten an und schreibt sie in das Download-Verzeichnis, unter dem Dateinamen, den
 * der Server nennt (Content-Disposition).
 */
public class DownloadRequestHandler implements HttpsRequestHandler {
	public static final String ACTION = "download";
	/** Dateiname, wenn der Server keinen nennt. */
	public static final String DEFAULT_FILE_NAME = "idev-download.dat";
	/**
	 * Returned by getTimeout as the connect timeout in milliseconds, here 60 seconds.
	 */
	private static final int TIMEOUT = 60000;

	private DownloadRequest request;
	private Logger logger = Logger.getLogger(getClass());

	public DownloadRequestHandler(DownloadRequest request) {
		this.request = request;
	}

	public void checkRequest() throws IncompleteRequestException {
		request.check();
	}

	public String getActionValue() {
		return ACTION;
	}

	public void addParts(Map<String, ContentBody> parts) {
		request.addParameterParts(parts);
	}

	public int getTimeout() {
		return TIMEOUT;
	}

	public void handleResponse(HttpResponse response) throws SendException, IOException {
		if (response.getEntity() == null) {
			throw new IOException("Die Antwort des Servers enthaelt keine Daten.");
		}
		// The directory is the one DownloadRequest.check confirmed through checkRequest. A file of
		// the same name already there is overwritten by FileOutputStream.
		File file = new File(request.getDownloadDirectory(), getFileName(response));
		OutputStream out = new FileOutputStream(file);
		// Closing in finally releases the file handle even when writeTo fails, though a partly
		// written file stays on disk.
		try {
			response.getEntity().writeTo(out);
		} finally {
			out.close();
		}
		logger.info("Die Daten wurden in '" + file + "' gespeichert.");
	}

	/**
	 * Liefert den Dateinamen aus Content-Disposition (ohne Pfad), sonst DEFAULT_FILE_NAME.
	 */
	private static String getFileName(HttpResponse response) {
		Header header = response.getFirstHeader("Content-Disposition");
		if (header != null) {
			for (HeaderElement element : header.getElements()) {
				NameValuePair filename = element.getParameterByName("filename");
				if (filename != null && filename.getValue() != null) {
					// getName keeps only the last path segment, so a value such as "x/y/daten.csv"
					// yields "daten.csv".
					String name = new File(filename.getValue()).getName();
					// An empty name, e.g. from filename="", moves on to the next header element
					// and finally to the default name.
					if (name.length() > 0) {
						return name;
					}
				}
			}
		}
		return DEFAULT_FILE_NAME;
	}
}
