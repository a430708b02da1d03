/*
 * Maps true and false to the values "ja" and "nein", whose key gives back the boolean; the default
 * is the "nein" value.
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Ja/Nein nach boolschem Wert.
 */
class JaNeinValueTest {

    @Test
    void wertNachBoolean() {
        JaNeinValue.Factory factory = JaNeinValue.Factory.instance();
        assertEquals("ja", factory.getValue(true).toString());
        assertTrue(factory.getValue(true).getKey());
        assertEquals("nein", factory.getValue(false).toString());
        // The default value equals the one obtained for false.
        assertEquals(factory.getValue(false), factory.getDefaultValue());
    }
}
