package rlp.statistik.sg411.mep.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rlp.allgemein.configuration.XMLConfiguration;
import rlp.allgemein.configuration.XMLConfigurationException;

/**
 * MepGlobals liest die Konfiguration des aktuellen Interviewers aus dem Ordner der
 * Einstellung "mep.config.dir".
 */
class MepGlobalsTest {

    @TempDir
    Path ordner;

    private final MepGlobals globals = MepGlobals.instance();

    private final String vorher = System.getProperty(MepGlobals.PROPERTY_CONFIG_DIR);

    @BeforeEach
    void setUp() throws Exception {
        System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, ordner.toString());
        globals.setInterviewer(null);

        XMLConfiguration meier = new XMLConfiguration(new File(ordner.toFile(), "meier/konfiguration.xml"));
        meier.setValue("idev.statistic.id", "61111");
        meier.setValue("allgemein.land", "07");
        meier.setValue("allgemein.erhebung.id", "202403");
        meier.setValue("import.alternative", "");
        meier.setValue("import.default", "/daten/import");
        meier.save();

        Files.createDirectories(ordner.resolve("ohneKonfiguration"));
        Files.createDirectories(ordner.resolve("schulz"));
        Files.write(ordner.resolve("schulz/konfiguration.xml"),
                "<konfiguration><idev><statistic><id>62222</id></statistic></idev></konfiguration>"
                        .getBytes(StandardCharsets.UTF_8));
    }

    @AfterEach
    void tearDown() {
        if (vorher == null) {
            System.clearProperty(MepGlobals.PROPERTY_CONFIG_DIR);
        } else {
            System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, vorher);
        }
        globals.setInterviewer(null);
    }

    @Test
    void liestDieKonfigurationDesInterviewers() throws Exception {
        assertArrayEquals(new String[] { "meier", "schulz" }, globals.getInterviewers());
        assertEquals("meier", globals.getInterviewer());
        assertEquals(new File(ordner.toFile(), "meier/konfiguration.xml").getPath(),
                globals.getXmlConfigurationFileName());

        assertEquals("61111", globals.getStatisticId());
        assertEquals("Rheinland-Pfalz", globals.getBerichtsland().getTextValue());
        assertEquals(2024, globals.getErhebung().getJahr());
        assertEquals(3, globals.getErhebung().getErhebung());
        // leerer alternativer Ordner: der vorgegebene gilt
        assertEquals("/daten/import", globals.getImportDirectory());

        globals.setInterviewer("schulz");
        assertEquals("62222", globals.getStatisticId());
        assertEquals(new File(ordner.toFile(), "schulz/import").getPath(), globals.getImportDirectory());
    }

    @Test
    void fehlenderWertWirftAusnahme() {
        globals.setInterviewer("schulz");
        assertFalse(globals.hasProperty("idev.indicator.id"));
        XMLConfigurationException exc = assertThrows(XMLConfigurationException.class,
                () -> globals.getProperty("idev.indicator.id"));
        assertTrue(exc.getMessage().contains("idev.indicator.id"));
        assertThrows(XMLConfigurationException.class, globals::getBerichtsland);
    }

    @Test
    void fehlerhafteDateiUndKeinInterviewerGebenLeereKonfiguration() throws Exception {
        Files.write(ordner.resolve("schulz/konfiguration.xml"), "<konfiguration>".getBytes(StandardCharsets.UTF_8));
        assertThrows(XMLConfigurationException.class,
                () -> new XMLConfiguration(ordner.resolve("schulz/konfiguration.xml").toFile()));
        globals.setInterviewer("schulz");
        assertFalse(globals.hasProperty("idev.statistic.id"));

        System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, ordner.resolve("ohneKonfiguration").toString());
        globals.setInterviewer(null);
        assertEquals(null, globals.getInterviewer());
        assertThrows(XMLConfigurationException.class, globals::getStatisticId);
    }
}
