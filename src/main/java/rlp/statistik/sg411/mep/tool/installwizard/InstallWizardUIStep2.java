/*
 * Lays out the second wizard step: a mandatory state selection and a mandatory interviewer id
 * field, both marked with an asterisk in their labels. The combo box is filled with the valid
 * organisation values and shown with a dedicated renderer. Both inputs are renamed so the wizard
 * logic can read them by name. main opens the panel alone for manual testing.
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
import ovise.technology.presentation.view.ComboBoxView;
import ovise.technology.presentation.view.FrameView;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.TextFieldView;

import rlp.statistik.sg411.mep.domain.value.OrganisationValue;
import rlp.statistik.sg411.mep.technology.presentation.renderer.ListCellOrganisationValueRenderer;

/**
 * Arbeitsschritt 2 des Installationsassistents
 */
public class InstallWizardUIStep2 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 2.
     */
    public InstallWizardUIStep2() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        // The choices are the valid values from the OrganisationValue factory at the time the step
        // is built; later changes to that set are not reflected.
        ComboBoxView organizations = new ComboBoxView( 16, OrganisationValue.Factory.instance().getValidValues());
        // The list renderer decides how each OrganisationValue appears in the drop-down instead of
        // its toString.
        organizations.setRenderer( new ListCellOrganisationValueRenderer( true, true));
        LayoutHelper.layout( rootView, new LabelView( "Bundesland *"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 25);
        // The combo box is registered as "vnOrganizationList" and the text field as
        // "vnInterviewer"; lookups by these names depend on them.
        LayoutHelper.layout( rootView, renameView(organizations, "vnOrganizationList"), 1, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);

        // From row 1 on, rows get a 10 pixel top inset to space them from the row above.
        LayoutHelper.layout( rootView, new LabelView( "Interviewer Id *"), 0, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView interviewer = new TextFieldView( 25, 7);
        LayoutHelper.layout( rootView, renameView(interviewer, "vnInterviewer"), 1, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        
        // The filler label sits at row 9 and fills vertically. GridBagLayout gives unused rows 2
        // to 8 no height, so the label lies directly below the inputs and pushes them to the top.
        LayoutHelper.layout( rootView, new LabelView(), 0, 9, 2, 1, GridBagConstraints.WEST,
            GridBagConstraints.VERTICAL, 0, 0, 0, 0);

        setRootView( rootView);
    }

    /**
     * Testprogramm fuer den Arbeitsschritt 2 des Installationsassistenten.
     * 
     * @arg Argumente
     */
    public static void main( String[] args) {
        // Look-and-feel errors are swallowed, leaving the default look for this test frame.
        try {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            // keine Fehlerbehandlung notwendig
        }
        InstallWizardUIStep2 ui = new InstallWizardUIStep2();
        FrameView frame = new FrameView( InstallWizardUIStep2.class.getSimpleName());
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
