/*
 * Creates ErhebungValue objects through the factory from JJJJMM strings. It checks their text
 * form, the rejection of other formats, and ordering by period with the ascending comparator, the
 * descending comparator and compare().
 */
package rlp.statistik.sg411.mep.domain.value;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Erhebung aus einer Zeitperiode, Text "<Erhebung> <Jahr>", beide Komparatoren.
 */
class ErhebungValueTest {

    private static ErhebungValue erhebung(String periode) {
        // createFromString returns a more general type, so the result is cast.
        return (ErhebungValue) ErhebungValue.Factory.instance().createFromString(periode);
    }

    @Test
    void erhebungAusPeriodeMitText() {
        // In "202403" the last two digits, 03, select "März", which is followed by the year.
        assertEquals("März 2024", erhebung("202403").toString());
        // isValidString answers false for a wrong format, while createFromString throws for one.
        assertFalse(ErhebungValue.Factory.instance().isValidString("2024-03"));
        assertThrows(IllegalArgumentException.class, () -> erhebung("März"));
    }

    @Test
    void komparatorenSortierenNachPeriode() {
        ErhebungValue dez = erhebung("202312");
        ErhebungValue jan = erhebung("202401");
        ErhebungValue mar = erhebung("202403");

        List<ErhebungValue> liste = new ArrayList<>(Arrays.asList(mar, dez, jan));
        liste.sort(ErhebungValue.ASCENDING_COMPARATOR);
        // The order follows the whole period across the year boundary: 202312 comes before 202401.
        assertEquals(Arrays.asList(dez, jan, mar), liste);

        liste.sort(ErhebungValue.DESCENDING_COMPARATOR);
        assertEquals(Arrays.asList(mar, jan, dez), liste);

        // Two distinct objects with the same period compare as 0.
        assertEquals(0, mar.compare(mar, erhebung("202403")));
    }
}
