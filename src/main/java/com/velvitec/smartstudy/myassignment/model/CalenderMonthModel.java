package com.velvitec.smartstudy.myassignment.model;

import com.velvitec.smartstudy.utility.Utility;

/**
 * One month of the month picker, held as the "yyyy-MM-dd" date of its first day.
 */
public class CalenderMonthModel {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The month as shown, "MMMM, yyyy".
     */
    public String getFormatDate() {
        return Utility.getChangeDateFormat(date, "yyyy-MM-dd", "MMMM, yyyy");
    }
}
