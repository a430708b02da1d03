package rlp.statistik.sg411.mep.domain.value;

import java.io.Serializable;
import java.util.Comparator;

import ovise.contract.Contract;
import ovise.domain.value.AbstractFiniteValue;
import ovise.domain.value.Value;

import rlp.statistik.sg411.mep.util.TimePeriod;

/**
 * Diese Klasse bildet die Wertemenge für die Erhebungen der MEP ab.
 * Eine Erhebung wird durch eine Zeitperiode festgelegt.
 */
public class ErhebungValue extends AbstractFiniteValue implements Comparator
{
	/**
	 * Referenz auf einen absteigende Erhebungen sortierenden Komparator.
	 */
	public static Comparator DESCENDING_COMPARATOR = new DescendingComparator();

	/**
	 * Referenz auf einen aufsteigende Erhebungen sortierenden Komparator.
	 */
	public static Comparator ASCENDING_COMPARATOR = new AscendingComparator();



	/**
	 * Erzeugt ein Objekt dieser Klasse mit der uebergebenen Zeitperiode.
	 *
	 * @param factory Wertefabrik.
	 * @param erhebung Zeitperiode der Erhebung.
	 */
	protected ErhebungValue(Value.Factory factory, TimePeriod erhebung)
	{
		// A period yields a defined value, and null yields an undefined one with empty text. The
		// text is the survey label, a blank and the year, trimmed so an empty label leaves no
		// leading blank.
		super(factory,
			erhebung != null,
			erhebung,
			(erhebung == null ? ""
					: (erhebung.getErhebungToString() + " " + erhebung.getJahr())).trim());
	}

	/**
	 * Diese Methode liefert die textuelle Repraesentation dieser Erhebung.
	 *
	 * @return Textuelle Repraesentation.
	 */
	@Override
	protected String doToString()
	{
		return getTextValue();
	}

	/**
	 * Diese Methode vergleicht die beiden uebergebenen Erhebungen aufsteigend
	 * nach ihrer Zeitperiode.
	 */
	@Override
	public int compare(Object erhebung1, Object erhebung2)
	{
		// Same ascending order as ASCENDING_COMPARATOR. Both arguments must be ErhebungValue
		// instances with a TimePeriod key, or the casts throw ClassCastException.
		return (int)(((TimePeriod)((ErhebungValue)erhebung1).getKeyValue()).getTimePeriod() -
				((TimePeriod)((ErhebungValue)erhebung2).getKeyValue()).getTimePeriod());
	}

	/**
	 * Diese Klasse dient zum Erzeugen von Erhebungen.
	 */
	public static class Factory extends AbstractFiniteValue.Factory
	{
		/**
		 * Referenz auf die einzige Instanz dieser Klasse.
		 */
		private transient static Factory factory;

		/**
		 * Protected so callers go through instance(). No values are registered up front; each
		 * survey is created from its number string.
		 */
		protected Factory()
		{
		}

		/**
		 * Diese Methode liefert die einzige Instanz dieser Wertefabrik.
		 *
		 * @return Referenz auf die einzige Instanz dieser Wertefabrik.
		 */
		public final static Factory instance()
		{
			// Created on the first call and returned unchanged on every later call.
			if (factory != null)
				return factory;
			else
				return (factory = new Factory());
		}

		/**
		 * Diese Methode liefert keinen undefinierten Wert.
		 *
		 * @return false, da es keinen undefinierten Wert gibt.
		 */
		public boolean hasUndefinedValue()
		{
			// There is no undefined survey, so getUndefinedValue returns null and callers must not
			// rely on it.
			return false;
		}

		/**
		 * Diese Methode liefert keinen undefinierten Wert.
		 *
		 * @return null.
		 */
		@Override
		public Value getUndefinedValue()
		{
			return null;
		}

		/**
		 * Diese Methode erzeugt eine Erhebung aus der uebergebenen Zeichenkette.
		 * Die uebergebene Zeichenkette muss dabei eine Zeitperiode als Zahl
		 * repraesentieren.
		 *
		 * @param repraesentation Repraesentation der Erhebung.
		 */
		@Override
		protected Value doCreateFromString(String repraesentation)
		{
			// Non-numeric input fails here, before parsing, so the parse below only ever sees
			// strings doIsValidString accepted.
			Contract.check(doIsValidString(repraesentation),
					repraesentation + " ist keine gültige String-Repräsentation " +
					"für eine Erhebung.");

			// The whole string is read as the period number, for example "42" gives
			// TimePeriod(42L).
			return new ErhebungValue(this,
				new TimePeriod(Long.parseLong(repraesentation)));
		}

		/**
		 * Diese Methode testet, ob die uebergebene Zeichenkette eine Zeitperiode
		 * repraesentiert.
		 *
		 * @param repraesentation Repraesentation der Erhebung.
		 * @return true, wenn die Repraesentation als Zahl gelesen werden kann.
		 */
		@Override
		protected boolean doIsValidString(String repraesentation)
		{
			try
			{
				// Null, empty, non-digit or out-of-range input throws NumberFormatException and
				// counts as invalid; a leading sign is accepted.
				Long.parseLong(repraesentation);
				return true;
			}
			catch (Exception exc)
			{
				return false;
			}
		}
	}

	/**
	 * Diese Klasse repraesentiert einen Komparator, welcher Erhebungen absteigend
	 * sortiert.
	 */
	private static class DescendingComparator implements Comparator, Serializable
	{
		/**
		 * Diese Methode vergleicht die beiden uebergebenen Erhebungen. Die Methode
		 * liefert einen negativen, gleich Null oder positiven Wert, abhaengig davon,
		 * ob die erste Erhebung groesser, gleich oder kleiner als die zweite Erhebung
		 * ist.
		 */
		@Override
		public int compare(Object erhebung1, Object erhebung2)
		{
			// The operands are swapped compared with the ascending comparator, so later periods
			// sort first.
			return (int)(((TimePeriod)((ErhebungValue)erhebung2).getKeyValue()).getTimePeriod() -
					((TimePeriod)((ErhebungValue)erhebung1).getKeyValue()).getTimePeriod());
		}
	}

	/**
	 * Diese Klasse repraesentiert einen Komparator, welcher Erhebungen aufsteigend
	 * sortiert.
	 */
	private static class AscendingComparator implements Comparator, Serializable
	{
		/**
		 * Diese Methode vergleicht die beiden uebergebenen Erhebungen. Die Methode
		 * liefert einen negativen, gleich Null oder positiven Wert, abhaengig davon,
		 * ob die erste Erhebung kleiner, gleich oder groesser als die zweite Erhebung
		 * ist.
		 */
		@Override
		public int compare(Object erhebung1, Object erhebung2)
		{
			return (int)(((TimePeriod)((ErhebungValue)erhebung1).getKeyValue()).getTimePeriod() -
					((TimePeriod)((ErhebungValue)erhebung2).getKeyValue()).getTimePeriod());
		}
	}
}
