/*
 * Runs a nine-step wizard that picks or creates an interviewer and then edits that interviewer's
 * XML configuration. The framework calls doEnterStep when a step appears: it sets the info area
 * and copies stored values into the fields through fill. When the step is left, doLeaveStep checks
 * mandatory fields and password confirmations through leave and checkMandatory, and writes the
 * field texts back into the shared configuration; doFinish then saves it. The fields
 * newInterviewer and configuration are set while leaving step 1, or step 2 for a new interviewer,
 * and later steps rely on them. Steps 4 and 6 dereference configuration directly, so they need
 * those earlier steps to have been left forward. The names in the KEYS arrays serve both as view
 * names and as configuration keys.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

import ovise.domain.value.FiniteValue;
import ovise.domain.value.basic.ImageValue;
import ovise.domain.value.type.Identifier;
import ovise.technology.interaction.aspect.EditableAspect;
import ovise.technology.interaction.aspect.InputTextAspect;

import ovisex.handling.tool.wizard.WizardInfospaceUI;
import ovisex.handling.tool.wizard.WizardInteraction;

import rlp.allgemein.configuration.XMLConfiguration;
import rlp.allgemein.configuration.XMLConfigurationException;
import rlp.statistik.sg411.mep.domain.value.OrganisationValue;
import rlp.statistik.sg411.mep.technology.environment.MEPErrorHandler;
import rlp.statistik.sg411.mep.technology.presentation.view.InterviewerComboBoxView;
import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * Interaktion der Installationsroutine: Reihenfolge der Schritte, Fuellen und Uebernehmen der
 * Konfigurationswerte, Pflichtangaben und Aktionen.
 */
public class InstallWizardInteraction extends WizardInteraction implements InstallWizardConstants {

    /**
     * Die Konfigurationswerte, die je Schritt angezeigt und uebernommen werden (Viewname =
     * Schluessel).
     */
    private static final String[] KEYS_STEP_3 = {VN_INTERVIEWER_FIRST_NAME, VN_INTERVIEWER_LAST_NAME,
        VN_INTERVIEWER_ZIP, VN_INTERVIEWER_CITY, VN_INTERVIEWER_STREET};
    /**
     * Step 4 writes the login id and the password. The password is checked against its
     * confirmation field, which is not a configuration key and so is never stored.
     */
    private static final String[] KEYS_STEP_4 = {VN_LOGIN_USER_ID, VN_LOGIN_PASSWORD};
    private static final String[] KEYS_STEP_5 = {VN_DB_DRIVER, VN_DB_URL, VN_DB_USER, VN_DB_PASSWORD};
    private static final String[] KEYS_STEP_6 = {VN_IDEV_URL, VN_IDEV_STATISTIC_ID, VN_IDEV_INDICATOR_ID,
        VN_IDEV_USER, VN_IDEV_PASSWORD, VN_IDEV_CERTIFICATE_DIR};
    /**
     * Step 7 includes the authentication fields. When authentication is off, doLeaveStep first
     * copies their texts and then blanks them again.
     */
    private static final String[] KEYS_STEP_7 = {VN_PROXY_HOST, VN_PROXY_PORT, VN_PROXY_AUTHENTIFICATION_METHOD,
        VN_PROXY_USER, VN_PROXY_PASSWORD, VN_PROXY_NTLM_DOMAIN};
    /**
     * None of the step 8 fields are mandatory, so leaving step 8 only copies the three paths into
     * the configuration.
     */
    private static final String[] KEYS_STEP_8 = {VN_SUPPORT_PATH, VN_IMPORT_DIR, VN_EXPORT_DIR};

    /**
     * Die Zusammenfassung des Schritts 9: Bezeichnung und Schluessel.
     */
    private static final String[][] FINISH_INFO = {
        {"Interviewer", CONFIG_ELEMENT_INTERVIEWER_ID}, {"Bundesland", CONFIG_ELEMENT_ORGANIZATION_ID},
        {"Vorname", VN_INTERVIEWER_FIRST_NAME}, {"Nachname", VN_INTERVIEWER_LAST_NAME},
        {"Postleitzahl", VN_INTERVIEWER_ZIP}, {"Wohnort", VN_INTERVIEWER_CITY}, {"Straße", VN_INTERVIEWER_STREET},
        {"Benutzerkennung", VN_LOGIN_USER_ID}, {"Datenbank-Treiber", VN_DB_DRIVER}, {"Datenbank-Url", VN_DB_URL},
        {"Datenbank-Benutzer", VN_DB_USER}, {"IDEV-Url", VN_IDEV_URL}, {"Statistik-Id", VN_IDEV_STATISTIC_ID},
        {"Ordnungsfeld", VN_IDEV_INDICATOR_ID}, {"IDEV-Benutzer", VN_IDEV_USER},
        {"Zertifikatverzeichnis", VN_IDEV_CERTIFICATE_DIR}, {"Proxy-Server", VN_PROXY_HOST}, {"Proxy-Port", VN_PROXY_PORT},
        {"Proxy-Authentifizierung", VN_PROXY_AUTHENTIFICATION_METHOD}, {"Proxy-Benutzer", VN_PROXY_USER},
        {"NTLM-Domäne", VN_PROXY_NTLM_DOMAIN}, {"Unterstützungsprogramm", VN_SUPPORT_PATH},
        {"Importverzeichnis", VN_IMPORT_DIR}, {"Exportverzeichnis", VN_EXPORT_DIR}};

    /**
     * Wenn <code>true</code>, wird ein neuer Interviewer angelegt.
     */
    private boolean newInterviewer;

    /**
     * Die Konfiguration des bearbeiteten Interviewers.
     */
    private XMLConfiguration configuration;

    /**
     * Konstruktor dieser Klasse.
     *
     * @param function Die Funktion
     * @param presentation Die Praesentation
     */
    public InstallWizardInteraction(final InstallWizardFunction function, final InstallWizardPresentation presentation) {
        super(function, presentation);
        // Fixes the step order. doEnterStep and doLeaveStep identify the current step by comparing
        // it with these identifiers using equals.
        setSteps(ID_STEP_1, ID_STEP_2, ID_STEP_3, ID_STEP_4, ID_STEP_5, ID_STEP_6, ID_STEP_7, ID_STEP_8, ID_STEP_9);
    }

    /**
     * Narrows the return type so the wizard-specific calls (password labels, proxy authentication,
     * the highlight helper) need no cast at each use. The cast relies on the presentation handed
     * to the constructor.
     */
    @Override
    public InstallWizardPresentation getPresentation() {
        return (InstallWizardPresentation) super.getPresentation();
    }

    /*
     * (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardInteraction#doEnterStep(ovise.domain.value.type.Identifier)
     */
    @Override
    protected void doEnterStep(final Identifier step) {
        // Clears the highlights left by a failed check on the previous step, so they do not show
        // on the step being entered.
        getPresentation().getHighlightHelper().reset();
        if (step.equals(ID_STEP_1)) {
            // Entering step 1 forgets any earlier choice, so leaving step 1 decides afresh between
            // an existing and a new interviewer.
            newInterviewer = false;
            configuration = null;
            setInfo(ICON_WIZARD_USER, "Interviewer",
                "Wählen Sie den Interviewer, dessen Konfiguration Sie bearbeiten möchten, oder legen Sie einen neuen Interviewer an.");
        }
        else if (step.equals(ID_STEP_2)) {
            // The hint changes with newInterviewer: a new interviewer needs an id, while an
            // existing one can only change the state.
            setInfo(ICON_WIZARD_USER, "Bundesland und Interviewer",
                newInterviewer ? "Geben Sie das Bundesland und die Id des neuen Interviewers an."
                    : "Das Bundesland des Interviewers kann geändert werden.");
            JComboBox<?> organizations = (JComboBox<?>) getView(VN_ORGANIZATION_LIST);
            // For a new interviewer coming from step 1, configuration is still null here. The list
            // then keeps its selection and the id field is left as it is.
            if (configuration != null) {
                String land = getValue(CONFIG_ELEMENT_ORGANIZATION_ID);
                // Selects the item whose key text equals the stored key, for example a stored "07"
                // selects the item with key "07". The loop does not stop at a match, so a later
                // equal key would be the one selected.
                for (int i = 0; i < organizations.getItemCount(); i++) {
                    if (((FiniteValue) organizations.getItemAt(i)).getKeyValue().toString().equals(land)) {
                        organizations.setSelectedIndex(i);
                    }
                }
                // The id field can only be edited for a new interviewer. An existing interviewer's
                // id was already passed to setInterviewer in step 1.
                setText(VN_INTERVIEWER, getValue(CONFIG_ELEMENT_INTERVIEWER_ID));
                ((EditableAspect) getView(VN_INTERVIEWER)).setEditable(newInterviewer);
            }
        }
        else if (step.equals(ID_STEP_3)) {
            setInfo(ICON_WIZARD_USER, "Angaben zum Interviewer", "Geben Sie Name und Anschrift des Interviewers an.");
            // getValue returns "" when nothing is stored. isValidString guards createFromString,
            // so an invalid or empty key leaves the state name field unchanged.
            String land = getValue(CONFIG_ELEMENT_ORGANIZATION_ID);
            if (OrganisationValue.Factory.instance().isValidString(land)) {
                setText(VN_ORGANIZATION,
                    ((FiniteValue) OrganisationValue.Factory.instance().createFromString(land)).getTextValue());
            }
            // The interviewer id is shown here next to the state name, together with the address
            // fields filled from KEYS_STEP_3.
            setText(VN_INTERVIEWER_ID, getValue(CONFIG_ELEMENT_INTERVIEWER_ID));
            fill(KEYS_STEP_3);
        }
        else if (step.equals(ID_STEP_4)) {
            setInfo(ICON_WIZARD_USER, "Anmeldung", "Geben Sie das Passwort des Interviewers für die Anmeldung an.");
            // The login id defaults to the interviewer id only when none is stored, so a login id
            // saved earlier is kept.
            if (!configuration.hasValue(CONFIG_ELEMENT_LOGIN_USER_ID)) {
                configuration.setValue(CONFIG_ELEMENT_LOGIN_USER_ID, getValue(CONFIG_ELEMENT_INTERVIEWER_ID));
            }
            fill(KEYS_STEP_4);
            // The confirmation field is prefilled with the stored password, so leaving the
            // password unchanged passes the equality check in leave.
            setText(VN_LOGIN_PASSWORD_CONFIRMATION, getValue(VN_LOGIN_PASSWORD));
            // Ein neuer Interviewer muss ein Passwort vergeben.
            getPresentation().setLoginPasswordLabel(newInterviewer);
        }
        else if (step.equals(ID_STEP_5)) {
            setInfo(ICON_WIZARD_DB, "Datenbank",
                "Die Einstellungen der Datenbank. Zum Ändern betätigen Sie die Schaltfläche unter den Feldern.");
            // The database fields open locked every time the step is entered; only
            // ACTION_CHANGE_DB_SETTINGS unlocks them.
            fill(KEYS_STEP_5);
            setText(VN_DB_PASSWORD_CONFIRMATION, getValue(VN_DB_PASSWORD));
            getPresentation().setDbPasswordLabel(false);
            setDbSettingsEditable(false);
        }
        else if (step.equals(ID_STEP_6)) {
            setInfo(ICON_WIZARD_WORLD, "IDEV", "Geben Sie die Zugangsdaten für den IDEV-Server an.");
            // The certificate folder defaults to the parent folder of the XML configuration file's
            // absolute path, set only when no folder is stored yet.
            if (!configuration.hasValue(CONFIG_ELEMENT_IDEV_CERTIFICATE_DIR)) {
                configuration.setValue(CONFIG_ELEMENT_IDEV_CERTIFICATE_DIR,
                    new File(MepGlobals.instance().getXmlConfigurationFileName()).getAbsoluteFile().getParent());
            }
            // All six IDEV fields are mandatory when the step is left, so the labels mark the
            // password as required.
            fill(KEYS_STEP_6);
            setText(VN_IDEV_PASSWORD_CONFIRMATION, getValue(VN_IDEV_PASSWORD));
            getPresentation().setIdevPasswordLabel(true);
        }
        else if (step.equals(ID_STEP_7)) {
            setInfo(ICON_WIZARD_WORLD, "Proxy",
                "Geben Sie den Proxy-Server an, über den das Internet erreicht wird (leer: ohne Proxy).");
            fill(KEYS_STEP_7);
            setText(VN_PROXY_PASSWORD_CONFIRMATION, getValue(VN_PROXY_PASSWORD));
            final AbstractButton authentification = (AbstractButton) getView(VN_PROXY_AUTHENTIFICATION);
            // Authentication starts switched on exactly when a non-empty method text is stored.
            authentification.setSelected(getValue(VN_PROXY_AUTHENTIFICATION_METHOD).length() > 0);
            // The fields are enabled once to match the current state. After that, the listener
            // added below keeps them in line with the toggle.
            getPresentation().enableProxyAuthentification(authentification.isSelected());
            authentification.addItemListener(new ItemListener() {
                public void itemStateChanged(final ItemEvent e) {
                    getPresentation().enableProxyAuthentification(authentification.isSelected());
                }
            });
        }
        else if (step.equals(ID_STEP_8)) {
            setInfo(ICON_WIZARD_SAVE, "Verzeichnisse",
                "Geben Sie das Verzeichnis des Unterstützungsprogramms und die Verzeichnisse für Import und Export an.");
            // Only keys already in the configuration overwrite the path fields. Missing keys leave
            // whatever text the fields hold.
            fill(KEYS_STEP_8);
        }
        else if (step.equals(ID_STEP_9)) {
            setInfo(ICON_WIZARD_SAVE, "Fertigstellen", "Mit 'Fertigstellen' wird die Konfiguration gespeichert.");
            // Builds one "label: value" line per FINISH_INFO entry, for example "Proxy-Port:
            // 8080". No password key is listed, so no password is shown. The caret is then put
            // back to 0 so the summary opens at its top.
            StringBuilder info = new StringBuilder();
            for (String[] entry : FINISH_INFO) {
                info.append(entry[0]).append(": ").append(getValue(entry[1])).append("\n");
            }
            ((JTextComponent) getView(VN_FINISH_INFO)).setText(info.toString());
            ((JTextComponent) getView(VN_FINISH_INFO)).setCaretPosition(0);
        }
    }

    /*
     * (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardInteraction#doLeaveStep(ovise.domain.value.type.Identifier, boolean)
     */
    @Override
    protected boolean doLeaveStep(final Identifier step, final boolean forward) {
        // Highlights are cleared before the checks, so only the fields failing this time stay
        // marked.
        getPresentation().getHighlightHelper().reset();
        if (step.equals(ID_STEP_1)) {
            // Only a forward exit reads the list. If the create action has already set
            // newInterviewer, the selection is ignored.
            if (forward && !newInterviewer) {
                String interviewer = ((InterviewerComboBoxView) getView(VN_INTERVIEWER_LIST)).getSelectedInterviewer();
                // Ohne vorhandenen Interviewer wird ein neuer angelegt.
                newInterviewer = interviewer == null;
                if (!newInterviewer) {
                    // setInterviewer is called before getXmlConfiguration, so the configuration is
                    // fetched after the chosen interviewer has been set.
                    MepGlobals.instance().setInterviewer(interviewer);
                    configuration = MepGlobals.instance().getXmlConfiguration();
                    // Der Ordner traegt die Id des Interviewers.
                    if (!configuration.hasValue(CONFIG_ELEMENT_INTERVIEWER_ID)) {
                        configuration.setValue(CONFIG_ELEMENT_INTERVIEWER_ID, interviewer);
                    }
                }
            }
            // Step 1 never blocks leaving, in either direction.
            return true;
        }
        if (step.equals(ID_STEP_2)) {
            // Going back from step 2 skips all checks and writes nothing, not even the selected
            // state.
            if (!forward) {
                return true;
            }
            Object organization = ((JComboBox<?>) getView(VN_ORGANIZATION_LIST)).getSelectedItem();
            // checkMandatory runs first, so an empty id is highlighted even when no state is
            // chosen. A missing state with a filled id returns false without any error text.
            if (!checkMandatory(VN_INTERVIEWER) || organization == null) {
                return false;
            }
            // For a new interviewer, the configuration is first obtained here, after
            // setInterviewer with the typed id. Steps 3 to 9 use it.
            if (newInterviewer) {
                // Der Ordner des neuen Interviewers traegt seine Id.
                String interviewer = getText(VN_INTERVIEWER);
                MepGlobals.instance().setInterviewer(interviewer);
                configuration = MepGlobals.instance().getXmlConfiguration();
                configuration.setValue(CONFIG_ELEMENT_INTERVIEWER_ID, interviewer);
            }
            // Stores the state's key text, not its name. Entering step 2 again compares against
            // this key.
            configuration.setValue(CONFIG_ELEMENT_ORGANIZATION_ID, ((FiniteValue) organization).getKeyValue().toString());
            return true;
        }
        if (step.equals(ID_STEP_3)) {
            // Step 3 has no password, so null for both skips the confirmation check. The street is
            // written but is not mandatory.
            return leave(forward, KEYS_STEP_3, null, null, VN_INTERVIEWER_FIRST_NAME, VN_INTERVIEWER_LAST_NAME,
                VN_INTERVIEWER_ZIP, VN_INTERVIEWER_CITY);
        }
        if (step.equals(ID_STEP_4)) {
            // Only a new interviewer must give a login password. For an existing one, an empty
            // password with an empty confirmation passes, because both trimmed texts are equal.
            return newInterviewer
                ? leave(forward, KEYS_STEP_4, VN_LOGIN_PASSWORD, VN_LOGIN_PASSWORD_CONFIRMATION, VN_LOGIN_PASSWORD)
                : leave(forward, KEYS_STEP_4, VN_LOGIN_PASSWORD, VN_LOGIN_PASSWORD_CONFIRMATION);
        }
        if (step.equals(ID_STEP_5)) {
            // Step 5 has no mandatory fields, but the database password and its confirmation must
            // match, even while the fields are locked.
            return leave(forward, KEYS_STEP_5, VN_DB_PASSWORD, VN_DB_PASSWORD_CONFIRMATION);
        }
        if (step.equals(ID_STEP_6)) {
            // Every step 6 key is mandatory, and the IDEV password must match its confirmation.
            return leave(forward, KEYS_STEP_6, VN_IDEV_PASSWORD, VN_IDEV_PASSWORD_CONFIRMATION, VN_IDEV_URL,
                VN_IDEV_STATISTIC_ID, VN_IDEV_INDICATOR_ID, VN_IDEV_USER, VN_IDEV_PASSWORD, VN_IDEV_CERTIFICATE_DIR);
        }
        if (step.equals(ID_STEP_7)) {
            // With authentication on, the proxy user is mandatory and the passwords must match.
            // The port and host stay optional in either case.
            if (((AbstractButton) getView(VN_PROXY_AUTHENTIFICATION)).isSelected()) {
                return leave(forward, KEYS_STEP_7, VN_PROXY_PASSWORD, VN_PROXY_PASSWORD_CONFIRMATION, VN_PROXY_USER);
            }
            // With no password and no mandatory names, leave always returns true, so ignoring its
            // result loses nothing. It still writes all KEYS_STEP_7 texts, which the loop below
            // partly overwrites.
            leave(forward, KEYS_STEP_7, null, null);
            // Ohne Authentifizierung werden ihre Angaben geleert.
            for (String key : new String[] {VN_PROXY_AUTHENTIFICATION_METHOD, VN_PROXY_USER, VN_PROXY_PASSWORD,
                VN_PROXY_NTLM_DOMAIN}) {
                configuration.setValue(key, "");
            }
            return true;
        }
        if (step.equals(ID_STEP_8)) {
            return leave(forward, KEYS_STEP_8, null, null);
        }
        // Step 9 and any step not handled above are always left without checks.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardInteraction#doFinish()
     */
    @Override
    protected void doFinish() {
        // createIdevCertificate runs only if save did not throw. An XMLConfigurationException
        // skips what follows, and the error is logged and shown without a stack trace. Other
        // exceptions are not caught here.
        try {
            configuration.save();
            InstallWizardFunction.createIdevCertificate();
        }
        catch (final XMLConfigurationException exc) {
            MEPErrorHandler.handle(exc, "Die Konfiguration konnte nicht gespeichert werden.",
                InstallWizardInteraction.class, true, false);
        }
    }

    /*
     * (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardInteraction#doAction(java.lang.String)
     */
    @Override
    protected void doAction(final String action) {
        if (ACTION_CREATE_INTERVIEWER.equals(action)) {
            // Setting the flag before next() means leaving step 1 skips the interviewer list and
            // step 2 asks for a new id.
            newInterviewer = true;
            next();
        }
        else if (ACTION_DELETE_INTERVIEWER.equals(action)) {
            InterviewerComboBoxView interviewers = (InterviewerComboBoxView) getView(VN_INTERVIEWER_LIST);
            String interviewer = interviewers.getSelectedInterviewer();
            if (interviewer != null) {
                // A failed deletion only shows an error. The current interviewer is still reset,
                // and the list is reloaded either way.
                if (!InstallWizardFunction.deleteDir(MepGlobals.instance().getInterviewerDirectory(interviewer))) {
                    getInfospace().setErrorText("Der Interviewer '" + interviewer + "' konnte nicht gelöscht werden.");
                }
                // Clears the current interviewer only if it is the one that was deleted. refresh
                // then has no current interviewer to select again.
                if (interviewer.equals(MepGlobals.instance().getInterviewer())) {
                    MepGlobals.instance().setInterviewer(null);
                }
                interviewers.refresh();
            }
        }
        else if (ACTION_CHANGE_DB_SETTINGS.equals(action)) {
            // Unlocks the database fields and their confirmation for this visit; entering step 5
            // again locks them.
            setDbSettingsEditable(true);
        }
        else if (ACTION_IDEV_CERTIFICATE_SELECTION.equals(action)) {
            // Each chooser action writes an absolute path into its field. The configuration
            // changes only when the step is left forward or backward.
            selectDirectory(VN_IDEV_CERTIFICATE_DIR);
        }
        else if (ACTION_SUPPORT_SELECTION.equals(action)) {
            selectDirectory(VN_SUPPORT_PATH);
        }
        else if (ACTION_IMPORT_SELECTION.equals(action)) {
            selectDirectory(VN_IMPORT_DIR);
        }
        else if (ACTION_EXPORT_SELECTION.equals(action)) {
            selectDirectory(VN_EXPORT_DIR);
        }
    }

    /**
     * Prueft die Pflichtfelder und die Passwortbestaetigung und uebernimmt die Werte in die
     * Konfiguration. Rueckwaerts wird nur uebernommen.
     */
    private boolean leave(final boolean forward, final String[] keys, final String password, final String confirmation,
        final String... mandatory) {
        // Checks run only when moving forward, but the values are written in both directions. Text
        // typed before going back is therefore kept in the configuration.
        if (forward) {
            if (!checkMandatory(mandatory)) {
                return false;
            }
            // Both texts are trimmed by getText, so "abc " and "abc" count as equal. With password
            // null, the confirmation name is never read.
            if (password != null && !getText(password).equals(getText(confirmation))) {
                getInfospace().setErrorText("Das Passwort und seine Bestätigung stimmen nicht überein.");
                // Highlights the confirmation field rather than the password, and nothing is
                // written when the check fails.
                getPresentation().getHighlightHelper().highlight((JComponent) getView(confirmation));
                return false;
            }
        }
        // Writes every key of the step, including fields the user did not touch.
        for (String key : keys) {
            configuration.setValue(key, getText(key));
        }
        return true;
    }

    /**
     * Prueft, ob die Pflichtfelder ausgefuellt sind, und hebt die leeren hervor.
     */
    private boolean checkMandatory(final String... names) {
        // Checks all names without stopping at the first gap, so every empty field is highlighted.
        // The error text is set once. With no names it returns true.
        boolean result = true;
        for (String name : names) {
            // Text of only spaces is trimmed to length 0 and counts as empty.
            if (getText(name).length() == 0) {
                getPresentation().getHighlightHelper().highlight((JComponent) getView(name));
                result = false;
            }
        }
        if (!result) {
            getInfospace().setErrorText("Bitte füllen Sie alle Pflichtfelder (*) aus.");
        }
        return result;
    }

    /**
     * Fuellt die Felder aus der Konfiguration.
     */
    private void fill(final String[] keys) {
        for (String key : keys) {
            // Keys with no stored value leave their field's current text, which may still hold an
            // earlier entry.
            if (configuration.hasValue(key)) {
                setText(key, getValue(key));
            }
        }
    }

    /**
     * Gibt die Datenbankfelder zur Bearbeitung frei oder sperrt sie.
     */
    private void setDbSettingsEditable(final boolean editable) {
        // The confirmation field is locked and unlocked together with the database fields, so both
        // can be edited at the same time.
        for (String key : new String[] {VN_DB_DRIVER, VN_DB_URL, VN_DB_USER, VN_DB_PASSWORD, VN_DB_PASSWORD_CONFIRMATION}) {
            ((EditableAspect) getView(key)).setEditable(editable);
        }
    }

    /**
     * Waehlt ein Verzeichnis fuer das Feld aus.
     */
    private void selectDirectory(final String name) {
        // The chooser starts at the path currently typed in the field.
        JFileChooser chooser = new JFileChooser(getText(name));
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Anything but approval, such as cancel, leaves the field unchanged.
        if (chooser.showOpenDialog(getPresentation().getWizardDialog()) == JFileChooser.APPROVE_OPTION) {
            setText(name, chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Setzt Symbol, Titel und Hinweis des Infobereichs.
     */
    private void setInfo(final ImageValue icon, final String title, final String hint) {
        // Icon, title and hint are all set on the infospace of the current step.
        getInfospace().setIcon(icon.getIcon());
        getInfospace().setTitle(title);
        getInfospace().setHintText(hint);
    }

    private WizardInfospaceUI getInfospace() {
        // Each call asks the presentation for the infospace of the current step, so messages go to
        // the step being shown.
        return getPresentation().createInfospace(getCurrentStep());
    }

    private Component getView(final String name) {
        // Views are looked up by name in the workspace. The cast helpers below assume the named
        // view implements the aspect they need.
        return getWorkspace().getView(name);
    }

    private String getText(final String name) {
        // Trims the input, so mandatory checks and password comparisons ignore leading and
        // trailing spaces.
        return ((InputTextAspect) getView(name)).getTextInput().trim();
    }

    private void setText(final String name, final String text) {
        ((InputTextAspect) getView(name)).setTextInput(text);
    }

    /**
     * Liefert den Konfigurationswert, leer wenn er fehlt.
     */
    private String getValue(final String key) {
        try {
            // Returns "" while there is no configuration, as for a new interviewer before step 2
            // is left. Any XMLConfigurationException is also turned into "", so the step 9 summary
            // still shows the line.
            return configuration == null ? "" : configuration.getValue(key);
        }
        catch (final XMLConfigurationException exc) {
            return "";
        }
    }
}
