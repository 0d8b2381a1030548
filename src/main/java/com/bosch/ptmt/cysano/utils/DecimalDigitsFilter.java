package com.bosch.ptmt.cysano.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a number field take only digits and one decimal separator ("." or ","), with at most the
 * given digits before and after the separator and a value not above the given maximum. An edit
 * that would break a limit is dropped.
 */
public class DecimalDigitsFilter implements InputFilter {

    private final int maxIntegerDigits;
    private final int maxDecimalDigits;
    private final double maxValue;

    public DecimalDigitsFilter(int maxIntegerDigits, int maxDecimalDigits, double maxValue) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int separator = -1;
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (Character.isDigit(c)) {
                continue;
            }
            if ((c == '.' || c == ',') && separator < 0 && maxDecimalDigits > 0) {
                separator = i;
                continue;
            }
            return "";
        }
        int integerDigits = separator < 0 ? result.length() : separator;
        int decimalDigits = separator < 0 ? 0 : result.length() - separator - 1;
        if (integerDigits > maxIntegerDigits || decimalDigits > maxDecimalDigits) {
            return dest.subSequence(dstart, dend);
        }
        String number = result.replace(',', '.');
        if (!number.equals(".")) {
            try {
                if (Double.parseDouble(number) > maxValue) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return null;
    }
}
