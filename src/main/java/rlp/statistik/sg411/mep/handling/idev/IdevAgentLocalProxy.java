/*
 * Performs Idev uploads and downloads in-process through the HttpsProtocolHandler library. Both
 * methods follow the same path: turn the argument array into a ParameterMap, validate and complete
 * the Config with validierenKonfiguration, send a request handler over HTTPS, and log progress.
 * Every Exception raised inside the try block leaves as IdevAgentException. A SendException also
 * has its reason code logged, and for some codes the parameters as well.
 */
package rlp.statistik.sg411.mep.handling.idev;

import de.talnedex.sis.idev.connect.DownloadRequest;
import de.talnedex.sis.idev.connect.DownloadRequestHandler;
import de.talnedex.sis.idev.connect.IncompleteRequestException;
import de.talnedex.sis.idev.connect.SendException;
import de.talnedex.sis.idev.connect.UploadRequest;
import de.talnedex.sis.idev.connect.UploadRequestHandler;
import de.talnedex.sis.idev.connect.config.Config;
import de.talnedex.sis.idev.connect.https.HttpsProtocolHandler;
import de.talnedex.sis.idev.connect.util.ParameterMap;

import ovise.contract.Contract;

import rlp.statistik.sg411.mep.technology.environment.MEPLogger;

/**
 * Proxy, der den Idev-Agent aus diesem System benutzt.
 */
public class IdevAgentLocalProxy implements IdevAgentProxy
{
    @Override
    public void upload(Config config, String[] parameter) throws IdevAgentException
    {
        // These null checks run before the try block, so whatever Contract throws is not wrapped
        // into IdevAgentException.
        Contract.checkNotNull(config, "Die Verbindungsdaten fuer den UPLOAD sind anzugegeben.");
        Contract.checkNotNull(parameter, "Die Parameter fuer den UPLOAD sind anzugegeben.");
        try
        {
            // ParameterMap is built from the token/value array; validation reads its user and pw
            // entries.
            ParameterMap parameterMap = new ParameterMap(parameter);
            // Validation may overwrite the user name and password in the caller's Config with
            // parameter values, so the Config stays changed even if the upload then fails.
            if(!validierenKonfiguration(config, parameterMap))
            {
                String message = "Fehler beim Internet-Upload: Überprüfen Sie die IDEV-Konfiguration.";
                // Because this is thrown inside the try, the catch of Exception below catches it
                // and wraps it again with the upload prefix.
                throw new IdevAgentException(message);
            }
            
            HttpsProtocolHandler httpsProtocolHandler = new HttpsProtocolHandler(config);
            
            MEPLogger.instance().writeInfo("Die Daten werden ins Internet versendet...");
            // The request is built from the same ParameterMap; the success log line runs only if
            // sendRequest returns without throwing.
            httpsProtocolHandler.sendRequest(new UploadRequestHandler(new UploadRequest(parameterMap)));
            MEPLogger.instance().writeInfo("Die Daten sind im Internet angekommen.");
            
        }
        catch(IllegalArgumentException exc)
        {
            String message = "Fehler beim Internet-Upload: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
        catch(IncompleteRequestException exc)
        {
            String message = "Fehler beim Internet-Upload: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
        catch(SendException exc)
        {
            // For reason codes 50, 25 and 110 each parameter is logged on its own line, indented
            // by four spaces; other codes log only a general message.
            if(exc.getReasonCode() == 50 || exc.getReasonCode() == 25 || exc.getReasonCode() ==110)
            {
                MEPLogger.instance().writeError("Fehler beim Internet-Upload: Mögliche Ursache sind ungültige Parameter:");
                for(String parm : parameter)
                    MEPLogger.instance().writeError("    " + parm);
            }
            else
            {
                MEPLogger.instance().writeError("Fehler beim Internet-Upload: Es konnten keinen Daten hochgeladen werden.");
            }
            // The reason code is logged for every SendException before it is rethrown with its
            // message.
            MEPLogger.instance().writeError("Statuscode beim Verbindungsaufbau = [" + exc.getReasonCode() + "].");
            throw new IdevAgentException("Fehlerbeschreibung: " + exc.getMessage(), exc);
        }
        catch(Exception exc)
        {
            String message = "Fehler beim Internet-Upload: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
    }
    
    @Override
    public void download(Config config, String[] parameter)  throws IdevAgentException
    {
        Contract.checkNotNull(config, "Die Verbindungsdaten fuer den DOWNLOAD sind anzugegeben.");
        Contract.checkNotNull(parameter, "Die Parameter fuer den DOWNLOAD sind anzugegeben.");
        try
        {
            ParameterMap parameterMap = new ParameterMap(parameter);
            if(!validierenKonfiguration(config, parameterMap))
            {
                String message = "Fehler beim Internet-Download: Überprüfen Sie die IDEV-Konfiguration.";
                throw new IdevAgentException(message);
            }

            HttpsProtocolHandler httpsProtocolHandler = new HttpsProtocolHandler(config);
            
            MEPLogger.instance().writeInfo("Die Daten aus dem Internet werden angefordert...");
            httpsProtocolHandler.sendRequest(new DownloadRequestHandler(new DownloadRequest(parameterMap)));
            MEPLogger.instance().writeInfo("Die Daten aus dem Internet wurden empfangen.");
        }
        catch(IllegalArgumentException exc)
        {
            String message = "Fehler beim Internet-Download: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
        catch(IncompleteRequestException exc)
        {
            String message = "Fehler beim Internet-Download: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
        catch(SendException exc)
        {
            // Uses the same reason codes as upload to decide whether the parameters are listed.
            if(exc.getReasonCode() == 50 || exc.getReasonCode() == 25 || exc.getReasonCode() ==110)
            {
                MEPLogger.instance().writeError("Fehler beim Internet-Download: Mögliche Ursache sind ungültige Parameter:");
                for(String parm : parameter)
                    MEPLogger.instance().writeError("    " + parm);
            }
            else
            {
                MEPLogger.instance().writeError("Fehler beim Internet-Download: Es konnten keine Daten abgeholt werden.");
            }
            MEPLogger.instance().writeError("Statuscode beim Verbindungsaufbau = [" + exc.getReasonCode() + "].");
            throw new IdevAgentException("Fehlerbeschreibung: " + exc.getMessage(), exc);
        }
        catch(Exception exc)
        {
            String message = "Fehler beim Internet-Download: " + exc.getMessage();
            throw new IdevAgentException(message, exc);
        }
    }
    
    /**
     * All three settings are checked rather than stopping at the first, so each missing item gets
     * its own log line; the result is true only if the URL, user name and password are all
     * non-null.
     */
    private static boolean validierenKonfiguration(Config config, ParameterMap parameterMap)
    {
        boolean valid = true; 
        if(config.getUrl() == null)
        {
            MEPLogger.instance().writeError("Die Internet-Konfiguration ist fehlerhaft: Die IDEV-URL fehlt.");
            valid = false;         
        }
        // Only the first value of user and pw is used; it replaces what the Config held, and an
        // absent entry leaves the Config unchanged.
        String[] user = parameterMap.getParameter("user");
        String[] passwort = parameterMap.getParameter("pw");
        if(user != null)
            config.setUserName(user[0]);
        if(passwort != null)
            config.setPassword(passwort[0]);

        // Checked after the override, so a user or password given only in the parameters still
        // passes.
        if(config.getUserName() == null)
        {
            MEPLogger.instance().writeError("Die Internet-Konfiguration ist fehlerhaft: Die IDEV-Benutzerkennung fehlt.");
            valid = false;         
        }
        if(config.getPassword() == null)
        {
            MEPLogger.instance().writeError("Die Internet-Konfiguration ist fehlerhaft: Das IDEV-Passwort fehlt.");
            valid = false;         
        }
        return valid;
    }
}
