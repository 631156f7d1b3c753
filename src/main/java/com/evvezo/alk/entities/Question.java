/*
 * A help question row that holds its answers and an expanded flag for the list adapter.
 */
package com.evvezo.alk.entities;

import app.ui.adapter.item.MultiItem;
import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

/** A help question (row type 1); its answers show below it while it is expanded. */
public final class Question implements MultiItem, IExpandable<Answer> {
    private final String value;
    /**
     * getSubItems returns this list as is, so answers are added through that list; it starts
     * empty.
     */
    private final List<Answer> subItems = new ArrayList<>();
    /**
     * Starts false, so a new question shows collapsed.
     */
    private boolean expanded;

    public Question(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public List<Answer> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
