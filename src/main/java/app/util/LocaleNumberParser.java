package app.util;

import com.bosch.ptmt.cysano.app.Measr;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import locale.LocaleContextWrapper;

public final class LocaleNumberParser {

    /**
     * Parses {@code str} with the app locale's {@link NumberFormat}, limited to
     * {@code decimalPlaces} fraction digits.
     * Returns 1.0 on parse failure.
     *
     * @param decimalPlaces maximum number of fraction digits
     * @param text          the numeric string to parse
     * @return the parsed double value, or 1.0 on error
     */
    public static double parseDecimal(int decimalPlaces, String text) {

            try {
                // The formatter and the separator check below both use the app locale's
                // symbols.
                NumberFormat formatter = NumberFormat.getInstance(LocaleContextWrapper.getLocale(Measr.instance));
                formatter.setMaximumFractionDigits(decimalPlaces);
                String source = text;
                String separator = String.valueOf(DecimalFormatSymbols.getInstance(LocaleContextWrapper.getLocale(Measr.instance)).getDecimalSeparator());
                if (separator.equals(",") && source.contains(separator)) {
                    source = source.replace(separator, ".");
                }

                // Double.valueOf needs a dot as separator. The format-then-parse step rounds, so
                // with 2 places "3,14159" gives 3.14.
                String out = formatter.format(Double.valueOf(source));
                Number n = formatter.parse(out);

                return n.doubleValue();
            } catch (NumberFormatException | ParseException e) {
                // Parse failures return 1.0, which callers cannot tell apart from an input of "1".
                return Constants.UNIT_FLOAT;
            }
    }
}
