/*
 * Drives the installation wizard through its Swing components after starting it the way the
 * program does, finding each component by name inside the showing dialog whose title ends in " -
 * Installation". Every component access runs through invokeAndWait (set, press, or call for
 * reads), so the test thread sees only completed event-thread work. Each test points the
 * configuration directory at a fresh temporary folder and clears the interviewer; afterwards all
 * windows are disposed and both settings are reset. The tests cover a full new-interviewer run
 * that is saved and read back, validation that keeps a step, and editing or deleting existing
 * interviewers.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static rlp.allgemein.view.ComponentHelper.getComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ovise.technology.interaction.aspect.InputTextAspect;

import rlp.allgemein.configuration.XMLConfiguration;
import rlp.statistik.sg411.mep.util.HighlightHelper;
import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * Der Installationsassistent, gestartet wie vom Programm ueber InstallWizard.startTool().
 */
class InstallWizardTest {

    /**
     * The configuration root for the wizard; each interviewer's configuration ends up in a
     * subfolder named after the interviewer number.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() {
        System.setProperty(MepGlobals.PROPERTY_CONFIG_DIR, dir.toString());
        MepGlobals.instance().setInterviewer(null);
    }

    @AfterEach
    void tearDown() throws Exception {
        // Disposes every window on the event thread, including one a failed test left open, so the
        // next test's wizard() lookup cannot find a stale dialog.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        System.clearProperty(MepGlobals.PROPERTY_CONFIG_DIR);
        MepGlobals.instance().setInterviewer(null);
    }

    @Test
    void newInterviewerWalksThroughAllStepsAndIsWritten() throws Exception {
        // This folder does not exist yet; after finishing, the IDEV certificate is expected inside
        // it.
        File certificates = dir.resolve("zertifikate").toFile();
        // startTool returns while the dialog is open; the lookup below goes through invokeAndWait,
        // so it runs after any event-thread work that startTool queued.
        InstallWizard.startTool();
        JDialog dialog = call(() -> wizard());
        assertEquals("MEP - Installation", dialog.getTitle());
        assertNotNull(view("finishAll"));

        press("actionCreateInterviewer");
        set("vnOrganizationList", "Rheinland-Pfalz");
        set("vnInterviewer", "4711");
        // The number entered here becomes the name of the configuration subfolder and the
        // preisermittler.nr value that is checked at the end.
        press("next");
        assertEquals("Rheinland-Pfalz", get("vnOrganization"));
        assertEquals("4711", get("vnInterviewerId"));
        set("preisermittler.name.vorname", "Erika");
        set("preisermittler.name.nachname", "Muster");
        set("preisermittler.name.plz", "56130");
        set("preisermittler.name.ort", "Bad Ems");
        press("next");
        // The login user is prefilled with the interviewer number from the first step.
        assertEquals("4711", get("preisermittler.login.user"));
        assertEquals("Passwort *", get("vnLoginPasswordLabel"));
        set("preisermittler.login.password", "geheim");
        set("vnLoginPasswordConfirmation", "geheim");
        press("next");
        // The database fields stay read-only until actionChangeDbSettings is pressed.
        assertFalse(call(() -> ((JTextComponent) getComponent(wizard(), "db.url")).isEditable()));
        press("actionChangeDbSettings");
        set("db.driver", "org.hsqldb.jdbcDriver");
        set("db.url", "jdbc:hsqldb:file:mep");
        set("db.user", "sa");
        press("next");
        set("idev.url", "https://localhost:8443/idev");
        set("idev.statistic.id", "PE");
        set("idev.indicator.id", "1");
        set("idev.login.user", "idevuser");
        set("idev.login.password", "idevpw");
        set("vnIdevPasswordConfirmation", "idevpw");
        set("idev.certificate.dir", certificates.getPath());
        // The certificate folder entered just above is where the certificate file is expected
        // after finishing.
        press("next");
        set("proxy.host", "proxy.example");
        set("proxy.port", "3128");
        // The authentication fields stay disabled until the proxy-authentication checkbox is
        // clicked.
        assertFalse(call(() -> getComponent(wizard(), "proxy.authentification.method").isEnabled()));
        press("vnProxyAuthentification");
        assertTrue(call(() -> getComponent(wizard(), "proxy.authentification.method").isEnabled()));
        set("proxy.authentification.method", "ntlm");
        set("proxy.authentification.user", "pu");
        set("proxy.authentification.password", "pp");
        set("vnProxyPasswordConfirmation", "pp");
        set("proxy.authentification.ntlmdomain", "DOM");
        press("next");
        set("import.alternative", dir.resolve("import").toString());
        press("next");
        // The summary on the last step lists the entered values, including the statistic id.
        assertTrue(get("vnFinishInfo").contains("Statistik-Id: PE"));
        press("finishAll");
        // Finishing closes the dialog, so it is no longer displayable.
        assertFalse(call(() -> dialog.isDisplayable()));

        // Reads the saved file back from <config dir>/4711/; the third argument of assertEquals
        // names the key in a failure message.
        XMLConfiguration configuration =
            new XMLConfiguration(dir.resolve("4711").resolve(MepGlobals.CONFIGURATION_FILE_NAME).toFile());
        String[][] expected = {{"allgemein.land", "07"}, {"preisermittler.nr", "4711"},
            {"preisermittler.name.ort", "Bad Ems"}, {"preisermittler.login.password", "geheim"},
            {"db.url", "jdbc:hsqldb:file:mep"}, {"idev.url", "https://localhost:8443/idev"},
            {"idev.login.password", "idevpw"}, {"idev.certificate.dir", certificates.getPath()},
            {"proxy.port", "3128"}, {"proxy.authentification.method", "ntlm"},
            {"proxy.authentification.ntlmdomain", "DOM"}, {"import.alternative", dir.resolve("import").toString()}};
        for (String[] entry : expected) {
            assertEquals(entry[1], configuration.getValue(entry[0]), entry[0]);
        }
        assertTrue(new File(certificates, "idev-localhost.pem").isFile());
        // The folder was fresh, so the new interviewer is the only entry.
        assertArrayEquals(new String[] {"4711"}, MepGlobals.instance().getInterviewers());
    }

    @Test
    void emptyMandatoryFieldAndWrongConfirmationKeepTheStep() throws Exception {
        InstallWizard.startTool();
        press("actionCreateInterviewer");
        // Next is pressed with the interviewer number empty; the checks expect the field to still
        // be found, the info area to name the mandatory fields, and the field to be highlighted.
        press("next");
        assertNotNull(view("vnInterviewer"));
        assertTrue(infoText().contains("Pflichtfelder"));
        assertEquals(HighlightHelper.HIGHLIGHT_COLOR, call(() -> getComponent(wizard(), "vnInterviewer").getBackground()));

        set("vnInterviewer", "4711");
        press("next");
        // Once a valid number is entered the hint is gone, so the info text is read again each
        // time rather than kept.
        assertFalse(infoText().contains("Pflichtfelder"));
        for (String name : new String[] {"vorname", "nachname", "plz", "ort"}) {
            set("preisermittler.name." + name, "x");
        }
        press("next");
        set("preisermittler.login.password", "geheim");
        set("vnLoginPasswordConfirmation", "anders");
        // A password and confirmation that differ must keep the step and show the mismatch
        // message.
        press("next");
        assertNotNull(view("vnLoginPasswordConfirmation"));
        assertTrue(infoText().contains("Bestätigung stimmen nicht"));

        // Esc schliesst den Assistenten, ohne zu speichern.
        SwingUtilities.invokeAndWait(() -> {
            // Fires the action bound to Escape in the content pane's ancestor input map directly,
            // without a real key event, so no component needs the focus.
            JComponent content = (JComponent) wizard().getContentPane();
            Object key = content.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
            content.getActionMap().get(key).actionPerformed(null);
        });
        // wizard() gives null because the dialog is no longer showing, and no folder for 4711 was
        // written.
        assertNull(call(() -> wizard()));
        assertFalse(dir.resolve("4711").toFile().exists());
    }

    @Test
    void existingInterviewerIsEditedOrDeleted() throws Exception {
        // Writes two interviewer configurations directly, with only the number and first name, so
        // the wizard starts with a list to choose from.
        for (String interviewer : new String[] {"0815", "4711"}) {
            XMLConfiguration configuration = new XMLConfiguration(
                dir.resolve(interviewer).resolve(MepGlobals.CONFIGURATION_FILE_NAME).toFile());
            configuration.setValue("preisermittler.nr", interviewer);
            configuration.setValue("preisermittler.name.vorname", "Vorname " + interviewer);
            configuration.save();
        }
        InstallWizard.startTool();
        set("vnInterviewerList", "4711");
        // Deleting removes the interviewer's folder at once, before the wizard is finished, and
        // leaves one entry in the list.
        press("actionDeleteInterviewer");
        assertFalse(dir.resolve("4711").toFile().exists());
        assertEquals(1, call(() -> ((javax.swing.JComboBox<?>) getComponent(wizard(), "vnInterviewerList")).getItemCount()));

        // With only 0815 left, next opens its data: the number is shown read-only and the first
        // name comes from its saved configuration.
        press("next");
        assertEquals("0815", get("vnInterviewer"));
        assertFalse(call(() -> ((JTextComponent) getComponent(wizard(), "vnInterviewer")).isEditable()));
        press("next");
        assertEquals("Vorname 0815", get("preisermittler.name.vorname"));
        press("cancel");
    }

    /**
     * Returns the first showing JDialog whose title ends in " - Installation", or null; it is
     * called only inside invokeAndWait blocks, which keeps component access on the event thread.
     */
    private static JDialog wizard() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()
                && ((JDialog) window).getTitle().endsWith(" - Installation")) {
                return (JDialog) window;
            }
        }
        return null;
    }

    private static Component view(String name) throws Exception {
        return call(() -> getComponent(wizard(), name));
    }

    /**
     * Text is set through InputTextAspect rather than JTextComponent, so lists such as
     * vnInterviewerList are also set by their text.
     */
    private static void set(String name, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((InputTextAspect) getComponent(wizard(), name)).setTextInput(text));
    }

    private static String get(String name) throws Exception {
        return call(() -> {
            Component view = getComponent(wizard(), name);
            // JTextArea components are read directly; every other component must implement
            // InputTextAspect, otherwise the cast throws ClassCastException.
            return view instanceof JTextArea ? ((JTextArea) view).getText() : ((InputTextAspect) view).getTextInput();
        });
    }

    private static void press(String name) throws Exception {
        // doClick runs the button's listeners synchronously inside invokeAndWait, so the step
        // change has taken place when press returns.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) getComponent(wizard(), name)).doClick());
    }

    /**
     * Die Texte des Infobereichs (Hinweis und Fehler).
     */
    private static String infoText() throws Exception {
        return call(() -> {
            StringBuilder text = new StringBuilder();
            collectInfoText(wizard(), text);
            return text.toString();
        });
    }

    /**
     * Walks the whole component tree depth-first and keeps the text of each unnamed JTextArea;
     * named areas are input or summary fields and are skipped, so only the hint and error texts
     * are collected.
     */
    private static void collectInfoText(Component component, StringBuilder text) {
        if (component instanceof JTextArea && component.getName() == null) {
            text.append(((JTextArea) component).getText()).append('\n');
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                collectInfoText(child, text);
            }
        }
    }

    /**
     * Runs supplier on the event thread and hands back its result through an AtomicReference,
     * since the lambda cannot assign a local variable; an exception thrown inside arrives wrapped
     * in an InvocationTargetException from invokeAndWait.
     */
    private static <T> T call(Supplier<T> supplier) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> result.set(supplier.get()));
        return result.get();
    }
}
