package com.syrerio.netview.nvcollectord;

/**
 * One SmartSet of the NetView host, by name.
 */
public class SmartSet {
    private String name;

    public SmartSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
