// Stand-in for a Graves grave: its owner's name.
package com.ranull.graves.type;

public class Grave {

    private final String ownerName;

    public Grave(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
