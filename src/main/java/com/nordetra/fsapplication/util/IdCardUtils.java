/*
 * Checks a resident id number by its shape and its birth date. The 18-character form must also
 * carry the right weighted check character. The 15-digit form has no check character and is judged
 * by its date alone.
 */
package com.nordetra.fsapplication.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Resident identity card numbers: 18 characters (17 digits and a check digit or X) with a real
 * birth date and the right check character, or the older 15 digits.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");

    public static boolean isValidIdCard(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (ID15.matcher(id).matches()) {
            // The old form holds a two-digit year, which is read here as 19yy.
            return isDate("19" + id.substring(6, 12));
        }
        if (!ID18.matcher(id).matches() || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // A weighted sum of 189 gives 189 % 11 = 2, so the last character must be X; a lower-case
        // x is also accepted.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String yyyymmdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient, so a day such as 19990230 fails instead of rolling over into March. Dates
        // after today fail too.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyymmdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
