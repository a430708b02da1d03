package rlp.statistik.sg411.mep.handling.idev;

import de.talnedex.sis.idev.connect.config.Config;

/**
 * Puffert einen bereitgestellten Dienst fuer den Idev-Agenten. Die Datenversorgung dieses
 * Proxies ist das Ziel, das durch Parametrierung des Systems festgelegt wird.
 */
public interface IdevAgentProxy
{
    /**
     * Sends the data described by the parameter array, using the connection settings in config.
     */
    void upload(Config config, String[] parameter) throws IdevAgentException;
    
    void download(Config config, String[] parameter)  throws IdevAgentException;
}
