// Stand-in für das OVISE-Framework: ersetzt ovise.handling.tool.request.RequestHandler (Empfänger von Anfragen eines Werkzeugteils).
package ovise.handling.tool.request;

/**
 * Empfänger der Anfragen, die die Teile eines Werkzeugs stellen; in der Regel das Werkzeug selbst.
 */
public interface RequestHandler {
}
