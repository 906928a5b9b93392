/*
 * A group's name and link; with no setters, only reflective JSON binding fills them.
 */
package com.ixvovel.whatswebscanpro.model;

public class GroupItem {
    private String name;
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
