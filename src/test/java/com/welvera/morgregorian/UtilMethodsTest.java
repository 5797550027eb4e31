/*
 * Checks the date helpers against the day-first "dd/MM/yyyy" dates. Each test runs with the
 * default locale set to US, because month names such as "Mar" follow it. The previous locale is
 * restored afterwards.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.welvera.morgregorian.utils.UtilMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class UtilMethodsTest {
    /**
     * Captured when JUnit builds the instance, which happens before english() runs for each test.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void english() {
        Locale.setDefault(Locale.US);
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    @Test
    public void apiDatesConvertForCardsProfileAndCalendar() throws ParseException {
        // "05/03/2027" is read day first, so it becomes 05 Mar 2027, not 03 May.
        assertEquals("05 Mar 2027", UtilMethods.changeDateString("05/03/2027"));
        assertEquals("1990", UtilMethods.changeDateStringFormat("15/08/1990", "dd/MM/yyyy", "yyyy"));
        assertEquals("08", UtilMethods.changeDateStringFormat("15/08/1990", "dd/MM/yyyy", "MM"));
        Date date = UtilMethods.convertToDateFormat("20/03/2027", "dd/MM/yyyy");
        assertEquals("03/20/2027", UtilMethods.changeDateFormat(date, "MM/dd/yyyy"));
        assertEquals("20-Mar-2027", UtilMethods.changeDateFormat(date, "dd-MMM-yyyy"));
    }

    @Test
    public void badDatesAreKeptOrNull() {
        // Input in another pattern comes back unchanged rather than as null.
        assertEquals("2027-03-05", UtilMethods.changeDateString("2027-03-05"));
        assertNull(UtilMethods.convertToDateFormat("soon", "dd/MM/yyyy"));
        // An empty string throws ParseException here, unlike convertToDateFormat, which returns
        // null.
        assertThrows(ParseException.class, () -> UtilMethods.changeDateStringFormat("", "dd/MM/yyyy", "dd"));
    }
}
