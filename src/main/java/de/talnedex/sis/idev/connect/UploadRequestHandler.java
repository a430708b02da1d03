/*
 * Upload variant of HttpsRequestHandler. After UploadRequest.check confirms a readable upload
 * file, it adds the parameter parts plus the file as a part named UploadRequest.UPLOAD_FILE under
 * the action "upload". The server's answer is only logged.
 */
package de.talnedex.sis.idev.connect;

import de.talnedex.sis.idev.connect.https.HttpsRequestHandler;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * Sendet die Uploaddatei als Dateiteil (Name "Uploaddatei_IDEV") mit den Parametern.
 */
public class UploadRequestHandler implements HttpsRequestHandler {
	public static final String ACTION = "upload";
	private static final int TIMEOUT = 60000;

	private UploadRequest request;
	private Logger logger = Logger.getLogger(getClass());

	public UploadRequestHandler(UploadRequest request) {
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
		logger.debug(UploadRequest.UPLOAD_FILE + "=" + request.getUploadFile());
		// The file part is added after the parameter parts and relies on checkRequest having found
		// the file readable.
		parts.put(UploadRequest.UPLOAD_FILE, new FileBody(request.getUploadFile()));
	}

	public int getTimeout() {
		return TIMEOUT;
	}

	public void handleResponse(HttpResponse response) throws SendException, IOException {
		// A response without an entity is accepted silently; otherwise the body is read fully into
		// a string just for the log.
		if (response.getEntity() != null) {
			logger.info("Antwort des Servers: " + EntityUtils.toString(response.getEntity()));
		}
	}
}
