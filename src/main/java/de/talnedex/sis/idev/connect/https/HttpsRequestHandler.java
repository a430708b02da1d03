package de.talnedex.sis.idev.connect.https;

import de.talnedex.sis.idev.connect.IncompleteRequestException;
import de.talnedex.sis.idev.connect.SendException;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.entity.mime.content.ContentBody;

/**
 * Eine Anfrageart an den IDEV-Server: liefert Aktion und Teile der Anfrage und verarbeitet die
 * Antwort (Status 200), die der HttpsProtocolHandler empfaengt.
 */
public interface HttpsRequestHandler {
	/**
	 * Prueft vor dem Senden, ob alle Angaben vorliegen.
	 */
	void checkRequest() throws IncompleteRequestException;

	/**
	 * Wert des Teils "aktion".
	 */
	String getActionValue();

	/**
	 * Fuegt die Teile der Anfrage hinzu (nach kennung, passwort und aktion).
	 */
	void addParts(Map<String, ContentBody> parts);

	/**
	 * Zeitlimit fuer den Verbindungsaufbau in Millisekunden.
	 */
	int getTimeout();

	/**
	 * Verarbeitet die Antwort des Servers.
	 */
	void handleResponse(HttpResponse response) throws SendException, IOException;
}
