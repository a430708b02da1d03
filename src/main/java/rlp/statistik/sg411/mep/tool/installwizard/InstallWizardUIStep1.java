/*
 * Lays out the first wizard step: a labelled interviewer combo box, with a bar of create and
 * delete buttons pinned to the bottom by an empty filler row. The combo box and buttons get view
 * names through renameView, so the wizard logic can find them by name. main shows the panel alone
 * in a frame for manual testing.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.Component;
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

import rlp.statistik.sg411.mep.technology.presentation.view.InterviewerComboBoxView;
import rlp.statistik.sg411.mep.technology.presentation.view.MepButtonView;
import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Arbeitsschritt I des Installationsassistents
 */
public class InstallWizardUIStep1 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts I.
     */
    public InstallWizardUIStep1() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        // The empty border keeps 20 pixels above the content and 10 on the other sides.
        rootView.setBorder(BorderFactory.createEmptyBorder(20, 10, 10, 10));

        InterviewerComboBoxView interviewerComboBox = new InterviewerComboBoxView(10, true, true);
        LayoutHelper.layout( rootView, new LabelView( "Interviewer"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 25);
        // The combo box is registered as "vnInterviewerList", the name under which the step's
        // logic retrieves it.
        LayoutHelper.layout( rootView, renameView( interviewerComboBox, "vnInterviewerList"), 1, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);
        
        // This empty label spans both columns and fills vertically in row 1, taking the spare
        // height so the button bar in row 2 sits at the bottom.
        LayoutHelper.layout( rootView, new LabelView(), 0, 1, 2, 1, GridBagConstraints.WEST,
            GridBagConstraints.VERTICAL, 0, 0, 0, 0);
        LayoutHelper.layout( rootView, createMepButtonView(), 0, 2, 2, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 10, 10, 10);
        
        setRootView( rootView);
    }

    /**
     * The create and delete buttons sit side by side in one transparent panel; the delete button
     * gets a 10 pixel left gap.
     */
    private Component createMepButtonView(){
        PanelView viewBar = new PanelView();
        viewBar.setOpaque(false);
        // The button views are renamed to action names so they can be looked up by
        // "actionCreateInterviewer" and "actionDeleteInterviewer".
        LayoutHelper.layout( viewBar, renameView(new MepButtonView( MEPLayout.ICON_NEW, "neuen Interviewer erstellen"), "actionCreateInterviewer"), 0, 0, 1, 1, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, 0, 0, 0, 0);
        LayoutHelper.layout( viewBar, renameView(new MepButtonView( MEPLayout.ICON_DELETE, "Interviewer löschen"), "actionDeleteInterviewer"), 1, 0, 1, 1, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, 0, 10, 0, 0);
        return viewBar;
    }
    
    /**
     * Testprogramm fuer den Arbeitsschritt I des Installationsassistenten.
     * 
     * @arg Argumente
     */
    public static void main( String[] args) {
        // A failure to set the system look and feel is ignored, and the frame keeps the default
        // one.
        try {
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            // keine Fehlerbehandlung notwendig
        }
        InstallWizardUIStep1 ui = new InstallWizardUIStep1();
        FrameView frame = new FrameView( InstallWizardUIStep1.class.getSimpleName());
        frame.getContentPane().add( ui.getRootView());
        frame.addWindowListener( new WindowAdapter() {

            // Closing the frame disposes the window and then ends the VM with status 0, since this
            // test frame is the only window.
            public void windowClosing( WindowEvent we) {
                we.getWindow().dispose();
                SystemCore.exitVM( 0);
            }
        });
        frame.pack();
        frame.setVisible( true);
    }
}
