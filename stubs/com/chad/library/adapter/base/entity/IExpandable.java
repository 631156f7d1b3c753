package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Stand-in for the list adapter library's IExpandable: an item whose sub-items show below it while expanded.
 */
public interface IExpandable<S> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<S> getSubItems();
}
