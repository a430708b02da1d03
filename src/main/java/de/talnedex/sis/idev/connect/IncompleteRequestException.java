package de.talnedex.sis.idev.connect;

/**
 * Der Anfrage fehlt ein Pflichtparameter oder die Uploaddatei ist nicht lesbar.
 */
public class IncompleteRequestException extends Exception {
	public IncompleteRequestException(String message) {
		super(message);
	}
}
