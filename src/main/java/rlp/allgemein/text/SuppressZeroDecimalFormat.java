package rlp.allgemein.text;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * Spezialfall eines DecimalFormat bei welchem Zahlen, die den Wert 0 bestitzen, durch einen leeren
 * String zurückgegeben. So können Zahlen, die keine Bedeutung haben, ausgeblendet werden.
 * Ansonsten fungiert diese Klasse wie ein DecimalFormat.
 *
 */
public class SuppressZeroDecimalFormat extends DecimalFormat {

	public SuppressZeroDecimalFormat() {
		super();
		// Ohne HALF_EVEN nimmt format(double) nicht den Schnellweg von DecimalFormat, der die
		// Methoden unten umgeht und fuer 0 "0" liefert.
		setRoundingMode(RoundingMode.HALF_UP);
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		StringBuffer stringBuffer;
		// Zero, including -0.0, appends nothing and returns toAppendTo unchanged.
		if (number == 0) {
			stringBuffer = toAppendTo;
		} else {
			stringBuffer = super.format(number, toAppendTo, pos);
		}
		return stringBuffer;
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		StringBuffer stringBuffer;
		if (number == 0) {
			stringBuffer = toAppendTo;
		} else {
			stringBuffer = super.format(number, toAppendTo, pos);
		}
		return stringBuffer;
	}

}
