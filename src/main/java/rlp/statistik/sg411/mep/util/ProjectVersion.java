package rlp.statistik.sg411.mep.util;

import java.io.Serializable;

/**
 * Hilfsklasse zur einheitlichen Verwendung der Versionsnummer.
 */
public class ProjectVersion implements Serializable {

    /**
     * Printing an instance gives the full build version, e.g. "2.0.58".
     */
    @Override
    public String toString() {
        return getBuildVersion();
    }

    /**
     * Gibt die Versionsnummer zurück.
     *
     * @return Die Versionsnummer
     */
    public String getBuildVersion() {
        // Made up of version "2", revision "0" and build number "58"; change these methods
        // together so they stay consistent.
        return "2.0.58";
    }

    public String getBuildNumber() {
        return "58";
    }

    public String getVersion() {
        return "2";
    }

    public String getRevision() {
        return "0";
    }

    public String getBuildUser() {
        return "MusterM";
    }

    public String getBuildDate() {
        return "Tue Jun 04 07:24:11 CEST 2024";
    }

    /**
     * Gibt die Versionsnummer auf der Konsole aus.
     *
     * @param args Kommandozeilenparameter.
     */
    public static void main(String[] args) {
        System.out.println(new ProjectVersion().toString());
    }

}
