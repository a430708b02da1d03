/*
 * Creates IdevAgentProxy implementations by reflection, using the class name stored in the
 * SystemCore property keyed by the IdevAgentProxy interface name, and can also hand out one shared
 * instance.
 */
package rlp.statistik.sg411.mep.handling.idev;

import ovise.technology.environment.SystemCore;

public final class IdevAgent
{
    private static IdevAgentProxy proxy;
    private static Class proxyType;



    private IdevAgent()
    {
    }



    public static IdevAgentProxy getProxyInstance() throws IdevAgentException
    {
        try
        {
            // The class is looked up once and cached, so later calls only instantiate it and a
            // changed property is not read again.
            if(proxyType == null)
                proxyType = Class.forName(SystemCore.instance().getProperty(IdevAgentProxy.class.getName()).toString());
            return (IdevAgentProxy)proxyType.newInstance();
        }
        catch(Exception exc)
        {
            // Any failure during lookup, instantiation or the cast to IdevAgentProxy is wrapped
            // into IdevAgentException.
            throw new IdevAgentException("Fehler bei Initialisierung der Proxy-Instanz des Idev-Agenten.", exc);
        }
    }

    public static IdevAgentProxy getSharedProxyInstance() throws IdevAgentException
    {
        // The shared proxy is created on the first call, and the same object is returned
        // afterwards.
        if(proxy == null)
            proxy = getProxyInstance();
        return proxy;
    }
}
