package rlp.statistik.sg411.mep.util;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import rlp.allgemein.configuration.XMLConfiguration;
import rlp.allgemein.configuration.XMLConfigurationException;
import rlp.statistik.sg411.mep.domain.value.DeviceDisplay;
import rlp.statistik.sg411.mep.domain.value.OrganisationValue;
import rlp.statistik.sg411.mep.technology.environment.MEPLogger;

/**
 * Globale Einstellungen der MEP. Der Konfigurationsordner ist die Einstellung
 * (Systemeigenschaft) "mep.config.dir", sonst der Arbeitsordner. Jeder Interviewer hat
 * darin einen Unterordner mit seiner Datei "konfiguration.xml".
 */
public class MepGlobals {

    /**
     * Einstellung fuer den Konfigurationsordner.
     */
    public static final String PROPERTY_CONFIG_DIR = "mep.config.dir";

    /**
     * Einstellung fuer den Interviewer, wenn keiner gesetzt ist.
     */
    public static final String PROPERTY_INTERVIEWER = "mep.interviewer";

    /**
     * Einstellung fuer das Anzeigegeraet (Name eines DeviceDisplay).
     */
    public static final String PROPERTY_DEVICE_DISPLAY = "mep.device.display";

    /**
     * Name der Konfigurationsdatei eines Interviewers.
     */
    public static final String CONFIGURATION_FILE_NAME = "konfiguration.xml";

    /**
     * Name des Systems.
     */
    private static final String SYSTEM_NAME = "MEP";

    /**
     * Hintergrundfarbe des Systems.
     */
    private static final Color SYSTEM_BACKGROUND_COLOR = new Color(222, 231, 242);

    /**
     * Referenz auf die einzige Instanz dieser Klasse.
     */
    private static MepGlobals instance;

    /**
     * Gesetzter Interviewer.
     */
    private String interviewer;

    /**
     * Zuletzt gelesene Konfiguration, ihre Datei und deren Aenderungszeit.
     */
    private XMLConfiguration xmlConfiguration;
    private File xmlConfigurationFile;
    private long xmlConfigurationModified;

    private MepGlobals() {
    }

    /**
     * Liefert die einzige Instanz dieser Klasse.
     */
    public static synchronized MepGlobals instance() {
        if (instance == null) {
            instance = new MepGlobals();
        }
        return instance;
    }

    /**
     * Liefert den Konfigurationsordner.
     */
    public File getConfigurationDirectory() {
        return new File(System.getProperty(PROPERTY_CONFIG_DIR, System.getProperty("user.dir")));
    }

    /**
     * Liefert die Namen der Unterordner mit einer Konfigurationsdatei, sortiert.
     */
    public String[] getInterviewers() {
        List<String> result = new ArrayList<String>();
        File[] dirs = getConfigurationDirectory().listFiles();

        if (dirs != null) {
            for (File dir : dirs) {
                if (new File(dir, CONFIGURATION_FILE_NAME).isFile()) {
                    result.add(dir.getName());
                }
            }
        }
        String[] interviewers = result.toArray(new String[result.size()]);
        Arrays.sort(interviewers);
        return interviewers;
    }

    /**
     * Liefert den Ordner des uebergebenen Interviewers.
     */
    public File getInterviewerDirectory(String interviewer) {
        return new File(getConfigurationDirectory(), interviewer);
    }

    /**
     * Setzt den aktuellen Interviewer (null: automatisch).
     */
    public synchronized void setInterviewer(String interviewer) {
        this.interviewer = interviewer;
    }

    /**
     * Liefert den aktuellen Interviewer: den gesetzten, sonst die Einstellung
     * "mep.interviewer", sonst den ersten gefundenen, sonst null.
     */
    public synchronized String getInterviewer() {
        if (interviewer != null) {
            return interviewer;
        }
        if (System.getProperty(PROPERTY_INTERVIEWER) != null) {
            return System.getProperty(PROPERTY_INTERVIEWER);
        }
        String[] interviewers = getInterviewers();
        return interviewers.length > 0 ? interviewers[0] : null;
    }

    /**
     * Liefert den Pfad der Konfigurationsdatei des aktuellen Interviewers; ohne Interviewer
     * den Pfad im Konfigurationsordner.
     */
    public String getXmlConfigurationFileName() {
        String current = getInterviewer();
        File dir = current == null ? getConfigurationDirectory() : getInterviewerDirectory(current);
        return new File(dir, CONFIGURATION_FILE_NAME).getPath();
    }

    /**
     * Liefert die Konfiguration des aktuellen Interviewers. Sie wird neu gelesen, wenn sich
     * der Interviewer oder die Datei geaendert hat. Ohne Interviewer (oder bei fehlerhafter
     * Datei) ist sie leer.
     */
    public synchronized XMLConfiguration getXmlConfiguration() {
        File file = getInterviewer() == null ? null : new File(getXmlConfigurationFileName());
        long modified = file == null ? 0 : file.lastModified();

        if (xmlConfiguration == null || !Objects.equals(file, xmlConfigurationFile) || modified != xmlConfigurationModified) {
            xmlConfigurationFile = file;
            xmlConfigurationModified = modified;
            try {
                xmlConfiguration = new XMLConfiguration(file);
            } catch (XMLConfigurationException exc) {
                MEPLogger.instance().writeError(exc);
                try {
                    xmlConfiguration = new XMLConfiguration(null);
                } catch (XMLConfigurationException e) {
                    // ohne Datei wird nichts gelesen
                }
            }
        }
        return xmlConfiguration;
    }

    /**
     * Liefert die Statistik-Id (idev.statistic.id).
     */
    public String getStatisticId() throws XMLConfigurationException {
        return getProperty("idev.statistic.id");
    }

    /**
     * Liefert das Berichtsland (allgemein.land).
     */
    public OrganisationValue getBerichtsland() throws XMLConfigurationException {
        String land = getProperty("allgemein.land").trim();

        if (!OrganisationValue.Factory.instance().isValidString(land)) {
            throw new XMLConfigurationException("Das Berichtsland '" + land + "' ist ungültig.");
        }
        return (OrganisationValue) OrganisationValue.Factory.instance().createFromString(land);
    }

    /**
     * Liefert die aktuelle Erhebung (allgemein.erhebung.id, JJJJMM).
     */
    public TimePeriod getErhebung() throws XMLConfigurationException {
        String erhebung = getProperty("allgemein.erhebung.id").trim();

        try {
            return new TimePeriod(Long.parseLong(erhebung));
        } catch (NumberFormatException exc) {
            throw new XMLConfigurationException("Die Erhebung '" + erhebung + "' ist ungültig.", exc);
        }
    }

    /**
     * Prueft, ob der Konfigurationswert vorhanden ist.
     */
    public boolean hasProperty(String key) {
        return getXmlConfiguration().hasValue(key);
    }

    /**
     * Liefert den Konfigurationswert.
     */
    public String getProperty(String key) throws XMLConfigurationException {
        return getXmlConfiguration().getValue(key);
    }

    /**
     * Liefert das Importverzeichnis: das alternative, sonst das vorgegebene, sonst den Ordner
     * "import" neben der Konfigurationsdatei.
     */
    public String getImportDirectory() {
        for (String key : new String[] { "import.alternative", "import.default" }) {
            try {
                String dir = getProperty(key).trim();
                if (dir.length() > 0) {
                    return dir;
                }
            } catch (XMLConfigurationException exc) {
                // nicht vorhanden: naechster Schluessel
            }
        }
        return new File(new File(getXmlConfigurationFileName()).getParentFile(), "import").getPath();
    }

    /**
     * Liefert den Namen des Systems.
     */
    public String getSystemName() {
        return SYSTEM_NAME;
    }

    /**
     * Liefert die Hintergrundfarbe des Systems.
     */
    public Color getSystemBackroundColor() {
        return SYSTEM_BACKGROUND_COLOR;
    }

    /**
     * Liefert das Anzeigegeraet (Einstellung "mep.device.display", sonst STANDARD).
     */
    public DeviceDisplay getDeviceDisplay() {
        String display = System.getProperty(PROPERTY_DEVICE_DISPLAY);

        for (DeviceDisplay deviceDisplay : DeviceDisplay.values()) {
            if (deviceDisplay.name().equalsIgnoreCase(display)) {
                return deviceDisplay;
            }
        }
        return DeviceDisplay.STANDARD;
    }
}
