/*
 * Captures System.out while the main method of each command runs and checks what it prints: the
 * project version, the configured server entry and the list of installed look-and-feels.
 */
package rlp.statistik.sg411.mep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import rlp.statistik.sg411.mep.domain.value.IdevServerValue;
import rlp.statistik.sg411.mep.domain.value.LookAndFeelValue;
import rlp.statistik.sg411.mep.util.ProjectVersion;

/**
 * Die Befehle geben Version, IDEV-Server und Look-and-Feels aus.
 */
class BefehleTest {

    private static String ausgabe(Runnable befehl) {
        // Output goes to a buffer, and the old stream is restored in finally even if the command
        // throws, so later tests print normally.
        PrintStream alt = System.out;
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        // Autoflush makes sure everything printed is in the buffer before it is read.
        System.setOut(new PrintStream(puffer, true));
        try {
            befehl.run();
        } finally {
            System.setOut(alt);
        }
        return puffer.toString();
    }

    @Test
    void befehleGebenIhreWerteAus() {
        // trim removes the line end that the command prints.
        assertEquals("2.0.58", ausgabe(() -> ProjectVersion.main(new String[0])).trim());
        assertTrue(ausgabe(() -> IdevServerValue.main(new String[0]))
                .contains("URL=https://localhost:8443/idev - Zertifikat=idev-localhost.pem"));
        // The Metal look-and-feel is part of Swing, so the list must always name it.
        assertTrue(ausgabe(() -> LookAndFeelValue.main(new String[0]))
                .contains("javax.swing.plaf.metal.MetalLookAndFeel"));
    }
}
