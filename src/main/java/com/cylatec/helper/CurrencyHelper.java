/*
 * Formats a currency string as dollars with thousands grouping and two decimals.
 */
package com.cylatec.helper;

import java.text.DecimalFormat;

public class CurrencyHelper {

    public static String DOLLAR_SIGN = "$";

    private String CURRENCY_FORMAT = "#,##0.00";

    public String getCurrencyFormatted(String currency){

        // Strips every dollar sign before parsing, so "$1234.5" becomes 1234.5 and is returned as
        // "$1,234.50"; anything unparsable, including an empty string, returns "None".
        currency = currency.replace(DOLLAR_SIGN, "");
        double currencyValue;
        DecimalFormat decimalFormat;

        try {
            currencyValue = Double.parseDouble(currency);
        }catch (Exception exc){
            return "None";
        }

        decimalFormat = new DecimalFormat(CURRENCY_FORMAT);
        return DOLLAR_SIGN + decimalFormat.format(currencyValue);
    }
}
