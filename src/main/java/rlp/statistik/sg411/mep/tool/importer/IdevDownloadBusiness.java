/*
 * Downloads survey data from the IDEV service through the shared IdevAgent proxy as one
 * business-processing step. doRun first places the IDEV certificate via
 * InstallWizardFunction.createIdevCertificate. It then hands the agent two inputs: a Config that
 * getConfiguration builds from the XML configuration, and a command-line style argument array that
 * getParamter builds from MepGlobals and the download directory. setDownloadDirectoryName must be
 * called before the run, because getParamter reads that field. Checked exceptions from building
 * the inputs or from the agent are rewrapped as BusinessProcessingException, and getResult exposes
 * the exception held by the base class rather than any downloaded data.
 */
package rlp.statistik.sg411.mep.tool.importer;

import de.talnedex.sis.idev.connect.config.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import ovise.handling.business.BusinessProcessingException;

import rlp.allgemein.text.StringHelper;

import rlp.allgemein.configuration.XMLConfigurationException;
import rlp.statistik.sg411.mep.handling.business.AbstractBusinessProcessing;
import rlp.statistik.sg411.mep.handling.idev.IdevAgent;
import rlp.statistik.sg411.mep.handling.idev.IdevAgentException;
import rlp.statistik.sg411.mep.technology.environment.MEPLogger;
import rlp.statistik.sg411.mep.tool.installwizard.InstallWizardConstants;
import rlp.statistik.sg411.mep.tool.installwizard.InstallWizardFunction;
import rlp.statistik.sg411.mep.util.MepGlobals;
import rlp.statistik.sg411.mep.util.TimePeriod;

/**
 * Business für Download der Erhebungsdaten von IDEV
 *
 */
public class IdevDownloadBusiness extends AbstractBusinessProcessing {

    /**
     * Speichert das Verzeichnis, in dem die herunter geladenen Dateien gespeichert werden.
     */
    private String downloadDirectoryName;

    /**
     * Konstruiert einen IdevDownloadBusiness.
     */
    public IdevDownloadBusiness() {
        super("IDEV-Download der Erhebungsdaten");
    }

    /**
     * Setzt das Verzeichnis, in dem die herunter geladenen Dateien gespeichert werden.
     */
    public void setDownloadDirectoryName(final String downloadDirectoryName) {
        this.downloadDirectoryName = downloadDirectoryName;
    }

    /**
     * Liefert das Verzeichnis, in dem die herunter geladenen Dateien gespeichert werden.
     */
    public String getDownloadDirectoryName() {
        return this.downloadDirectoryName;
    }

    @Override
    public void doRun() throws BusinessProcessingException {
        MEPLogger.instance().writeInfo("Lade Erhebungsdaten aus dem Internet...");

        // The certificate is copied first so that the folder handed over as client.certificate.dir
        // can already hold it when the download connects; createIdevCertificate catches and only
        // logs its own failures, so a missing certificate does not stop the run here.
        InstallWizardFunction.createIdevCertificate();

        try {
            // Both arguments are evaluated before download starts, getConfiguration first;
            // getConfiguration declares IOException and getParamter declares
            // XMLConfigurationException, so the catch blocks below map each of these to its own
            // message.
            IdevAgent.getSharedProxyInstance().download(
                    IdevDownloadBusiness.getConfiguration(), getParamter());
        } catch (final XMLConfigurationException exc) {
            throw new BusinessProcessingException(
                    "Fehler beim Zugriff auf die Internet-Parameter", exc);
        } catch (final IOException exc) {
            throw new BusinessProcessingException(
                    "Fehler beim Zugriff auf die Internet-Konfigurationsdaten", exc);
        } catch (final IdevAgentException exc) {
            // The agent's own message is passed on unchanged, so the caller sees the IDEV error
            // text.
            throw new BusinessProcessingException(exc.getMessage(), exc);
        }

        // Reached only when download returned without throwing, so this message marks a finished
        // download.
        MEPLogger.instance().writeInfo(
                new StringBuilder()
                .append("Die Erhebungsdaten wurden heruntergeladen in Verzeichnis '")
                .append(MepGlobals.instance().getImportDirectory())
                .append("'.")
                .toString()
                );
    }

    /**
     * Liefert Parameter für IDEV-Download
     *
     * @return Parameter für IDEV-Download
     * @throws XMLConfigurationException Fehler beim Lesen des Parameter
     */
    public String[] getParamter() throws XMLConfigurationException {

        // Flags and values are added in a fixed order, each flag followed by exactly one value, so
        // the array always has twelve entries even when a value is empty.
        final List<String> argumentList = new ArrayList<String>();

        // '-firma'
        argumentList.add("-firma");
        // The value for -firma is the fixed literal '_MELDER_' and is not read from the
        // configuration.
        argumentList.add("_MELDER_");

        // '-stid' Statistik-ID
        argumentList.add("-stid");
        argumentList.add(MepGlobals.instance().getStatisticId());

        // '-land'
        argumentList.add("-land");
        // The key value of the Berichtsland from MepGlobals is passed as its toString form.
        argumentList.add(MepGlobals.instance().getBerichtsland().getKeyValue().toString());

        // '-bzr' Jahr und zweistellige Erhebung
        final TimePeriod erhebung = new TimePeriod(MepGlobals.instance().getErhebung().getTimePeriod());
        // Year and Erhebung are joined, with the Erhebung padded to two characters with '0'; for
        // getJahr() returning Y and getErhebung() returning 3 the value is Y03, while Erhebung 11
        // gives Y11.
        argumentList.add("-bzr");
        argumentList.add(new StringBuilder()
                .append(erhebung.getJahr())
                .append(StringHelper.shiftRight(String.valueOf(erhebung.getErhebung()), 2, '0'))
                .toString());

        // '-d'
        argumentList.add("-d");
        // If setDownloadDirectoryName was never called, StringBuilder appends the text 'null',
        // giving 'Download_Datei=null'.
        argumentList.add(new StringBuilder()
                .append("Download_Datei=")
                .append(getDownloadDirectoryName())
                .toString()
                );

        // '-int'
        String indicatorID = "";
        // Without the property 'idev.indicator.id', the -int flag is still sent, with an empty
        // string as its value.
        if (MepGlobals.instance().hasProperty("idev.indicator.id")) {
            indicatorID = MepGlobals.instance()
                    .getProperty("idev.indicator.id").toString();
        }
        argumentList.add("-int");
        argumentList.add(indicatorID);

        return argumentList.toArray(new String[argumentList.size()]);
    }

    /**
     * Liefert IDEV Konfiguration.
     *
     * @return IDEV Konfiguration
     * @throws IOException Fehler beim Lesen der INternet-Konfigurationsdaten
     */
    public static Config getConfiguration() throws IOException {
        // Every setting starts as an empty string, and the checks further down use the empty
        // string as the marker for a setting that is not configured.
        String url = "";
        String user = "";
        String password = "";
        String certificateDir = "";
        String proxyHost = "";
        String proxyPort = "";
        String proxyAuthentificationUser = "";
        String proxyAuthentificationPassword = "";
        String proxyAuthentificationNTLMDomain = "";
        String proxyAuthentificationMethod = "";

        // Each key is read in its own try block, so a missing or unreadable entry leaves only that
        // setting empty and does not abort the others; values are trimmed, so an entry of only
        // spaces also counts as not configured.
        try {
            url = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_IDEV_URL).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            user = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_IDEV_USER_ID).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            password = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_IDEV_PASSWORD).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyHost = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_HOST).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyPort = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_PORT).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyAuthentificationUser = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_USER).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyAuthentificationPassword = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_PASSWORD).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyAuthentificationNTLMDomain = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_NTLMDOMAIN).trim();
        } catch (final XMLConfigurationException e) {
        }

        try {
            proxyAuthentificationMethod = MepGlobals.instance().getXmlConfiguration()
                    .getValue(InstallWizardConstants.CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_METHOD).trim();
        } catch (final XMLConfigurationException e) {
        }

        // The certificate folder is the only setting with a fallback: if the key cannot be read,
        // the folder that holds the XML configuration file is used, taken from File.getParent.
        try {
            certificateDir = MepGlobals.instance().getXmlConfiguration()
                    .getValue("idev.certificate.dir").trim();
        } catch (final XMLConfigurationException exc) {
            // Fall Back Lsg: Es wird der Ordner angenommen, in dem sich die Konfigurationsdatei befindet.
            final File configFile = new File(MepGlobals.instance().getXmlConfigurationFileName());
            certificateDir = configFile.getParent();
        }

        // The property names set here are the keys the Config constructor receives; blank settings
        // are left out entirely rather than stored as empty values.
        final Properties properties = new Properties();

        if (!"".equals(url)) {
            properties.put("url", url);
        }

        if (!"".equals(user)) {
            properties.put("user", user);
        }

        if (!"".equals(password)) {
            properties.put("password", password);
        }

        // Port, authentication method, user, password and NTLM domain are passed on only when a
        // proxy host is set; with an empty host they are dropped even if configured.
        if (!"".equals(proxyHost)) {
            properties.put("proxyhost", proxyHost);

            if (!"".equals(proxyPort)) {
                properties.put("proxyport", proxyPort);
            }

            if (!"".equals(proxyAuthentificationMethod)) {
                properties.put("proxyauthmethod", proxyAuthentificationMethod);
            }

            if (!"".equals(proxyAuthentificationUser)) {
                properties.put("proxyuser", proxyAuthentificationUser);
            }

            if (!"".equals(proxyAuthentificationPassword)) {
                properties.put("proxypassword", proxyAuthentificationPassword);
            }

            if (!"".equals(proxyAuthentificationNTLMDomain)) {
                properties.put("proxydomain", proxyAuthentificationNTLMDomain);
            }
        }

        // Unlike every other entry, client.certificate.dir is put without any check for an empty
        // value.
        properties.put("client.certificate.dir", certificateDir);

        return new Config(properties);
    }

    @Override
    public Object getResult() {
        // The result of this step is whatever getException of the base class returns, not the
        // downloaded data.
        return getException();
    }
}
