package com.evvezo.alk.entities;

import app.ui.adapter.item.MultiItem;

/** One answer of a help question (row type 2). */
public final class Answer implements MultiItem {
    private final String value;

    public Answer(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
