/*
 * Checked exception for Idev agent failures; the no-argument form uses a default connection error
 * text, and stackTraceToString renders the trace through DetailDialog.
 */
package rlp.statistik.sg411.mep.handling.idev;

import ovisecp.importexport.technology.presentation.DetailDialog;

/**
 * Ueberwacht Verbindungsfehler und dient als Fehlerbehandlung im Idev Agent.
 */
public class IdevAgentException extends Exception
{
    public IdevAgentException()
    {
        this("Fehler bei der Internetverbindung.");
    }
    
    public IdevAgentException(Throwable cause)
    {
        super(cause);
    }

    public IdevAgentException(String text)
    {
        this(text, null);
    }



    public IdevAgentException(String text, Throwable cause)
    {
        super(text, cause);
    }
    
    public String stackTraceToString()
    {
        return DetailDialog.getStackTrace(this);
    }
}
