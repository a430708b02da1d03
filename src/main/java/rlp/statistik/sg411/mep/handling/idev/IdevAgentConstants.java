/*
 * Holds string keys for the Idev code: a system property name for the certificate directory,
 * configuration parameter names, and the tokens that come before each value in an upload or
 * download argument array.
 */
package rlp.statistik.sg411.mep.handling.idev;

/**
 * Konstanten fuer den Idev-Agent.
 */
public interface IdevAgentConstants
{
    String SYSTEM_PROPERTY_CERTIFICATE_DIR = "client.certificate.dir";
    
    /** IDEV Konfigurationsparameter. */
    String IDEV_CONFIG_URL            = "url";
    String IDEV_CONFIG_USER           = "user";
    String IDEV_CONFIG_PASSWORD       = "password";
    String IDEV_CONFIG_PROXY_HOST     = "proxyhost";
    String IDEV_CONFIG_PROXY_PORT     = "proxyport";
    String IDEV_CONFIG_PROXY_USER     = "proxyuser";
    String IDEV_CONFIG_PROXY_PASSWORD = "proxypassword";
    String IDEV_CONFIG_PROXY_DOMAIN     = "proxydomain";
    String IDEV_CONFIG_PROXY_AUTH_METHOD = "proxyauthmethod";


    /** IDEV-Dateinametoken. */
    String IDEV_PROPERTY_FIRMA = "-firma"; // UL_Melder_Statistikeinheit
    /**
     * Each token is placed in the argument array directly before its value, as
     * ExporterIdevUpload.getParamter does, for example "-stid" followed by the statistic id.
     */
    String IDEV_PROPERTY_STID  = "-stid";  // Statistikid
    String IDEV_PROPERTY_LAND  = "-land";  // Berichtsland
    String IDEV_PROPERTY_BZR   = "-bzr";   // Bezugszeitraum: YYYYMM
    String IDEV_PROPERTY_INT   = "-int";   // Fachliches Merkmal
    String IDEV_PROPERTY_P     = "-p";
    String IDEV_PROPERTY_D     = "-d";     // Weitere Dateinamen
}
