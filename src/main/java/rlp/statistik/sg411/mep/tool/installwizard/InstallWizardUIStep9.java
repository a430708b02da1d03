/*
 * Builds the wizard's final step in the constructor: a caption above a read-only text area named
 * "vnFinishInfo" that lists the settings to be saved, with the panel set as the context's root
 * view at the end.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;

/**
 * Arbeitsschritt 9 des Installationsassistents: Zusammenfassung vor dem Fertigstellen.
 */
public class InstallWizardUIStep9 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 9.
     */
    public InstallWizardUIStep9() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        // Unlike the other steps, no filler row is added; the scroll pane is the last component
        // and fills both directions.
        LayoutHelper.layout( rootView, new LabelView( "Die folgenden Einstellungen werden gespeichert:"), 0, 0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, 0, 0);
        // Die Zusammenfassung setzt die Interaktion; sie ist nur lesbar.
        JTextArea finishInfo = new JTextArea( 12, 40);
        finishInfo.setEditable( false);
        // The area sits in a scroll pane, so a summary longer than 12 rows or wider than 40
        // columns scrolls instead of growing the step.
        LayoutHelper.layout( rootView, new JScrollPane( renameView( finishInfo, "vnFinishInfo")), 0, 1, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, 10, 0, 0, 0);

        // The panel becomes this context's root view only after the caption and the summary area
        // are added.
        setRootView( rootView);
    }

}
