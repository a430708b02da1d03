/*
 * Lays out the fourth wizard step: a read-only user login name, followed by a password and its
 * confirmation. The two password labels are created without text and named "vnLoginPasswordLabel"
 * and "vnLoginPasswordConfirmationLabel". InstallWizardPresentation.setLoginPasswordLabel later
 * gives them "Passwort" and "Bestätigung", adding " *" when the password is mandatory. main opens
 * the panel alone for manual testing.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.GridBagConstraints;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import ovise.technology.environment.SystemCore;
import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.FrameView;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.PasswordFieldView;
import ovise.technology.presentation.view.TextFieldView;

/**
 * Arbeitsschritt 4 des Installationsassistents
 */
public class InstallWizardUIStep4 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 4.
     */
    public InstallWizardUIStep4() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        LayoutHelper.layout( rootView, new LabelView( "Benutzerkennung"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 25);
        // The login name is shown but not editable and is registered as
        // "preisermittler.login.user".
        TextFieldView benutzerkennung = new TextFieldView( 1, 7);
        benutzerkennung.setEditable( false);
        LayoutHelper.layout( rootView, renameView( benutzerkennung, "preisermittler.login.user"), 1, 0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);

        // This label starts empty; its text is set only through setLoginPasswordLabel, so the
        // label stays blank until that call.
        LabelView passwordLabel = new LabelView();
        LayoutHelper.layout( rootView, renameView( passwordLabel, "vnLoginPasswordLabel"), 0, 1, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        PasswordFieldView password = new PasswordFieldView( 1, true);
        // The password field is registered as "preisermittler.login.password", a dotted name like
        // the interviewer fields of step 3.
        LayoutHelper.layout( rootView, renameView( password, "preisermittler.login.password"), 1, 1, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LabelView confirmationLabel = new LabelView();
        LayoutHelper.layout( rootView, renameView( confirmationLabel, "vnLoginPasswordConfirmationLabel"), 0, 2, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        PasswordFieldView confirmation = new PasswordFieldView( 1, true);
        // The confirmation field gets a "vn" name instead of a dotted "preisermittler" path,
        // unlike the password field it confirms.
        LayoutHelper.layout( rootView, renameView( confirmation, "vnLoginPasswordConfirmation"), 1, 2, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // The filler goes in the row after the last one used and takes all spare space, keeping
        // the three rows at the top.
        LayoutHelper.layout( rootView, new LabelView(), 0, GridBagConstraints.RELATIVE, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, 0, 0);

        setRootView( rootView);
    }

    /**
     * Testprogramm fuer den Arbeitsschritt 4 des Installationsassistenten.
     * 
     * @arg Argumente
     */
    public static void main( String[] args) {
        // A failure to set the system look and feel is ignored.
        try {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            // keine Fehlerbehandlung notwendig
        }
        InstallWizardUIStep4 ui = new InstallWizardUIStep4();
        FrameView frame = new FrameView( InstallWizardUIStep4.class.getSimpleName());
        frame.getContentPane().add( ui.getRootView());
        frame.addWindowListener( new WindowAdapter() {

            // Closing the test frame disposes it and exits the VM with status 0.
            public void windowClosing( WindowEvent we) {
                we.getWindow().dispose();
                SystemCore.exitVM( 0);
            }
        });
        frame.pack();
        frame.setVisible( true);
    }

}
