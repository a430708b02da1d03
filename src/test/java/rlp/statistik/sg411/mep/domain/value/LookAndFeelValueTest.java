/*
 * Checks, through the shared factory instance, three rules: a look-and-feel value is looked up by
 * its class name, an unknown name yields the factory's default value, and the Nimbus class name is
 * not accepted as a valid string.
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;

/**
 * Look-and-Feel nach Klassenname, Standardwert fuer einen unbekannten; Nimbus wird
 * nicht angeboten.
 */
class LookAndFeelValueTest {

    private final LookAndFeelValue.Factory factory = LookAndFeelValue.Factory.instance();

    @Test
    void lookAndFeelNachKlassennameSonstStandard() {
        String metal = MetalLookAndFeel.class.getName();
        assertEquals(metal, factory.getValue(metal).getKeyValue());
        assertEquals(factory.getDefaultValue(), factory.getValue("gibt.es.nicht"));
        assertFalse(factory.isValidString("javax.swing.plaf.nimbus.NimbusLookAndFeel"));
    }
}
