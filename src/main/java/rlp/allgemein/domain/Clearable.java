/*
 * Declares one void, argument-less clear() operation for implementing types.
 */
package rlp.allgemein.domain;

public interface Clearable {

    public void clear();

}
