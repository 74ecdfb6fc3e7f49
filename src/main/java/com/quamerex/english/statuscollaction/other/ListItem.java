package com.quamerex.english.statuscollaction.other;

/**
 * One topic row: its icon resource and its name.
 */
public class ListItem {
    private final int id;
    private final String name;

    public ListItem(int iconId, String name) {
        this.id = iconId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
