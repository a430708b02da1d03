/*
 * Builds the install wizard's dialog and gives each wizard step its screen. It also exposes
 * helpers that the step logic calls on views found by name. The constructor prepares a single
 * infospace panel, which every step reuses, and a highlight helper. It binds Escape and Ctrl+Q to
 * closing the tool. createWorkspace maps a step identifier to a new InstallWizardUIStepN context.
 * getDialogSize derives the window size from the finish button. The password-label and proxy
 * helpers look up views by the names the step classes assign with renameView, so those names must
 * match.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import ovise.contract.Contract;
import ovise.domain.value.type.Identifier;
import ovise.handling.tool.Tool;
import ovise.handling.tool.ToolManager;
import ovise.technology.interaction.aspect.EditableAspect;
import ovise.technology.interaction.aspect.InputTextAspect;
import ovise.technology.presentation.context.DialogContext;
import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.view.DialogView;

import ovisex.handling.tool.wizard.WizardInfospaceUI;
import ovisex.handling.tool.wizard.WizardPresentation;

import rlp.statistik.sg411.mep.domain.value.DeviceDisplay;
import rlp.statistik.sg411.mep.util.DialogManager;
import rlp.statistik.sg411.mep.util.HighlightHelper;
import rlp.statistik.sg411.mep.util.MepGlobals;

/**
 * Praesentation der Installationsroutine.
 */
public class InstallWizardPresentation extends WizardPresentation {

    /**
     * Der WizardInfospace
     */
    private WizardInfospaceUI infospace;
    
    /**
     * Der Highlight-Helfer.
     */
    private HighlightHelper highlightHelper;

    
    
    /**
     * Konstruktor dieser Klasse
     * 
     * @param tool Das zugehoerige Werkzeug
     */
    public InstallWizardPresentation(final Tool tool) {
        // The anonymous subclass makes the hint and error text views unfocusable once the
        // infospace is built, so keyboard focus and tab traversal skip these read-only messages.
        infospace = new WizardInfospaceUI(Color.WHITE, Color.WHITE) {
            protected Component createInfospace() {
                Component result = super.createInfospace();
                getHintTextView().setFocusable(false);
                getErrorTextView().setFocusable(false);
                return result;
            }
        };
        
        // On a touch-screen display, the infospace height follows the wizard icon plus a 5 pixel
        // margin. For example, a 48 pixel icon gives a preferred height of 53.
        if (DialogManager.isTouchScreenDisplay()) {
            infospace.setPreferredHeight(InstallWizardConstants.ICON_WIZARD.getIcon().getIconHeight() + 5);
        }
        highlightHelper = new HighlightHelper();
        
        // The tool is captured from the constructor parameter, so the action closes exactly the
        // tool this presentation belongs to.
        AbstractAction closeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                ToolManager.instance().closeTool(tool);
            }
        };
        
        // Escape and Ctrl+Q share one action instance, so both key strokes close the tool.
        setActionAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeAction);
        setActionAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK), closeAction);
    }
    
    
    /* (non-Javadoc)
     * @see ovise.technology.presentation.context.PresentationContext#doDisassemble()
     */
    @Override
    protected void doDisassemble() {
        // The superclass disassembles first; afterwards the infospace and highlight helper are
        // dropped, and getHighlightHelper returns null from then on.
        super.doDisassemble();
        infospace = null;
        highlightHelper = null;
    }

    
    /* (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardPresentation#createDialogTitle()
     */
    @Override
    protected String createDialogTitle() {
        // String.valueOf turns a null system name into the text "null", so the title is never
        // built from a null reference.
        return new StringBuilder(String.valueOf(MepGlobals.instance().getSystemName())).append(" - Installation").toString();
    }


    /* (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardPresentation#createInfospace(ovise.domain.value.type.Identifier)
     */
    public WizardInfospaceUI createInfospace(final Identifier step) {
        // Every step gets the same infospace instance, created in the constructor, so hint and
        // error texts share one panel across all steps.
        return infospace;
    }


    /* (non-Javadoc)
     * @see ovisex.handling.tool.wizard.WizardPresentation#createWorkspace(ovise.domain.value.type.Identifier)
     */
    public PresentationContext createWorkspace(final Identifier step) {
        // Each call builds a fresh context for the matching step, compared with equals. A null
        // step throws a NullPointerException at the first equals call.
        PresentationContext presentationContext = null;
        if (step.equals(InstallWizardConstants.ID_STEP_1)) {
            presentationContext = new InstallWizardUIStep1();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_2)) {
            presentationContext = new InstallWizardUIStep2();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_3)) {
            presentationContext = new InstallWizardUIStep3();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_4)) {
            presentationContext = new InstallWizardUIStep4();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_5)) {
            presentationContext = new InstallWizardUIStep5();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_6)) {
            presentationContext = new InstallWizardUIStep6();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_7)) {
            presentationContext = new InstallWizardUIStep7();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_8)) {
            presentationContext = new InstallWizardUIStep8();
        }
        else if (step.equals(InstallWizardConstants.ID_STEP_9)) {
            presentationContext = new InstallWizardUIStep9();
        }
        // An identifier outside steps 1 to 9 leaves the context null, and the contract check fails
        // with a message naming the step.
        Contract.ensureNotNull(
            presentationContext,
            new StringBuilder("Arbeitsschritt '").append(step).append("' ist nicht vorgesehen.").toString());
        return presentationContext;
    }


    /*
     * (non-Javadoc)
     *
     * @see ovisex.handling.tool.wizard.WizardPresentation#getDialogSize()
     */
    protected Dimension getDialogSize() {
        // The finish button is looked up by the view name "finishAll", and its preferred size
        // drives both the bar height and the dialog width.
        Component finishButton = getPresentationContext().getView("finishAll");
        Component navigationBar = getWizardPresentation().getButtonBar().getRootView();
        // The navigation bar keeps its preferred width but takes the finish button's height plus
        // 4. For example, a 30 pixel button gives a 34 pixel bar.
        navigationBar.setPreferredSize(new Dimension(
            navigationBar.getPreferredSize().width,
            finishButton.getPreferredSize().height + 4));

        // Room is made for four buttons of finish-button width, each with a 10 pixel gap, plus 10
        // more. For example, a 100 pixel button gives (100 + 10) * 4 + 10 = 450.
        int width = (finishButton.getPreferredSize().width + 10) * 4 + 10;
        // Font resize values above the normal touch-screen setting get the taller 600 pixel
        // dialog; all others get 540.
        int height = DialogManager.getFontResizeValue() > DeviceDisplay.TOUCHSCREEN_NORMAL.getFontResizeValue() ? 600 : 540;
        Dimension result = new Dimension(width, height);
        // The computed size also becomes the dialog's minimum, so the window cannot be shrunk
        // below it.
        getWizardDialog().setMinimumSize(result);

        getWizardPresentation().setBackground(MepGlobals.instance().getSystemBackroundColor());

        return result;
    }


    /**
     * Methode zum Setzen des Titels.
     *
     * @param title Der Titel
     */
    public void setTitle(final String title ) {
        // A null title is rejected before the dialog is touched.
        Contract.checkNotNull(title, "Ein Titel ist anzugeben.");
        getWizardDialog().setTitle(title );
    }


    /**
     * Gibt die PresentationContext der Wizard-Presentation zurueck.
     * 
     * @return Die PresentationContext
     */
    public DialogContext getWizardPresentation() {
        // The cast throws a ClassCastException if the presentation context is not a DialogContext;
        // getWizardDialog relies on it too.
        return (DialogContext)getPresentationContext();
    }
    
    
    /**
     * Gibt den Wizard-Dialog der Wizard-Presentation zurueck.
     * 
     * @return Der Wizard-Dialog
     */
    public DialogView getWizardDialog() {
        return (DialogView)getWizardPresentation().getRootView();
    }
    
    
    /**
     * Setzt die Labels der Passwoerter des Logins, mit Berueckichtigung der Eingabepflicht
     * 
     * @param mandatory Wenn <code>true</code> ist das Passwort/Passwortbestaetigung Pflichtangabe, ansonsten nicht
     */
    public void setLoginPasswordLabel(final boolean mandatory) {
        ((InputTextAspect)getView("vnLoginPasswordLabel")).setTextInput(new StringBuilder("Passwort").append(mandatory ? " *" : "").toString());
        ((InputTextAspect)getView("vnLoginPasswordConfirmationLabel")).setTextInput(new StringBuilder("Bestätigung").append(mandatory ? " *" : "").toString());
    }

    
    /**
     * Setzt die Labels der Passwoerter der Datenbank, mit Berueckichtigung der Eingabepflicht
     * 
     * @param mandatory Wenn <code>true</code> ist das Passwort/Passwortbestaetigung Pflichtangabe, ansonsten nicht
     */
    public void setDbPasswordLabel(final boolean mandatory) {
        ((InputTextAspect)getView("vnDbPasswordLabel")).setTextInput(new StringBuilder("Passwort").append(mandatory ? " *" : "").toString());
        ((InputTextAspect)getView("vnDbPasswordConfirmationLabel")).setTextInput(new StringBuilder("Bestätigung").append(mandatory ? " *" : "").toString());
    }


    
    /**
     * Setzt die Labels der Passwoerter des IDEV-Logins, mit Berueckichtigung der Eingabepflicht
     * 
     * @param mandatory Wenn <code>true</code> ist das Passwort/Passwortbestaetigung Pflichtangabe, ansonsten nicht
     */
    public void setIdevPasswordLabel(final boolean mandatory) {
        ((InputTextAspect)getView("vnIdevPasswordLabel")).setTextInput(new StringBuilder("Passwort").append(mandatory ? " *" : "").toString());
        ((InputTextAspect)getView("vnIdevPasswordConfirmationLabel")).setTextInput(new StringBuilder("Bestätigung").append(mandatory ? " *" : "").toString());
    }

    /**
     * The authentication method view is enabled or disabled. The user, password, confirmation and
     * domain fields are only made editable or read-only.
     */
    public void enableProxyAuthentification( boolean enable)
        {
        getView("proxy.authentification.method").setEnabled( enable);
        ((EditableAspect)getView("proxy.authentification.user")).setEditable( enable);
        ((EditableAspect)getView("proxy.authentification.password")).setEditable( enable);
        ((EditableAspect)getView("vnProxyPasswordConfirmation")).setEditable( enable);
        ((EditableAspect)getView("proxy.authentification.ntlmdomain")).setEditable( enable);
        }
    
    /**
     * Gibt den Highlight-Helfer zurueck.
     * 
     * @return Der Highlight-Helfer
     */
    public HighlightHelper getHighlightHelper() {
        return highlightHelper;
    }

    /**
     * Setzt die uebergebene Aktion an eine neue Tastaturbelegung, uner der
     * gegebenen KeyStroke.
     * 
     * @param keyStroke
     *            die Tastenkombination
     * @param action
     *            die Aktion, welche bei Tastendruck ausgeloest werden soll
     */
    public void setActionAccelerator( final KeyStroke keyStroke, final Action action) {
        // Key bindings go on the dialog's content pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
        // they fire wherever focus sits inside the dialog. The constructor calls this method, so
        // the wizard dialog must already be reachable at that point.
        JComponent component = (JComponent) getWizardDialog().getContentPane();
        InputMap im = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // The action object itself serves as the action-map key only when the key stroke has no
        // binding yet. An existing binding keeps its key, and get also consults parent input maps.
        if (im.get(keyStroke) == null) {
            im.put(keyStroke, action);
        }
        // Whatever key the input map holds for the stroke now points to the new action, so a
        // repeated call with the same stroke replaces the earlier action.
        component.getActionMap().put(im.get(keyStroke), action);
    }

}
