package com.jalsania.mobile.library.xnet.tag;

/**
 * Names one request; callbacks tell requests apart by it.
 */
public class XNetTag {
    private final String name;

    /**
     * The name is also the DataCache key for a successful body.
     */
    public XNetTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
