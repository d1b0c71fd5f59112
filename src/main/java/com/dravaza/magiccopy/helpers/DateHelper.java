/*
 * Lazily created singleton that reports the current moment in UTC, either as a Joda ISO-8601
 * string or as epoch milliseconds held in a Double.
 */
package com.dravaza.magiccopy.helpers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateHelper {

    private static DateHelper singleton = null;

    private DateHelper() {}

    public static DateHelper getInstance() {

        if (singleton == null)
            singleton = new DateHelper();

        return singleton;
    }

    public String getDate(){
        return new DateTime().toDateTime(DateTimeZone.UTC).toString();
    }

    /**
     * Epoch milliseconds are widened to double, so 1500 ms becomes 1500.0.
     */
    public Double getTimestamp(){
        long mills = new DateTime().toDateTime(DateTimeZone.UTC).getMillis();
        return (double) mills;
    }
}
