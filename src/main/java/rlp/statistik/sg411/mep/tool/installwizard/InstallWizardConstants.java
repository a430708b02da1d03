/*
 * Collects the shared constants of the installation wizard: tool name, page icons, dotted keys of
 * the XML configuration file, action names, wizard variable names and step identifiers. Fields of
 * an interface are implicitly public, static and final, so entries written with and without those
 * modifiers behave the same.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import ovise.domain.value.basic.ImageValue;
import ovise.domain.value.type.Identifier;
import ovise.handling.object.BasicIdentifier;

import rlp.statistik.sg411.mep.util.DialogManager;

public interface InstallWizardConstants {

  // Name des Tools
  String TOOL_NAME = "Installer";

  // Icons für die Wizardseiten
  ImageValue ICON_WIZARD = DialogManager.createImage(InstallWizard.class, "wizard.gif");
  /**
   * The icons are created through DialogManager.createImage relative to the InstallWizard class,
   * once, when this interface is initialized.
   */
  ImageValue ICON_WIZARD_USER = DialogManager.createImage(InstallWizard.class, "wizardUser.gif");
  ImageValue ICON_WIZARD_WORLD = DialogManager.createImage(InstallWizard.class, "wizardWorld.gif");
  ImageValue ICON_WIZARD_DB = DialogManager.createImage(InstallWizard.class, "wizardDb.gif");
  ImageValue ICON_WIZARD_SAVE = DialogManager.createImage(InstallWizard.class, "wizardSave.gif");

  // Elemente der Konfigurationsdatei
  public static final String CONFIG_ELEMENT_VERSION = "allgemein.version";
  /**
   * Each configuration constant is a dotted path within the XML configuration file; the IDEV and
   * proxy keys below are the ones IdevDownloadBusiness.getConfiguration passes to
   * getXmlConfiguration().getValue.
   */
  public static final String CONFIG_ELEMENT_ORGANIZATION_ID = "allgemein.land";
  public static final String CONFIG_ELEMENT_INSTALL = "allgemein.install";
  public static final String CONFIG_ELEMENT_CENSUS_ID = "allgemein.erhebung.id";
  public static final String CONFIG_ELEMENT_CENSUS_STATE = "allgemein.erhebung.status";
  public static final String CONFIG_ELEMENT_CENSUS_ERROR = "allgemein.erhebung.error";
  public static final String CONFIG_ELEMENT_NULLEINGABEAB = "allgemein.nulleingabeab";
  public static final String CONFIG_ELEMENT_NULLEINGABEAB_TEST = "allgemein.nulleingabeab.test";
  public static final String CONFIG_ELEMENT_INTERVIEWER_ID = "preisermittler.nr";
  public static final String CONFIG_ELEMENT_INTERVIEWER_FIRST_NAME = "preisermittler.name.vorname";
  public static final String CONFIG_ELEMENT_INTERVIEWER_LAST_NAME = "preisermittler.name.nachname";
  public static final String CONFIG_ELEMENT_INTERVIEWER_ZIP = "preisermittler.name.plz";
  public static final String CONFIG_ELEMENT_INTERVIEWER_CITY = "preisermittler.name.ort";
  public static final String CONFIG_ELEMENT_INTERVIEWER_STREET = "preisermittler.name.strasse";
  public static final String CONFIG_ELEMENT_LOGIN_USER_ID = "preisermittler.login.user";
  public static final String CONFIG_ELEMENT_LOGIN_PASSWORD = "preisermittler.login.password";
  public static final String CONFIG_ELEMENT_DB_DRIVER = "db.driver";
  public static final String CONFIG_ELEMENT_DB_URL = "db.url";
  public static final String CONFIG_ELEMENT_DB_USER = "db.user";
  public static final String CONFIG_ELEMENT_DB_PASSWORD = "db.password";
  public static final String CONFIG_ELEMENT_DB_PROPERTY = "db.property";
  public static final String CONFIG_ELEMENT_DB_SHUTDOWN_COMPACT = "db.shutdownCompact";
  public static final String CONFIG_ELEMENT_SUPPORT_LOGGING = "support.logging";
  public static final String CONFIG_ELEMENT_SUPPORT_EMAIL = "support.email";

  /**
   * getConfiguration reads URL, user and password through these constants, while the certificate
   * folder and the indicator id are read elsewhere with the same strings written out literally.
   */
  public static final String CONFIG_ELEMENT_IDEV_URL = "idev.url";
  public static final String CONFIG_ELEMENT_IDEV_STATISTIC_ID = "idev.statistic.id";
  public static final String CONFIG_ELEMENT_IDEV_INDICATOR_ID = "idev.indicator.id";
  public static final String CONFIG_ELEMENT_IDEV_USER_ID = "idev.login.user";
  public static final String CONFIG_ELEMENT_IDEV_PASSWORD = "idev.login.password";
  public static final String CONFIG_ELEMENT_IDEV_CERTIFICATE_DIR = "idev.certificate.dir";
  /**
   * getConfiguration forwards the proxy keys only when proxy.host has a non-blank value.
   */
  public static final String CONFIG_ELEMENT_PROXY_HOST = "proxy.host";
  public static final String CONFIG_ELEMENT_PROXY_PORT = "proxy.port";
  public static final String CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_USER = "proxy.authentification.user";
  public static final String CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_PASSWORD = "proxy.authentification.password";
  public static final String CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_METHOD = "proxy.authentification.method";
  public static final String CONFIG_ELEMENT_PROXY_AUTHENTIFICATION_NTLMDOMAIN = "proxy.authentification.ntlmdomain";

  // Vordefinierte Import- und Exportverzeichnisse
  public static final String CONFIG_ELEMENT_IMPORT_DEFAULT = "import.default";
  /**
   * Default and alternative folders have separate keys, so both can be stored side by side in the
   * configuration.
   */
  public static final String CONFIG_ELEMENT_EXPORT_DEFAULT = "export.default";
  
  // Alternative Import- und Exportverzeichnisse
  public static final String CONFIG_ELEMENT_IMPORT_ALTERNATIVE = "import.alternative";
  public static final String CONFIG_ELEMENT_EXPORT_ALTERNATIVE = "export.alternative";

  // Unterstützungsverzeichnisse
  public static final String CONFIG_ELEMENT_SUPPORT_PATH = "support.exec";
  /**
   * The keys support.exec and support.diagnose hold two different support paths.
   */
  public static final String CONFIG_ELEMENT_DIAGNOSE_PATH = "support.diagnose";

  // Aktionsnamen
  String ACTION_CREATE_INTERVIEWER = "actionCreateInterviewer";
  /**
   * Each action has its own distinct name string, by which the wizard refers to it.
   */
  String ACTION_DELETE_INTERVIEWER = "actionDeleteInterviewer";
  String ACTION_IDEV_CERTIFICATE_SELECTION = "actionIdevcertificateSelection";
  String ACTION_SUPPORT_SELECTION = "actionSupportSelection";
  String ACTION_IMPORT_SELECTION = "actionImportSelection";
  String ACTION_EXPORT_SELECTION = "actionExportSelection";
  String ACTION_CHANGE_DB_SETTINGS = "actionChangeDbSettings";

  // Variablennamen
  String VN_ORGANIZATION = "vnOrganization";
  /**
   * Names starting with 'vn' belong only to the wizard, for example labels and password
   * confirmations, and have no matching configuration key.
   */
  String VN_ORGANIZATION_LIST = "vnOrganizationList";
  String VN_INTERVIEWER = "vnInterviewer";
  String VN_INTERVIEWER_LIST = "vnInterviewerList";
  String VN_INTERVIEWER_ID = "vnInterviewerId";
  /**
   * From here on, many variable names use the exact configuration key as their string; for example
   * VN_DB_URL and CONFIG_ELEMENT_DB_URL are both 'db.url', so a wizard variable and its
   * configuration entry share one name.
   */
  String VN_INTERVIEWER_FIRST_NAME = "preisermittler.name.vorname";
  String VN_INTERVIEWER_LAST_NAME = "preisermittler.name.nachname";
  String VN_INTERVIEWER_ZIP = "preisermittler.name.plz";
  String VN_INTERVIEWER_CITY = "preisermittler.name.ort";
  String VN_INTERVIEWER_STREET = "preisermittler.name.strasse";
  String VN_LOGIN_USER_ID = "preisermittler.login.user";
  String VN_LOGIN_PASSWORD = "preisermittler.login.password";
  String VN_LOGIN_PASSWORD_LABEL = "vnLoginPasswordLabel";
  String VN_LOGIN_PASSWORD_CONFIRMATION = "vnLoginPasswordConfirmation";
  String VN_LOGIN_PASSWORD_CONFIRMATION_LABEL = "vnLoginPasswordConfirmationLabel";
  String VN_DB_DRIVER = "db.driver";
  String VN_DB_URL = "db.url";
  String VN_DB_USER = "db.user";
  String VN_DB_PASSWORD = "db.password";
  String VN_DB_PASSWORD_LABEL = "vnDbPasswordLabel";
  String VN_DB_PASSWORD_CONFIRMATION = "vnDbPasswordConfirmation";
  String VN_DB_PASSWORD_CONFIRMATION_LABEL = "vnDbPasswordConfirmationLabel";
  /**
   * VN_IDEV_CERTIFICATE_DIR is 'idev.certificate.dir', the same literal that createIdevCertificate
   * and getConfiguration read.
   */
  String VN_IDEV_URL = "idev.url";
  String VN_IDEV_STATISTIC_ID = "idev.statistic.id";
  String VN_IDEV_INDICATOR_ID = "idev.indicator.id";
  String VN_IDEV_USER = "idev.login.user";
  String VN_IDEV_PASSWORD = "idev.login.password";
  String VN_IDEV_PASSWORD_LABEL = "vnIdevPasswordLabel";
  String VN_IDEV_PASSWORD_CONFIRMATION = "vnIdevPasswordConfirmation";
  String VN_IDEV_PASSWORD_CONFIRMATION_LABEL = "vnIdevPasswordConfirmationLabel";
  String VN_IDEV_CERTIFICATE_DIR = "idev.certificate.dir";
  String VN_PROXY_HOST = "proxy.host";
  String VN_PROXY_PORT = "proxy.port";
  /**
   * VN_PROXY_AUTHENTIFICATION and VN_PROXY_PASSWORD_CONFIRMATION have no configuration key of
   * their own, unlike their neighbours.
   */
  String VN_PROXY_AUTHENTIFICATION = "vnProxyAuthentification";
  String VN_PROXY_USER = "proxy.authentification.user";
  String VN_PROXY_PASSWORD = "proxy.authentification.password";
  String VN_PROXY_PASSWORD_CONFIRMATION = "vnProxyPasswordConfirmation";
  String VN_PROXY_AUTHENTIFICATION_METHOD = "proxy.authentification.method";  
  String VN_PROXY_NTLM_DOMAIN = "proxy.authentification.ntlmdomain";
  String VN_FINISH_INFO = "vnFinishInfo";
  String VN_SUPPORT_PATH = "support.exec";
  /**
   * The import and export variables match the alternative keys, not import.default or
   * export.default.
   */
  String VN_IMPORT_DIR = "import.alternative";
  String VN_EXPORT_DIR = "export.alternative";

  // IDs der Schritte
  Identifier ID_STEP_1 = new BasicIdentifier("idStep1"); 
  /**
   * Nine step identifiers, idStep1 to idStep9, each a BasicIdentifier created once when the
   * interface is initialized.
   */
  Identifier ID_STEP_2 = new BasicIdentifier("idStep2");
  Identifier ID_STEP_3 = new BasicIdentifier("idStep3");
  Identifier ID_STEP_4 = new BasicIdentifier("idStep4");
  Identifier ID_STEP_5 = new BasicIdentifier("idStep5");
  Identifier ID_STEP_6 = new BasicIdentifier("idStep6");
  Identifier ID_STEP_7 = new BasicIdentifier("idStep7");
  Identifier ID_STEP_8 = new BasicIdentifier("idStep8");
  Identifier ID_STEP_9 = new BasicIdentifier("idStep9");
}
