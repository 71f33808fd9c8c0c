package com.brilarix.app.addressbook.bean;

/**
 * 月日历List里的item实体类
 */
public class DayOfMonthBean {
    /**
     * 是否空
     */
    private Boolean isnull;
    /**
     * 年
     */
    private String year;
    /**
     * 月
     */
    private String month;
    /**
     * 日
     */
    private String day;
    /**
     * 农历日
     */
    private String lunarDay;
    /**
     * 是否是今天
     */
    private Boolean isToday;
    /**
     * 是否节假日
     */
    private Boolean isholiday;
    /**
     * Like isnull, isToday and isholiday, this Boolean stays null until set. Unboxing a null
     * getter result into boolean throws NullPointerException.
     */
    private Boolean isTouchday;
    /**
     * 是否有日程
     */
    private Boolean isHaveNote = false;
    /**
     * 节假日类型
     */
    private String holidayType;
    /**
     * 节假日类型
     *
     * @return the holidayType
     */
    public String getHolidayType() {
        // holidayType is free text and is not tied to isholiday here, so the two can disagree.
        return holidayType;
    }

    /**
     * @return the day
     */
    public String getDay() {
        return day;
    }

    /**
     * @return the isHaveNote
     */
    public Boolean getIsHaveNote() {
        // isHaveNote starts as false, so this returns null only after setIsHaveNote(null).
        return isHaveNote;
    }

    /**
     * @return the isToday
     */
    public Boolean getIsToday() {
        return isToday;
    }

    /**
     * @return the isTouchday
     */
    public Boolean getIsTouchday() {
        return isTouchday;
    }

    /**
     * @return the isholiday
     */
    public Boolean getIsholiday() {
        return isholiday;
    }

    /**
     * @return the isnull
     */
    public Boolean getIsnull() {
        return isnull;
    }

    /**
     * @return the lunarDay
     */
    public String getLunarDay() {
        return lunarDay;
    }

    /**
     * @return the month
     */
    public String getMonth() {
        return month;
    }

    /**
     * @return the year
     */
    public String getYear() {
        // year, month and day are Strings, so comparing them directly is textual and "9" sorts
        // after "10". Parse them before ordering or range checks.
        return year;
    }

    /**
     * @param day the day to set
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * 节假日类型
     *
     * @param holidayType the holidayType to set
     */
    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    /**
     * @param isHaveNote the isHaveNote to set
     */
    public void setIsHaveNote(Boolean isHaveNote) {
        this.isHaveNote = isHaveNote;
    }

    /**
     * @param isToday the isToday to set
     */
    public void setIsToday(Boolean isToday) {
        this.isToday = isToday;
    }

    /**
     * @param isTouchday the isTouchday to set
     */
    public void setIsTouchday(Boolean isTouchday) {
        this.isTouchday = isTouchday;
    }

    /**
     * @param isholiday the isholiday to set
     */
    public void setIsholiday(Boolean isholiday) {
        this.isholiday = isholiday;
    }

    /**
     * @param isnull the isnull to set
     */
    public void setIsnull(Boolean isnull) {
        this.isnull = isnull;
    }

    /**
     * @param lunarDay the lunarDay to set
     */
    public void setLunarDay(String lunarDay) {
        this.lunarDay = lunarDay;
    }

    /**
     * @param month the month to set
     */
    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * @param year the year to set
     */
    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Fields left unset print as "null".
        return "DayOfMonthBean [isnull=" + isnull + ", year=" + year
                + ", month=" + month + ", day=" + day + ", lunarDay="
                + lunarDay + ", isToday=" + isToday + ", isholiday="
                + isholiday + ", isTouchday=" + isTouchday + ", isHaveNote="
                + isHaveNote + ", holidayType=" + holidayType + "]";
    }

}
