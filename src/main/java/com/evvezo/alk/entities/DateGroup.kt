package com.evvezo.alk.entities

import com.chad.library.adapter.base.entity.MultiItemEntity

/** Date header of the gallery lists. */
class DateGroup(val date: String) : MultiItemEntity {
    override fun getItemType(): Int = 11
}
