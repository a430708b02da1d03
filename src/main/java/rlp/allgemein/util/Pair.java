/*
 * Holds two values of any type, which are compared for equality and hashed together, printed as
 * left:right, and sortable by the string form of either side through two comparators.
 */
package rlp.allgemein.util;

import java.io.Serializable;
import java.util.Comparator;

public class Pair<L, R> implements Serializable {

   /**
    * Serial version UID.
    */
   private static final long serialVersionUID = 17L;

   private final L left;

   private final R right;

/**
 * Orders pairs by the toString of their left value, so numbers sort as text: a left of 10 comes
 * before a left of 9. A null pair, null left or null string form sorts before any other, and two
 * such pairs compare equal.
 */
public static class PairLeftComparator<L, R> implements Serializable, Comparator<Pair<?, ?>> {

      private static final long serialVersionUID = 1L;

      @Override
      public int compare(Pair<?, ?> o1, Pair<?, ?> o2) {
         if (o1 == null || o1.getLeft() == null || o1.getLeft().toString() == null) {
            if (o2 != null && o2.getLeft() != null && o2.getLeft().toString() != null) {
               // Only the sign of the result matters; the extreme values just mark the null-first
               // case.
               return Integer.MIN_VALUE;
            } else {
               return 0;
            }
         } else if (o2 == null || o2.getLeft() == null || o2.getLeft().toString() == null) {
            return Integer.MAX_VALUE;
         }

         return ((o1.getLeft().toString().compareTo(o2.getLeft().toString())));
      }

   }

   /**
    * Follows the same rules as PairLeftComparator, applied to the right value.
    */
   public static class PairRightComparator<L, R> implements Serializable, Comparator<Pair<?, ?>> {

      private static final long serialVersionUID = 1L;

      @Override
      public int compare(Pair<?, ?> o1, Pair<?, ?> o2) {
         if (o1 == null || o1.getRight() == null || o1.getRight().toString() == null) {
            if (o2 != null && o2.getRight() != null && o2.getRight().toString() != null) {
               return Integer.MIN_VALUE;
            } else {
               return 0;
            }
         } else if (o2 == null || o2.getRight() == null || o2.getRight().toString() == null) {
            return Integer.MAX_VALUE;
         }

         return ((o1.getRight().toString().compareTo(o2.getRight().toString())));
      }

   }

   public Pair(L left, R right) {
      super();
      this.left = left;
      this.right = right;
   }

   public L getLeft() {
      return left;
   }

   public R getRight() {
      return right;
   }

   /**
    * A null side prints as empty, so new Pair(null, 5) gives :5.
    */
   public String toString() {
      return ((getLeft() == null) ? "" : getLeft().toString()) + ":" + ((getRight() == null) ? "" : getRight().toString());
   }

   /**
    * Combines both sides with the factor 31, so two nulls give 31 * 31 = 961.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((getLeft() == null) ? 0 : getLeft().hashCode());
      result = prime * result + ((getRight() == null) ? 0 : getRight().hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) return true;
      if (obj == null) return false;
      // Requires an exact class match, so a subclass instance never equals a plain Pair even when
      // its values are equal.
      if (getClass() != obj.getClass()) return false;
      final Pair<?, ?> other = (Pair<?, ?>) obj;
      if (getLeft() == null) {
         if (other.getLeft() != null) return false;
      } else if (!getLeft().equals(other.getLeft())) return false;
      if (getRight() == null) {
         if (other.getRight() != null) return false;
      } else if (!getRight().equals(other.getRight())) return false;
      return true;
   }

   /**
    * Each call makes a new comparator, and the type parameters do not affect the ordering.
    */
   public static final <L, R> PairLeftComparator<L, R> getLeftComparator() {
      return new PairLeftComparator<L, R>();
   }

   public static final <L, R> PairRightComparator<L, R> getRightComparator() {
      return new PairRightComparator<L, R>();
   }

}
