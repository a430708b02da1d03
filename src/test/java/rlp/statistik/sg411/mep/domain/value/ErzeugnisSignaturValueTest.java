/*
 * Looks up product signatures by key and checks their text, their key, the fallback for a null
 * key, the number of valid values, and the absence of an undefined value.
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Signatur nach Schluessel, Standardwert fuer einen unbekannten.
 */
class ErzeugnisSignaturValueTest {

    private final ErzeugnisSignaturValue.Factory factory = ErzeugnisSignaturValue.Factory.instance();

    @Test
    void signaturNachSchluesselSonstStandard() {
        assertEquals("Mengenänderung", factory.getValue(ErzeugnisSignaturValue.MENGENAENDERUNG).toString());
        assertEquals(ErzeugnisSignaturValue.ERSATZ_EZ_AEHNLICH,
                factory.getValue(ErzeugnisSignaturValue.ERSATZ_EZ_AEHNLICH).getKeyValue());
        // A null key yields the KEINE_SIGNIERUNG value.
        assertEquals(ErzeugnisSignaturValue.KEINE_SIGNIERUNG, factory.getValue(null).getKeyValue());
        // The factory offers 11 valid values.
        assertEquals(11, factory.getValidValues().length);
        // There is no undefined value: asking for one throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, factory::getUndefinedValue);
    }
}
