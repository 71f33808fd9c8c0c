/*
 * BaseBeanList specialized to CalendarHolidaySchemeData, adding no members of its own.
 */
package com.brilarix.app.addressbook.bean;

public class CalendarHolidaySchemeBean extends BaseBeanList<CalendarHolidaySchemeData> {
}
