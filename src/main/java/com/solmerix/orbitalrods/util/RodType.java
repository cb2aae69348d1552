/*
 * Lists the two rod kinds. configKey returns the lower-case name, so NUKE gives "nuke".
 */
package com.solmerix.orbitalrods.util;

public enum RodType {
    NUKE,
    STAB;

    public String configKey() {
        return name().toLowerCase();
    }
}
