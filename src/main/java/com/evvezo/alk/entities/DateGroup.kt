package com.evvezo.alk.entities

import c.c.a.c.a.h.c_2

/** Date header of the gallery lists. */
class DateGroup(val date: String) : c_2 {
    override fun getItemType(): Int = 11
}
