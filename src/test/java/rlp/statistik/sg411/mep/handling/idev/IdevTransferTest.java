/*
 * Runs IDEV upload and download end to end against a local HTTPS server, started once for the
 * whole class on a free port and storing into a class-level temporary folder. Each test first
 * writes an interviewer configuration through konfigurieren, which points the config-directory
 * system property at it and selects interviewer test. The hochladen and herunterladen helpers then
 * run the exporter or the download business and return the exception it recorded, or null. After
 * each test the property and the interviewer are restored, and failures are checked by walking
 * their cause chain with ursache.
 */
package rlp.statistik.sg411.mep.handling.idev;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLHandshakeException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.talnedex.sis.idev.connect.IncompleteRequestException;
import de.talnedex.sis.idev.connect.SendException;
import de.talnedex.sis.idev.connect.config.Config;
import idevserver.IdevServer;
import ovise.handling.business.BusinessProcessingException;
import rlp.allgemein.configuration.XMLConfiguration;
import rlp.statistik.sg411.mep.domain.value.IdevServerValue;
import rlp.statistik.sg411.mep.tool.exporter.ExporterIdevUpload;
import rlp.statistik.sg411.mep.tool.importer.IdevDownloadBusiness;
import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * IDEV-Upload und -Download (ExporterIdevUpload, IdevDownloadBusiness ueber IdevAgent und
 * HttpsProtocolHandler) gegen den IDEV-Server-Platzhalter auf einem freien Port.
 */
class IdevTransferTest {

    /**
     * This folder is static so that the server started once in starten can write into it; all
     * tests share it, which is why the failure test looks at a survey id (202401) that no
     * successful upload uses.
     */
    @TempDir
    static Path serverOrdner;

    /**
     * A fresh folder per test that holds the configuration folders, the certificate folder and the
     * upload and download files.
     */
    @TempDir
    Path ordner;

    private static IdevServer server;

    /**
     * Counts konfigurieren calls within one test, so that each call writes to a new folder
     * (konfig1, konfig2, ...) instead of overwriting the earlier configuration.
     */
    private int nummer;

    /**
     * Read when the test instance is created, before any test changes it, so that zuruecksetzen
     * can restore the old value, or clear the property when there was none.
     */
    private final String vorher = System.getProperty(MepGlobals.PROPERTY_CONFIG_DIR);

    @BeforeAll
    static void starten() throws Exception {
        // Port 0 lets the system choose a free port; the server accepts only user anna with
        // password geheim, which the default configuration supplies.
        server = IdevServer.start(0, "anna", "geheim", serverOrdner.toFile());
        // Registers the server's URL with the shared IDEV server values under this certificate
        // file name; the upload test later expects exactly this file in the certificate folder.
        IdevServerValue.Factory.instance().addValue(server.getUrl(), "idev-localhost.pem");
    }

    @AfterAll
    static void beenden() {
        server.stop();
    }

    @AfterEach
    void zuruecksetzen() {
        if (vorher == null) {
            System.clearProperty(MepGlobals.PROPERTY_CONFIG_DIR);
        } else {
            System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, vorher);
        }
        // Deselecting the interviewer keeps a configuration chosen here from reaching other tests
        // that read MepGlobals.
        MepGlobals.instance().setInterviewer(null);
    }

    /**
     * Schreibt eine neue Konfiguration des Interviewers "test" (Schluessel, Wert, ...; Wert null
     * laesst den Schluessel weg) und waehlt sie.
     */
    private void konfigurieren(String... angaben) throws Exception {
        // The pre-increment makes the first folder konfig1; the file lands in
        // <folder>/test/konfiguration.xml, where the subfolder name is the interviewer.
        Path konfig = ordner.resolve("konfig" + (++nummer));
        XMLConfiguration konfiguration = new XMLConfiguration(konfig.resolve("test/konfiguration.xml").toFile());
        // Key-value pairs given in alternation; the certificate folder lies inside the per-test
        // folder, so it starts out empty.
        String[] standard = { "idev.url", server.getUrl(), "idev.login.user", "anna",
                "idev.login.password", "geheim", "idev.certificate.dir", ordner.resolve("zertifikate").toString(),
                "idev.statistic.id", "61111", "idev.indicator.id", "PE01", "allgemein.land", "07",
                "allgemein.erhebung.id", "202403" };
        // An insertion-ordered map: the defaults go in first and the caller's pairs overwrite
        // them, so konfigurieren("idev.login.password", "falsch") changes only the password. An
        // odd number of arguments throws ArrayIndexOutOfBoundsException.
        Map<String, String> werte = new LinkedHashMap<>();
        for (String[] liste : new String[][] { standard, angaben }) {
            for (int i = 0; i < liste.length; i += 2) {
                werte.put(liste[i], liste[i + 1]);
            }
        }
        for (Map.Entry<String, String> wert : werte.entrySet()) {
            // A null value leaves the key out of the file entirely, while an empty string is
            // written; the failure test uses both forms.
            if (wert.getValue() != null) {
                konfiguration.setValue(wert.getKey(), wert.getValue());
            }
        }
        konfiguration.save();
        // Points the program's configuration lookup at the new folder, then selects the
        // interviewer whose subfolder was just saved.
        System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, konfig.toString());
        MepGlobals.instance().setInterviewer("test");
    }

    private Exception hochladen(File datei) {
        ExporterIdevUpload upload = new ExporterIdevUpload();
        upload.setUploadFileName(datei.getPath());
        // Errors are not thrown here but read back through getException, so the tests can assert
        // null for success or inspect the type of the failure.
        upload.create();
        upload.startSynchron();
        return upload.getException();
    }

    private Exception herunterladen(File verzeichnis) {
        IdevDownloadBusiness download = new IdevDownloadBusiness();
        download.setDownloadDirectoryName(verzeichnis.getPath());
        download.create();
        download.startSynchron();
        return download.getException();
    }

    /**
     * Follows getCause from t until it finds an instance of typ; returns null when no element of
     * the chain matches.
     */
    private static Throwable ursache(Throwable t, Class<?> typ) {
        while (t != null && !typ.isInstance(t)) {
            t = t.getCause();
        }
        return t;
    }

    @Test
    void uploadUndDownload() throws Exception {
        // The default configuration sends stid 61111, land 07 and bzr 202403, which the server
        // stores under the folder 61111_07_202403.
        konfigurieren();
        File datei = ordner.resolve("erhebung.csv").toFile();
        Files.write(datei.toPath(), "Preis;1,99\nMenge;2\n".getBytes(StandardCharsets.UTF_8));

        assertNull(hochladen(datei));

        // das Zertifikat wurde in den Zertifikatordner gelegt, die Parameter kamen wie gebildet an
        assertTrue(new File(Config.getCertificateDir(), "idev-localhost.pem").isFile());
        // The server writes every text part except the password into this file, so the values can
        // be compared with the configuration that was sent.
        Properties parameter = new Properties();
        try (FileInputStream in = new FileInputStream(serverOrdner.resolve("61111_07_202403/parameter.properties").toFile())) {
            parameter.load(in);
        }
        assertEquals("anna", parameter.getProperty("kennung"));
        assertEquals("upload", parameter.getProperty("aktion"));
        assertEquals("_MELDER_", parameter.getProperty("firma"));
        assertEquals("PE01", parameter.getProperty("int"));
        assertEquals("Uploaddatei_IDEV=erhebung.csv", parameter.getProperty("datei"));

        File download = Files.createDirectories(ordner.resolve("download")).toFile();
        assertNull(herunterladen(download));
        // The download reads from the same server folder, so its bytes must match the uploaded
        // file exactly.
        assertArrayEquals(Files.readAllBytes(datei.toPath()), Files.readAllBytes(new File(download, "erhebung.csv").toPath()));
    }

    @Test
    void falschesPasswortGibtSendException() throws Exception {
        // Only the password differs from the defaults, so the server answers with status 401.
        konfigurieren("idev.login.password", "falsch");
        Files.createDirectories(ordner.resolve("download"));

        Exception fehler = herunterladen(ordner.resolve("download").toFile());

        // IdevDownloadBusiness reicht die Meldung des Agenten unveraendert weiter
        assertInstanceOf(BusinessProcessingException.class, fehler);
        assertInstanceOf(IdevAgentException.class, fehler.getCause());
        assertEquals(fehler.getCause().getMessage(), fehler.getMessage());
        // The reason code carries the HTTP status the server returned.
        assertEquals(401, ((SendException) ursache(fehler, SendException.class)).getReasonCode());
    }

    @Test
    void fehlendeAngabenWerdenGemeldet() throws Exception {
        File datei = ordner.resolve("erhebung.csv").toFile();
        Files.write(datei.toPath(), "x".getBytes(StandardCharsets.UTF_8));

        // ohne Benutzer: keine Anfrage, IdevAgentException mit Hinweis auf die Konfiguration
        konfigurieren("idev.login.user", "", "allgemein.erhebung.id", "202401");
        // An empty user is written to the file (unlike null), and survey id 202401 keeps this
        // check apart from the folder of the upload test.
        Exception fehler = hochladen(datei);
        assertInstanceOf(IdevAgentException.class, fehler);
        assertTrue(fehler.getMessage().contains("Überprüfen Sie die IDEV-Konfiguration"), fehler.getMessage());
        // The server creates the folder only when it accepts an upload, so a missing folder shows
        // that no upload was stored.
        assertFalse(serverOrdner.resolve("61111_07_202401").toFile().exists());

        // fehlende Uploaddatei: IncompleteRequestException
        konfigurieren("allgemein.erhebung.id", "202401");
        fehler = hochladen(ordner.resolve("fehlt.csv").toFile());
        assertInstanceOf(IdevAgentException.class, fehler);
        assertInstanceOf(IncompleteRequestException.class, fehler.getCause());
        assertFalse(serverOrdner.resolve("61111_07_202401").toFile().exists());

        // ungueltiger oder fehlender Konfigurationswert: BusinessProcessingException mit der Meldung des Codes
        for (String[] angabe : new String[][] { { "allgemein.land", "99" }, { "idev.statistic.id", null } }) {
            // The pair is passed as the varargs array: 99 is written as an invalid state code,
            // while null removes idev.statistic.id; both lead to the same message.
            konfigurieren(angabe);
            fehler = herunterladen(ordner.toFile());
            assertInstanceOf(BusinessProcessingException.class, fehler);
            assertEquals("Fehler beim Zugriff auf die Internet-Parameter", fehler.getMessage());
        }
    }

    @Test
    void nurZertifikateDesZertifikatordnersGelten() throws Exception {
        // ein Server, dessen URL kein Zertifikat zugeordnet ist; im Ordner liegt nur ein fremdes
        IdevServer fremd = IdevServer.start(0, "anna", "geheim", ordner.resolve("fremd").toFile());
        try {
            konfigurieren("idev.url", fremd.getUrl());
            // Loads the JDK's default trust store from the running Java installation and writes
            // its first certificate as DER into the certificate folder, so the folder is not empty
            // but holds a certificate unrelated to the local server.
            KeyStore jdk = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), "changeit".toCharArray());
            Files.createDirectories(ordner.resolve("zertifikate"));
            Files.write(ordner.resolve("zertifikate/fremd.der"), jdk.getCertificate(jdk.aliases().nextElement()).getEncoded());
            File datei = ordner.resolve("erhebung.csv").toFile();
            Files.write(datei.toPath(), "x".getBytes(StandardCharsets.UTF_8));

            Exception fehler = hochladen(datei);
            SendException send = (SendException) ursache(fehler, SendException.class);
            // NO_STATUS means no HTTP status was received, because the connection already failed
            // in the TLS handshake.
            assertEquals(SendException.NO_STATUS, send.getReasonCode());
            assertInstanceOf(SSLHandshakeException.class, ursache(send, SSLHandshakeException.class));
        } finally {
            fremd.stop();
        }
    }

    @Test
    void parameterSindAnzugeben() {
        // vor der Korrektur wurde config zweimal geprueft
        Config config = new Config(new Properties());
        // Called directly with an empty Config and null parameters; each call must throw
        // IllegalArgumentException with a message that mentions Parameter.
        IdevAgentLocalProxy proxy = new IdevAgentLocalProxy();
        assertTrue(assertThrows(IllegalArgumentException.class, () -> proxy.upload(config, null)).getMessage().contains("Parameter"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> proxy.download(config, null)).getMessage().contains("Parameter"));
    }
}
