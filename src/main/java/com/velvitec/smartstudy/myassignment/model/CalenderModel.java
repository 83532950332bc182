package com.velvitec.smartstudy.myassignment.model;

import com.velvitec.smartstudy.utility.Utility;

/**
 * One cell of the month grid: a weekday header (calenderMonth) or a day with its month name, year
 * and type (1 other month, 2 today, 3 this month).
 */
public class CalenderModel {
    private String calenderMonth;
    private String days;
    private String month;
    private String year;
    private int type;

    public String getCalenderMonth() {
        return calenderMonth;
    }

    public void setCalenderMonth(String calenderMonth) {
        this.calenderMonth = calenderMonth;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The day as "yyyy-MM-dd"; "" for a header cell.
     */
    public String getDate() {
        return Utility.getChangeDateFormat(days + "-" + month + "-" + year, "d-MMMM-yyyy", "yyyy-MM-dd");
    }
}
