/*
 * Lays out the third wizard step, a form for the interviewer's personal data. The state and
 * interviewer id appear as read-only fields, and first name, last name, postcode, town and street
 * are editable. Fields whose label ends in an asterisk are mandatory; the street is optional. The
 * editable fields are renamed with dotted paths, while the two read-only fields get "vn" names, so
 * the wizard logic can fill and read them by name. main opens the panel alone for manual testing.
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
import ovise.technology.presentation.view.TextFieldView;

/**
 * Arbeitsschritt 3 des Installationsassistents
 */
public class InstallWizardUIStep3 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 3.
     */
    public InstallWizardUIStep3() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        // The state field is display-only; setEditable(false) keeps the user from changing a value
        // chosen in an earlier step.
        TextFieldView organizationLabel = new TextFieldView( 25, 7);
        organizationLabel.setEditable( false);
        LayoutHelper.layout( rootView, new LabelView( "Bundesland"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0,25);
        LayoutHelper.layout( rootView, renameView( organizationLabel, "vnOrganization"), 1, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);

        // The interviewer id is likewise read-only here and is registered as "vnInterviewerId", a
        // different name from the editable "vnInterviewer" of step 2.
        TextFieldView interviewerLabel = new TextFieldView( 25, 7);
        interviewerLabel.setEditable( false);
        LayoutHelper.layout( rootView, new LabelView( "Interviewer Id"), 0, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        LayoutHelper.layout( rootView, renameView(interviewerLabel, "vnInterviewerId"), 1, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        
        LayoutHelper.layout( rootView, new LabelView( "Vorname *"), 0, 2, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // The editable fields are registered under dotted names such as
        // "preisermittler.name.vorname", and the tooltip explains each field on hover.
        TextFieldView preisermittlerVorname = new TextFieldView( 25, 7);
        preisermittlerVorname.setToolTipText("Vorname des Interviewers");
        LayoutHelper.layout( rootView, renameView(preisermittlerVorname, "preisermittler.name.vorname"), 1, 2, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Nachname *"), 0, 3, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView preisermittlerNachname = new TextFieldView( 25, 7);
        preisermittlerNachname.setToolTipText("Nachname des Interviewers");
        LayoutHelper.layout( rootView, renameView(preisermittlerNachname, "preisermittler.name.nachname"), 1, 3, 1, 1, GridBagConstraints
            .WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Postleitzahl *"), 0, 4, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // The postcode field sits in its own transparent panel. The narrow 5-column field keeps
        // its natural width at the left, and an empty label fills the rest of the row, so the
        // field is not stretched to the full column width.
        PanelView panel = new PanelView();
        panel.setOpaque( false);
        TextFieldView preisermittlerPlz = new TextFieldView( 5, 7);
        preisermittlerPlz.setToolTipText("Postleitzahl des Wohnorts");
        LayoutHelper.layout( panel, renameView(preisermittlerPlz, "preisermittler.name.plz"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 5);
        LayoutHelper.layout( panel, new LabelView(), 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0,
            0, 0, 0);
        LayoutHelper.layout( rootView, panel, 1, 4, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        
        LayoutHelper.layout( rootView, new LabelView( "Wohnort *"), 0, 5, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView preisermittlerOrt = new TextFieldView( 25, 7);
        preisermittlerOrt.setToolTipText("Wohnort des Interviewers");
        LayoutHelper.layout( rootView, renameView(preisermittlerOrt, "preisermittler.name.ort"), 1, 5, 1, 1, GridBagConstraints
            .WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // The street label has no asterisk, unlike the other inputs, so the street is the one
        // optional entry.
        LayoutHelper.layout( rootView, new LabelView( "Straße"), 0, 6, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView preisermittlerStrasse = new TextFieldView( 25, 7);
        preisermittlerStrasse.setToolTipText("Straße und Hausnummer des Interviewers");
        LayoutHelper.layout( rootView, renameView(preisermittlerStrasse, "preisermittler.name.strasse"), 1, 6, 1, 1, GridBagConstraints
            .WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // GridBagConstraints.RELATIVE puts this filler in the row after the last one used, and
        // fill BOTH takes all spare space, keeping the form at the top left.
        LayoutHelper.layout( rootView, new LabelView(), 0, GridBagConstraints.RELATIVE, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, 0, 0, 0, 0);

        setRootView( rootView);
    }

    /**
     * Testprogramm fuer den Arbeitsschritt 3 des Installationsassistenten.
     * 
     * @arg Argumente
     */
    public static void main( String[] args) {
        // Look-and-feel errors are ignored in this test program.
        try {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            // keine Fehlerbehandlung notwendig
        }
        InstallWizardUIStep3 ui = new InstallWizardUIStep3();
        FrameView frame = new FrameView( InstallWizardUIStep3.class.getSimpleName());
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
