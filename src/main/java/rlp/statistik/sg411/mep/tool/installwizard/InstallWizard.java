/*
 * Starts the installation and configuration wizard as a ToolManager tool. startTool creates the
 * tool, registers it once, assembles it and activates it on the Swing event dispatch thread; main
 * sets look and feel and the display first.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import javax.swing.SwingUtilities;

import ovise.handling.tool.ToolManager;

import ovisex.handling.tool.wizard.Wizard;

import rlp.statistik.sg411.mep.technology.environment.MEPErrorHandler;
import rlp.statistik.sg411.mep.util.DialogManager;
import rlp.statistik.sg411.mep.util.MepGlobals;

public class InstallWizard extends Wizard {

	public InstallWizard() {
  }

  @Override
  protected void doAssemble() {
    // Presentation and function are set before the interaction, because the interaction is built
    // from getFunction() and getPresentation().
    setPresentation(new InstallWizardPresentation(this));
    setFunction(new InstallWizardFunction(this));
    setInteraction(new InstallWizardInteraction(getFunction(), getPresentation()));
	}

  @Override
  protected void doDisassemble() {
  }

  @Override
  public InstallWizardFunction getFunction() {
    // The cast holds because doAssemble sets exactly this type.
    return (InstallWizardFunction) super.getFunction();
  }

  @Override
  public InstallWizardPresentation getPresentation() {
    return (InstallWizardPresentation) super.getPresentation();
  }

  @Override
  public InstallWizardInteraction getInteraction() {
    return (InstallWizardInteraction) super.getInteraction();
  }

  public static void startTool() {
    try {
      final InstallWizard tool = (InstallWizard) ToolManager.instance().createTool(InstallWizard.class);
      
      // A tool already known to ToolManager is not registered again.
      if (!ToolManager.instance().hasRegisteredTool(tool)) {
    	  ToolManager.instance().registerTool(tool);
      }
    	
      tool.assemble();

      // Activation runs on the event dispatch thread; from any other thread, invokeAndWait blocks
      // until it is done, and failures reach the catch below.
      if (SwingUtilities.isEventDispatchThread()) {
        ToolManager.instance().activateTool(tool, null);
      } else {
        SwingUtilities.invokeAndWait(new Runnable() {
        	public void run() {
      	    	ToolManager.instance().activateTool(tool, null);
        	}
        });
      }
    } catch(final Exception exc) {
      MEPErrorHandler.handle(exc, "Fehler bei der Installation/Konfiguration.", InstallWizard.class, true, true);
    }
  }

  public static void main(final String[] args) {
  	DialogManager.setSystemLookAndFeel();
    DialogManager.setDisplay(MepGlobals.instance().getDeviceDisplay());
    
    // Anwendung starten
    startTool();
  }
}
