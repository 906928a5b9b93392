package com.ixvovel.whatswebscanpro.model;

import java.util.List;

/**
 * The groups asset, bound from JSON field by field.
 */
public class GroupsResponse {
    private List<GroupItem> groups;

    public List<GroupItem> getGroups() {
        return groups;
    }
}
