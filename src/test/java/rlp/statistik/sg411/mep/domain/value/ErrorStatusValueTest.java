/*
 * Looks up error statuses in the factory by byte key and checks their text, key and icon. A key
 * that is not defined gives an undefined status instead of null.
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import rlp.statistik.sg411.mep.tool.MEPLayout;

/**
 * Status nach Schluessel, undefiniert fuer einen unbekannten, Symbol je Status.
 */
class ErrorStatusValueTest {

    /**
     * The factory is obtained through instance().
     */
    private final ErrorStatusValue.Factory factory = ErrorStatusValue.Factory.instance();

    @Test
    void statusNachSchluesselUndUndefiniert() {
        assertEquals("fehlerhaft", factory.getValue(ErrorStatusValue.MUSSFEHLER).getTextValue());
        assertEquals(ErrorStatusValue.KANNFEHLER, factory.getValue(ErrorStatusValue.KANNFEHLER).getKey());
        // The default status is "unbearbeitet".
        assertEquals("unbearbeitet", factory.getDefaultValue().getTextValue());

        // 7 is not a defined key; the factory returns a status that is marked as undefined and
        // carries the key UNDEFINIERT.
        ErrorStatusValue unbekannt = factory.getValue((byte) 7);
        assertFalse(unbekannt.isDefined());
        assertEquals(ErrorStatusValue.UNDEFINIERT, unbekannt.getKey());
    }

    @Test
    void symbolJeStatus() {
        assertSame(MEPLayout.ICON_BALL_GREEN, factory.getValue(ErrorStatusValue.ABGESCHLOSSEN).getIcon());
        assertSame(MEPLayout.ICON_BALL_YELLOW, factory.getValue(ErrorStatusValue.KANNFEHLER).getIcon());
        // Unprocessed shares the yellow icon with Kannfehler; only Mussfehler is red and only
        // Abgeschlossen is green.
        assertSame(MEPLayout.ICON_BALL_YELLOW, factory.getValue(ErrorStatusValue.UNBEARBEITET).getIcon());
        assertSame(MEPLayout.ICON_BALL_RED, factory.getValue(ErrorStatusValue.MUSSFEHLER).getIcon());
        // An undefined status gets its own icon.
        assertSame(MEPLayout.ICON_UNDEFINED, factory.getValue((byte) 7).getIcon());
    }
}
