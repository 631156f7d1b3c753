package com.chad.library.adapter.base.entity;

/**
 * Stand-in for the list adapter library's MultiItemEntity: an item that names its type.
 */
public interface MultiItemEntity {
    int getItemType();
}
