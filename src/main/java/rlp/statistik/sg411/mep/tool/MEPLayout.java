/*
 * Holds the shared icons as static constants. Each one is loaded once, during class
 * initialization, by passing MEPLayout.class and a file name to DialogManager.createImage and
 * taking its ImageIcon. The private constructor stops the class from being instantiated.
 */
package rlp.statistik.sg411.mep.tool;

import javax.swing.ImageIcon;

import rlp.statistik.sg411.mep.util.DialogManager;

/**
 * Gemeinsame Symbole der MEP (Bilder neben dieser Klasse).
 */
public class MEPLayout {

    /**
     * All seven icons are created in declaration order when MEPLayout is first initialized, not
     * when each icon is first used.
     */
    public static final ImageIcon ICON_NEW = DialogManager.createImage(MEPLayout.class, "new.gif").getIcon();
    public static final ImageIcon ICON_DELETE = DialogManager.createImage(MEPLayout.class, "delete.gif").getIcon();
    public static final ImageIcon ICON_FOLDER_OPEN = DialogManager.createImage(MEPLayout.class, "folderOpen.gif").getIcon();
    public static final ImageIcon ICON_BALL_GREEN = DialogManager.createImage(MEPLayout.class, "ballGreen.gif").getIcon();
    public static final ImageIcon ICON_BALL_YELLOW = DialogManager.createImage(MEPLayout.class, "ballYellow.gif").getIcon();
    public static final ImageIcon ICON_BALL_RED = DialogManager.createImage(MEPLayout.class, "ballRed.gif").getIcon();
    public static final ImageIcon ICON_UNDEFINED = DialogManager.createImage(MEPLayout.class, "undefined.gif").getIcon();

    private MEPLayout() {
    }
}
