package com.briraria.app.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormate {

    /**
     * Groups thousands, e.g. "1234567" gives "1,234,567", or "1,234,567.00" with decimals.
     */
    public static String formatMoney(String amount, boolean withDecimals) {
        // BigDecimal keeps the string's exact digits, and a non-numeric string throws
        // NumberFormatException. Extra decimals are rounded by DecimalFormat's default half-even
        // rule.
        return new DecimalFormat(withDecimals ? "#,##0.00" : "#,##0").format(new BigDecimal(amount));
    }
}
