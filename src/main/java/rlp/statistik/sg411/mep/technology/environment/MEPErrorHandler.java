package rlp.statistik.sg411.mep.technology.environment;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * Fehlerbehandlung der MEP: protokolliert einen Fehler und zeigt ihn dem Benutzer an.
 */
public class MEPErrorHandler {

    private MEPErrorHandler() {
    }

    /**
     * Protokolliert den Fehler und zeigt die Meldung, wenn gewuenscht, in einem Dialog an
     * (nicht ohne Bildschirm).
     *
     * @param exc Aufgetretener Fehler.
     * @param message Meldung fuer den Benutzer.
     * @param source Klasse, in welcher der Fehler behandelt wird.
     * @param zeigeMeldung true: Meldung in einem Dialog anzeigen.
     * @param zeigeDetails true: der Dialog zeigt auch die Details (Stacktrace) des Fehlers.
     */
    public static void handle(Exception exc, String message, Class source, boolean zeigeMeldung, boolean zeigeDetails) {
        MEPLogger.instance().writeError(
                new StringBuilder().append(source == null ? "" : source.getName() + ": ").append(message).toString());
        MEPLogger.instance().writeError(exc);

        if (zeigeMeldung && !GraphicsEnvironment.isHeadless()) {
            StringBuilder text = new StringBuilder(message);
            if (exc != null && exc.getMessage() != null) {
                text.append("\n").append(exc.getMessage());
            }
            final Object inhalt;
            if (zeigeDetails && exc != null) {
                StringWriter details = new StringWriter();
                exc.printStackTrace(new PrintWriter(details));
                JTextArea detailView = new JTextArea(details.toString());
                detailView.setEditable(false);
                JScrollPane scrollPane = new JScrollPane(detailView);
                scrollPane.setPreferredSize(new Dimension(600, 250));
                inhalt = new Object[] { text.toString(), scrollPane };
            } else {
                inhalt = text.toString();
            }

            Runnable dialog = new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(null, inhalt, MepGlobals.instance().getSystemName() + " - Fehler",
                            JOptionPane.ERROR_MESSAGE);
                }
            };
            if (SwingUtilities.isEventDispatchThread()) {
                dialog.run();
            } else {
                try {
                    SwingUtilities.invokeAndWait(dialog);
                } catch (Exception e) {
                    MEPLogger.instance().writeError(e);
                }
            }
        }
    }
}
