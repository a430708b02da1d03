/*
 * Builds the sixth page of the install wizard, where the IDEV connection is configured: server
 * URL, statistic id, indicator field, user, password with confirmation, and a certificate
 * directory with a folder button. The constructor fills a grid-bag panel row by row and gives each
 * input a name through renameView, so other code can reach it by that name instead of by a field.
 * The panel becomes the root view only after all rows are added, and tooltips are set afterwards.
 * main shows the page on its own in a frame for visual testing.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.UIManager;

import ovise.technology.environment.SystemCore;
import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.ComboBoxView;
import ovise.technology.presentation.view.FrameView;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.PasswordFieldView;
import ovise.technology.presentation.view.TextFieldView;

import rlp.statistik.sg411.mep.domain.value.IdevServerValue;
import rlp.statistik.sg411.mep.technology.presentation.view.MepButtonView;
import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Schritt 6 des Installationsassistenten: IDEV-Konfiguration.
 */
public class InstallWizardUIStep6 extends PresentationContext {

    /**
     * Erzeugt die Oberflaeche.
     */
    public InstallWizardUIStep6() {
        PanelView panelView = new PanelView();
        panelView.setOpaque(false);
        panelView.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        //----------------------------------------
        //-----      IDEV-Konfiguration      -----
        //----------------------------------------
        ComboBoxView url = new ComboBoxView(10, IdevServerValue.Factory.instance().getValidValues());
        // The combo is editable, so a URL that is not among the factory's valid values can still
        // be typed in.
        url.setEditable(true);
        // The fixed preferred width of 50 keeps the combo from growing to fit its longest entry.
        // The HORIZONTAL fill in the layout call below then stretches it to the column width,
        // while the height stays at the combo's own preferred height.
        url.setPreferredSize(new Dimension(50, url.getPreferredSize().height));
        url.addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent evt) {
            }
            @Override
            public void focusGained(FocusEvent evt) {
                // The cast relies on the combo being editable (set above), because Swing's default
                // combo editor component is a JTextField.
                JTextField field = (JTextField) ((ComboBoxView) evt.getSource()).getEditor().getEditorComponent();
                // Moving the caret to position 0 on focus shows the beginning of a long URL in the
                // narrow field, not its end.
                field.setCaretPosition(0);
            }
        });
        // Labels sit in column 0 and inputs in column 1, one row per setting, in rows 0 to 5.
        LayoutHelper.layout(panelView, new LabelView("Url *"), 0, 0, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 10, 0, 0, 25);
        LayoutHelper.layout(panelView, renameView(url, "idev.url"), 1, 0, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        LayoutHelper.layout(panelView, new LabelView("Statistik-Id *"), 0, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 10, 0, 0, 25);
        TextFieldView vnStatistikId = new TextFieldView(6, 7);
        // Unlike the other inputs, the statistic id uses fill NONE, so it keeps its own preferred
        // width.
        LayoutHelper.layout(panelView, renameView(vnStatistikId, "idev.statistic.id"), 1, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 10, 0, 0, 0);
        TextFieldView vnIndicatorId = new TextFieldView(1, 7);
        LayoutHelper.layout(panelView, new LabelView("Ordnungsfeld *"), 0, 2, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 10, 0, 0, 25);
        LayoutHelper.layout(panelView, renameView(vnIndicatorId, "idev.indicator.id"), 1, 2, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        LayoutHelper.layout(panelView, new LabelView("Benutzerkennung *"), 0, 3, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE, 10, 0, 0, 25);
        TextFieldView vnUser = new TextFieldView(1, 7);
        LayoutHelper.layout(panelView, renameView(vnUser, "idev.login.user"), 1, 3, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        // This label is created without text and only given a name, so its text has to come from
        // elsewhere through that name. The same holds for the confirmation label below.
        LayoutHelper.layout(panelView, renameView(new LabelView(), "vnIdevPasswordLabel"),
                0, 4, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 25);
        PasswordFieldView vnIdevPassword = new PasswordFieldView(1, true);
        LayoutHelper.layout(panelView, renameView(vnIdevPassword, "idev.login.password"), 1, 4, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        LayoutHelper.layout(panelView, renameView(new LabelView(), "vnIdevPasswordConfirmationLabel"),
                0, 5, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 25);
        PasswordFieldView vnIdevPasswordConfirmation = new PasswordFieldView(1, true);
        // The confirmation field is named after its variable, not with an idev. key like the other
        // inputs.
        LayoutHelper.layout(panelView, renameView(vnIdevPasswordConfirmation, "vnIdevPasswordConfirmation"), 1, 5, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);
        // IDEV-Zertifikatpfad
        PanelView panelVnCertificateDir = new PanelView();
        // The certificate row is a nested panel: its label spans both of its columns, and the text
        // field and the button share the next row.
        panelVnCertificateDir.setOpaque(false);
        LayoutHelper.layout(panelVnCertificateDir, new LabelView("Verzeichnis für Zertifikate *"), 0, 0,
                2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0);
        TextFieldView vnCertificateDir = new TextFieldView(1, 7);
        LayoutHelper.layout(panelVnCertificateDir, renameView(vnCertificateDir, "idev.certificate.dir"), 0, 1, 1, 1,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 5, 0, 0, 0);
        // No listener is attached to this button here.
        MepButtonView vnActionIdevcertificateSelection = new MepButtonView(MEPLayout.ICON_FOLDER_OPEN);
        vnActionIdevcertificateSelection.setMargin(new Insets(2, 8, 2, 8));
        vnActionIdevcertificateSelection.setToolTipText("Verzeichnis für IDEV-Zertifikat");
        LayoutHelper.layout(panelVnCertificateDir, renameView(vnActionIdevcertificateSelection, "actionIdevcertificateSelection"),
                1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 3, 10, 0, 0);
        // The nested certificate panel takes row 6 across both columns of the outer grid.
        LayoutHelper.layout(panelView, panelVnCertificateDir, 0, 6, 2, 1, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, 5, 0, 0, 0);
        // An empty label in row 9, filling both directions across nine columns, acts as a spacer
        // below the inputs.
        LayoutHelper.layout(panelView, new LabelView(), 0, 9, 9, 1, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, 0, 0, 0, 0);
        // setRootView is called last, after every row has been added, so the finished panel is
        // what getRootView returns.
        setRootView(panelView);
        //----------------------------------------
        //-----        TipText-Definition    -----
        //----------------------------------------
        url.setToolTipTextInput("Die Internetadresse des IDEV-Servers");
        vnStatistikId.setToolTipTextInput("Belegt den Parameter -stid für den IDEV-Up-/Download");
        vnIndicatorId.setToolTipTextInput("Belegt den Parameter -int für den IDEV-Up-/Download");
        vnUser.setToolTipTextInput("Die Benutzerkennung des Interviewers auf dem IDEV-Server");
        vnIdevPassword.setToolTipText("Das Passwort zur Benutzerkennung für den IDEV-Zugang");
        vnIdevPasswordConfirmation.setToolTipText("Die Bestätigung des Passworts");
        vnCertificateDir.setToolTipText("Verzeichnis zur Ablage der Sicherheitszertifikate");
        vnActionIdevcertificateSelection.setToolTipTextInput("Auswahl des Zertifikatverzeichnisses über Dateimanager");
    }

    /**
     * Startmethode zum Testen der Oberfläche.
     *
     * @param args Kommandozeilenparameter.
     */
    public static void main(String[] args) {
        try {
            // If the system look and feel cannot be set, the exception is ignored and Swing's
            // default look stays in effect.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ignore) {
        }
        InstallWizardUIStep6 ui = new InstallWizardUIStep6();
        FrameView frame = new FrameView(InstallWizardUIStep6.class.getSimpleName());
        // The frame shows the panel that the constructor set as root view.
        frame.getContentPane().add(ui.getRootView());
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                // The window is disposed, and then SystemCore.exitVM is called with status 0, so
                // closing the test window ends the run.
                we.getWindow().dispose();
                SystemCore.exitVM(0);
            }
        });
        // pack sizes the frame to the panel's preferred sizes before the window is made visible.
        frame.pack();
        frame.setVisible(true);
    }
}
