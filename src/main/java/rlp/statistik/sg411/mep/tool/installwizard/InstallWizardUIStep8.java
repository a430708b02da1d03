/*
 * Builds the wizard step for three directories: the support program, an alternative import
 * directory and an alternative export directory. The constructor calls layoutDirectory once per
 * directory with rows 0, 1 and 2, then adds a filler row. Each call builds one inner panel holding
 * a caption, a text field named after a configuration key, and a folder button named
 * "action…Selection" that has an icon and tooltip but no text.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;

import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.TextFieldView;

import rlp.statistik.sg411.mep.technology.presentation.view.MepButtonView;
import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Arbeitsschritt 8 des Installationsassistents: Unterstuetzungs-, Import- und Exportverzeichnis.
 */
public class InstallWizardUIStep8 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 8.
     */
    public InstallWizardUIStep8() {
        PanelView rootView = new PanelView();
        rootView.setOpaque( false);
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        // Row 0 holds the support program's directory in a field named "support.exec".
        layoutDirectory( rootView, 0, "Verzeichnis des Unterstützungsprogramms", "support.exec", "actionSupportSelection",
            "Verzeichnis des Programms zur Fernunterstützung");
        // MepGlobals.getImportDirectory reads "import.alternative" first and uses it when it is
        // not blank. Otherwise it falls back to "import.default" and then to an "import" folder
        // beside the configuration file.
        layoutDirectory( rootView, 1, "Alternatives Importverzeichnis", "import.alternative", "actionImportSelection",
            "Verzeichnis, aus dem Daten eingelesen werden");
        layoutDirectory( rootView, 2, "Alternatives Exportverzeichnis", "export.alternative", "actionExportSelection",
            "Verzeichnis, in das Daten ausgegeben werden");

        // Der Fueller unter der letzten Zeile nimmt den restlichen Platz ein.
        LayoutHelper.layout( rootView, new LabelView(), 0, GridBagConstraints.RELATIVE, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, 0, 0);

        // The panel becomes this context's root view once all three rows and the filler are added.
        setRootView( rootView);
    }

    /**
     * Legt Label, Verzeichnisfeld und Auswahlschaltflaeche in der angegebenen Zeile an.
     */
    private void layoutDirectory( PanelView rootView, int row, String label, String name, String action, String toolTip) {
        // Each directory gets its own inner panel so that its caption can span both field and
        // button while the outer form keeps a single column.
        PanelView panel = new PanelView();
        panel.setOpaque( false);
        // The caption spans both columns of row 0 inside the panel, so it sits above the field and
        // the button.
        LayoutHelper.layout( panel, new LabelView( label), 0, 0, 2, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0);
        TextFieldView directory = new TextFieldView( 1, 7);
        directory.setToolTipText( toolTip);
        // The field, named by the caller, stretches across column 0 of row 1, while the button in
        // column 1 keeps its size.
        LayoutHelper.layout( panel, renameView( directory, name), 0, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 5, 0, 0, 0);
        MepButtonView selection = new MepButtonView( MEPLayout.ICON_FOLDER_OPEN);
        selection.setMargin( new Insets( 2, 8, 2, 8));
        selection.setToolTipText( "Auswahl des Verzeichnisses über Dateimanager");
        LayoutHelper.layout( panel, renameView( selection, action), 1, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 3, 10, 0, 0);
        // The inner panel goes to column 0 of the caller's row; with rows 0, 1 and 2 from the
        // constructor, the three panels stack top to bottom.
        LayoutHelper.layout( rootView, panel, 0, row, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 5, 0, 0, 0);
    }

}
