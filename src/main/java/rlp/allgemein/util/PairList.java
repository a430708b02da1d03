package rlp.allgemein.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ArrayList of pairs. Duplicates and null elements are allowed, as in ArrayList.
 */
public class PairList<L, R> extends ArrayList<Pair<L, R>> implements Serializable {

   /**
    * Serial version UID.
    */
   private static final long serialVersionUID = 17L;

   /**
    * Standardkonstruktor.
    */
   public PairList() {
      super();
   }

   /**
    * Konstruktor mit Angabe der initialen Kapazitaet.
    * 
    * @param capacity
    *           die Kapazitaet der Liste.
    * @see {@link ArrayList#ArrayList(int)}.
    */
   public PairList(int capacity) {
      super(capacity);
   }

   /**
    * Fuegt ein Paar mit den enstprechenden Elementen ein.
    * 
    * @param left
    *           das linke Element des Paares.
    * @param right
    *           das rechte Elment des Paares.
    * @return <code>true</code>; das Paar wurde in die Liste aufgenommen; ansonsten <code>false</code>.
    */
   public boolean add(L left, R right) {
      // Wraps both values in a new Pair, so the result is always true.
      return super.add(new Pair<L, R>(left, right));
   }

}
