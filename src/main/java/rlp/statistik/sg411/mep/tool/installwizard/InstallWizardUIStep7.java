/*
 * Builds the wizard's proxy step in the constructor. It adds host and port, a check box for
 * authentication, rows for method, user, password, confirmation and NTLM domain, and a filler row.
 * Most fields are named through renameView after keys such as "proxy.host" or
 * "proxy.authentification.user", while the check box and the confirmation field carry names
 * starting with "vn". The method choices come from the public array
 * PROXY_AUTHENTIFICATION_METHODS. The class keeps no state of its own.
 */
package rlp.statistik.sg411.mep.tool.installwizard;

import java.awt.GridBagConstraints;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

import ovise.technology.presentation.context.PresentationContext;
import ovise.technology.presentation.util.LayoutHelper;
import ovise.technology.presentation.view.ComboBoxView;
import ovise.technology.presentation.view.LabelView;
import ovise.technology.presentation.view.PanelView;
import ovise.technology.presentation.view.PasswordFieldView;
import ovise.technology.presentation.view.TextFieldView;

/**
 * Arbeitsschritt 7 des Installationsassistents: Proxy-Konfiguration.
 */
public class InstallWizardUIStep7 extends PresentationContext {

    /**
     * Die Authentifizierungsmethoden, wie sie die IDEV-Anbindung kennt.
     */
    public static final String[] PROXY_AUTHENTIFICATION_METHODS = {"auto", "basic", "digest", "ntlm"};

    /**
     * Erzeugt eine neue PraesentationContex des Arbeitsschritts 7.
     */
    public InstallWizardUIStep7() {
        PanelView rootView = new PanelView();
        // Not opaque, so the background behind the form shows through.
        rootView.setOpaque( false);
        // The same empty border as the other steps: 20 pixels on top and 10 on the other sides.
        rootView.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10));

        LayoutHelper.layout( rootView, new LabelView( "Proxy-Server"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 25);
        TextFieldView host = new TextFieldView( 1, 7);
        // The tooltip says an empty host means no proxy, but this class does nothing with an empty
        // value.
        host.setToolTipText( "Name oder Adresse des Proxy-Servers, leer ohne Proxy");
        LayoutHelper.layout( rootView, renameView( host, "proxy.host"), 1, 0, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Port"), 0, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // Das Portfeld behaelt seine Breite, wie die Postleitzahl in Schritt 3.
        PanelView panel = new PanelView();
        panel.setOpaque( false);
        TextFieldView port = new TextFieldView( 5, 7);
        port.setToolTipText( "Port des Proxy-Servers");
        // The port field is placed in column 0 of the inner panel with fill NONE, so it keeps its
        // preferred size.
        LayoutHelper.layout( panel, renameView( port, "proxy.port"), 0, 0, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 0, 0, 0, 0, 5);
        // An empty label in column 1 with horizontal fill takes the rest of the inner panel's
        // width, which keeps the port at the left edge when the panel is stretched.
        LayoutHelper.layout( panel, new LabelView(), 1, 0, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0,
            0, 0, 0);
        // The inner panel, not the port field, occupies column 1 of row 1 and stretches with the
        // form.
        LayoutHelper.layout( rootView, panel, 1, 1, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // Der Schalter gibt die Felder der Authentifizierung frei (enableProxyAuthentification).
        JCheckBox authentification = new JCheckBox( "Authentifizierung am Proxy-Server");
        // Not opaque, so the check box does not paint its own background over the form.
        authentification.setOpaque( false);
        // The check box spans both columns of row 2 and has no separate label; its own text serves
        // as one.
        LayoutHelper.layout( rootView, renameView( authentification, "vnProxyAuthentification"), 0, 2, 2, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Methode"), 0, 3, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // The box offers the four entries of PROXY_AUTHENTIFICATION_METHODS in array order, from
        // "auto" to "ntlm", so changing that array changes the methods on offer.
        ComboBoxView method = new ComboBoxView( 4, PROXY_AUTHENTIFICATION_METHODS);
        LayoutHelper.layout( rootView, renameView( method, "proxy.authentification.method"), 1, 3, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Benutzer *"), 0, 4, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView user = new TextFieldView( 1, 7);
        LayoutHelper.layout( rootView, renameView( user, "proxy.authentification.user"), 1, 4, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Passwort"), 0, 5, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        PasswordFieldView password = new PasswordFieldView( 1, true);
        LayoutHelper.layout( rootView, renameView( password, "proxy.authentification.password"), 1, 5, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "Bestätigung"), 0, 6, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        // The confirmation is a second password field in row 6, and this class does not compare it
        // with "proxy.authentification.password".
        PasswordFieldView confirmation = new PasswordFieldView( 1, true);
        LayoutHelper.layout( rootView, renameView( confirmation, "vnProxyPasswordConfirmation"), 1, 6, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        LayoutHelper.layout( rootView, new LabelView( "NTLM-Domäne"), 0, 7, 1, 1, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 10, 0, 0, 0, 25);
        TextFieldView domain = new TextFieldView( 1, 7);
        domain.setToolTipText( "Domäne für die NTLM-Anmeldung");
        // Row 7 is the last form row. The filler below it uses RELATIVE for its row, so it lands
        // directly under the last component added, and adding a row here needs no change to the
        // filler.
        LayoutHelper.layout( rootView, renameView( domain, "proxy.authentification.ntlmdomain"), 1, 7, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 10, 0, 0, 0);

        // Der Fueller unter der letzten Zeile nimmt den restlichen Platz ein.
        LayoutHelper.layout( rootView, new LabelView(), 0, GridBagConstraints.RELATIVE, 1, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, 0, 0, 0, 0);

        // The panel becomes this context's root view only after all rows are in place.
        setRootView( rootView);
    }

}
