package rlp.allgemein.text;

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
	}

	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		StringBuffer stringBuffer;
		// Zero, including -0.0, yields a fresh empty buffer. toAppendTo is not appended to, so any
		// text already in it is missing from the returned buffer.
		if (number == 0) {
			stringBuffer = new StringBuffer();
		} else {
			stringBuffer = super.format(number, toAppendTo, pos);
		}
		return stringBuffer;
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		StringBuffer stringBuffer;
		if (number == 0) {
			stringBuffer = new StringBuffer();
		} else {
			stringBuffer = super.format(number, toAppendTo, pos);
		}
		return stringBuffer;
	}

}
