package app.identity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DayUtilsTest {

    private static long at(int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void sameDayFollowsLocalMidnight() {
        assertTrue(DayUtils.isSameDay(at(5, 0), at(5, 23)));
        assertFalse(DayUtils.isSameDay(at(5, 23), at(6, 1)));
        assertFalse(DayUtils.isSameDay(at(5, 12), at(7, 12)));
    }
}
