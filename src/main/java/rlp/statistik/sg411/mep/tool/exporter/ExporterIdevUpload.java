/*
 * Worker task that uploads a prepared export file to Idev. doRun makes sure the certificate
 * exists, then passes the configuration from IdevDownloadBusiness and the argument array from
 * getParamter to the shared proxy. setUploadFileName should be called before running; otherwise
 * the -d value reads Uploaddatei_IDEV=null.
 */
package rlp.statistik.sg411.mep.tool.exporter;

import java.util.ArrayList;
import java.util.List;

import rlp.allgemein.text.StringHelper;
import rlp.allgemein.handling.process.Worker;

import rlp.allgemein.configuration.XMLConfigurationException;
import rlp.statistik.sg411.mep.handling.idev.IdevAgent;
import rlp.statistik.sg411.mep.handling.idev.IdevAgentConstants;
import rlp.statistik.sg411.mep.technology.environment.MEPLogger;
import rlp.statistik.sg411.mep.tool.importer.IdevDownloadBusiness;
import rlp.statistik.sg411.mep.tool.installwizard.InstallWizardFunction;
import rlp.statistik.sg411.mep.util.MepGlobals;
import rlp.statistik.sg411.mep.util.TimePeriod;

public class ExporterIdevUpload extends Worker
{
    private String uploadFileName;


    @Override
    public String getShortDescription()
    {
        return "IDEV-Upload der Erhebungsdaten";
    }
    
    public void setUploadFileName(String uploadFileName)
    {
        this.uploadFileName = uploadFileName;
    }
    
    public String getUploadFileName()
    {
        return uploadFileName;
    }
    
    /**
     * Laedt die Uploaddatei ueber den Idev-Agenten ins Internet hoch.
     */
    @Override
    protected void doRun() throws Exception
    {
        MEPLogger.instance().writeInfo("Entlade Erhebungsdaten ins Internet...");
        // Sicherstellen, dass der Certifikatordner vorhanden ist und das Certifikat vorliegt.
        InstallWizardFunction.createIdevCertificate();
        // An IdevAgentException from upload propagates out of doRun to the Worker; the success
        // message is written only when upload returns.
        IdevAgent.getSharedProxyInstance().upload(IdevDownloadBusiness.getConfiguration(), getParamter());
        MEPLogger.instance().writeInfo("Die Erhebungsdaten wurden ins Internet hochgeladen.");
    }
    

    
    public String[] getParamter() throws XMLConfigurationException
    {
        // The array alternates token and value in this order: firma, stid, land, bzr, d, int.
        List<String> argumentList = new ArrayList<String>();
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_FIRMA);
        argumentList.add("_MELDER_");
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_STID);
        argumentList.add(MepGlobals.instance().getStatisticId());
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_LAND);
        argumentList.add(MepGlobals.instance().getBerichtsland().getKeyValue().toString());
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_BZR);
        TimePeriod erhebung = new TimePeriod(MepGlobals.instance().getErhebung().getTimePeriod());
        // The period value is the year followed by the survey number, left-padded with '0' to two
        // places; for example erhebung 7 gives the suffix 07, while 12 stays 12.
        argumentList.add(String.valueOf(erhebung.getJahr()) + StringHelper.shiftRight(String.valueOf(erhebung.getErhebung()), 2, '0'));
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_D);
        argumentList.add("Uploaddatei_IDEV=" + getUploadFileName());
        
        // If idev.indicator.id is not set, the -int token is still sent, followed by an empty
        // value.
        String indicatorID = "";
        if(MepGlobals.instance().hasProperty("idev.indicator.id"))
            indicatorID = MepGlobals.instance().getProperty("idev.indicator.id").toString();
        
        argumentList.add(IdevAgentConstants.IDEV_PROPERTY_INT);
        argumentList.add(indicatorID);

        return argumentList.toArray(new String[argumentList.size()]);
    }
}
