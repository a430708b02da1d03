/*
 * Builds the wizard's database step as a grid panel in the constructor. The grid has labelled
 * fields for driver, URL, user, password and password confirmation, then a button row and a
 * filler. Each input field, both password labels and the button get a name through renameView,
 * such as "db.url" or "actionChangeDbSettings". Those names are how other code reaches the views.
 * The class keeps no state and checks nothing, and the panel becomes the context's root view as
 * the constructor's last step.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;

import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.PasswordFieldView;
import ovise.technology.presentation.view.TextFieldView;

import rlp.statistik.sg411.mep.technology.presentation.view.MepButtonView;
import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Arbeitsschritt 5 des Installationsassistents: Datenbank-Konfiguration.
 */
public class InstallWizardUIStep5 extends PresentationContext {

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 5.
     */
    public InstallWizardUIStep5() {
        PanelView rootView = new PanelView();
        // Not opaque, so the background behind the panel shows through instead of the panel
        // painting its own.
        rootView.setOpaque( false);
        // The empty border is 20 pixels on top and 10 on the left, bottom and right, which keeps
        // the form off the window edge.
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        // Labels go in column 0 and fields in column 1, one row per setting. The driver row passes
        // 0 where rows 1 to 4 pass 10 in the same position.
        LayoutHelper.layout( rootView, new LabelView( "Treiber"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 25);
        TextFieldView driver = new TextFieldView( 1, 7);
        driver.setToolTipText( "Klasse des JDBC-Treibers");
        // Only the field is named "db.driver"; the label beside it stays unnamed because its text
        // is fixed here.
        LayoutHelper.layout( rootView, renameView( driver, "db.driver"), 1, 0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Url"), 0, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView url = new TextFieldView( 1, 7);
        url.setToolTipText( "Adresse der Datenbank");
        LayoutHelper.layout( rootView, renameView( url, "db.url"), 1, 1, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Benutzer"), 0, 2, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView user = new TextFieldView( 1, 7);
        user.setToolTipText( "Benutzer der Datenbank");
        LayoutHelper.layout( rootView, renameView( user, "db.user"), 1, 2, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // Die Texte der Passwort-Labels setzt setDbPasswordLabel.
        LayoutHelper.layout( rootView, renameView( new LabelView(), "vnDbPasswordLabel"), 0, 3, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // Password and confirmation are two separate fields in rows 3 and 4, and this class does
        // not compare them.
        PasswordFieldView password = new PasswordFieldView( 1, true);
        LayoutHelper.layout( rootView, renameView( password, "db.password"), 1, 3, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // Like the label in row 3, this one is created empty and named so that its text can be set
        // later.
        LayoutHelper.layout( rootView, renameView( new LabelView(), "vnDbPasswordConfirmationLabel"), 0, 4, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        PasswordFieldView confirmation = new PasswordFieldView( 1, true);
        LayoutHelper.layout( rootView, renameView( confirmation, "vnDbPasswordConfirmation"), 1, 4, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // Die Schaltflaeche gibt die Felder zur Bearbeitung frei.
        PanelView viewBar = new PanelView();
        viewBar.setOpaque( false);
        MepButtonView changeDbSettings = new MepButtonView( MEPLayout.ICON_NEW, "Datenbank-Einstellungen zur Bearbeitung freigeben");
        changeDbSettings.setText( "Einstellungen ändern");
        // Inside the bar the button is centred and not stretched.
        LayoutHelper.layout( viewBar, renameView( changeDbSettings, "actionChangeDbSettings"), 0, 0, 1, 1,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, 0, 0, 0, 0);
        // The bar spans both columns in row 5, directly under the confirmation row, and fills the
        // width, so the centred button sits in the middle of the whole form.
        LayoutHelper.layout( rootView, viewBar, 0, 5, 2, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 10, 10, 10);

        // Der Fueller unter der letzten Zeile nimmt den restlichen Platz ein.
        LayoutHelper.layout( rootView, new LabelView(), 0, GridBagConstraints.RELATIVE, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, 0, 0);

        // The finished panel becomes this context's root view only after every row has been added.
        setRootView( rootView);
    }

}
