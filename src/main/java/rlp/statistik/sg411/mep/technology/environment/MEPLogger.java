package rlp.statistik.sg411.mep.technology.environment;

import org.apache.log4j.Logger;

/**
 * Protokoll der MEP auf Basis von log4j (Konfiguration: log4j.properties).
 */
public class MEPLogger {

    /**
     * Referenz auf die einzige Instanz dieser Klasse.
     */
    private static MEPLogger instance;

    /**
     * Logger der MEP.
     */
    private final Logger logger = Logger.getLogger("MEP");

    private MEPLogger() {
    }

    /**
     * Liefert die einzige Instanz dieser Klasse.
     */
    public static synchronized MEPLogger instance() {
        if (instance == null) {
            instance = new MEPLogger();
        }
        return instance;
    }

    /**
     * Schreibt eine Information.
     */
    public void writeInfo(String message) {
        logger.info(message);
    }

    /**
     * Schreibt eine Warnung.
     */
    public void writeWarning(String message) {
        logger.warn(message);
    }

    /**
     * Schreibt einen Fehler.
     */
    public void writeError(String message) {
        logger.error(message);
    }

    /**
     * Schreibt einen Fehler samt Stacktrace.
     */
    public void writeError(Throwable throwable) {
        logger.error(String.valueOf(throwable.getMessage()), throwable);
    }
}
