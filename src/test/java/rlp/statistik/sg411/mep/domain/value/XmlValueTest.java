/*
 * Checks that the year, half-year and survey-type factories turn keys into their display texts and
 * reject unknown keys. It also checks that the IDEV server factory maps a URL to a certificate
 * file name, keeps the existing value for a known URL, and appends new servers that can then be
 * resolved by URL.
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import ovise.domain.value.FiniteValue;

/**
 * Jahr, Halbjahr, Erhebungsart und IDEV-Server aus den Wertedaten.
 */
class XmlValueTest {

    /**
     * The cast to FiniteValue is needed because createFromString is declared on the general
     * factory; a factory whose values are not finite would fail here with a ClassCastException.
     */
    private static String text(ovise.domain.value.Value.Factory factory, String key) {
        return ((FiniteValue) factory.createFromString(key)).getTextValue();
    }

    @Test
    void wertemengenAusDenWertedaten() {
        assertEquals("2024", text(JahrValue.Factory.instance(), "2024"));
        assertEquals("2. Halbjahr", text(HalbjahrValue.Factory.instance(), "2"));
        assertEquals("monatlich", text(ErhebungsArtValue.Factory.instance(), "1"));
        assertFalse(JahrValue.Factory.instance().getUndefinedValue().isDefined());
        assertFalse(HalbjahrValue.Factory.instance().isValidString("3"));
    }

    @Test
    void idevServerAusDenWertedatenUndHinzugefuegt() {
        IdevServerValue.Factory factory = IdevServerValue.Factory.instance();
        IdevServerValue lokal = (IdevServerValue) factory.createFromString("https://localhost:8443/idev");
        assertEquals("idev-localhost.pem", lokal.getTextValue());
        assertEquals("https://localhost:8443/idev", lokal.toString());

        // eine bekannte URL liefert den vorhandenen Wert, das Zertifikat bleibt
        assertSame(lokal, factory.addValue("https://localhost:8443/idev", "anderes.pem"));

        // The factory is a shared instance that other tests also add servers to, so the count is
        // read now rather than assumed; the new value must then sit at this old length, i.e. be
        // appended last.
        int anzahl = factory.getValidValues().length;
        IdevServerValue neu = factory.addValue("https://localhost:9443/idev", "test.pem");
        assertEquals(anzahl + 1, factory.getValidValues().length);
        assertSame(neu, factory.getValidValues()[anzahl]);
        assertEquals("test.pem", text(factory, "https://localhost:9443/idev"));
    }
}
