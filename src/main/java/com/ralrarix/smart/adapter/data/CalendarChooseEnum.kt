/*
 * Lists quick date-range choices, each with a numeric chooseType and a display label.
 */
package com.ralrarix.smart.adapter.data

/**
 * 日期快捷选择类型
 */
enum class CalendarChooseEnum(val chooseType:Int,val DESC:String) {

    ALL(1,"全部"),

    TODAY(2,"今天"),

    NEAR_7_DAYS(3,"近7天"),

    NEAR_30_DAYS(4,"近30天"),

    NORMAL(5,"普通点击日期选择")
}
