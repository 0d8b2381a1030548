/*
 * Formats and parses the year within the 60-year cycle as text, mapping parsed numbers to the
 * shared CyclicYear instances through CyclicYear.of; it is a strict, date-only element identified
 * by symbol 'U' and name CYCLIC_YEAR.
 */
package app.calendar.chinese;

import engine.AttributeQuery;
import engine.ChronoDisplay;

import format.Attributes;
import format.Leniency;
import format.TextElement;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * <p>Element für das Jahr im Zyklus von 60 Jahren.</p>
 *
 * @see     CyclicYear
 */
public final class CyclicYearElement
	implements TextElement<CyclicYear>, Serializable {
	
	private static final long serialVersionUID = -4211396220263977858L;
	
	public static final CyclicYearElement INSTANCE =
		new CyclicYearElement();
	
	@Override
	public char getSymbol() {
	
		return 'U';
		
	}
	
	@Override
	public Class<CyclicYear> getType() {
		
		return CyclicYear.class;
		
	}
	
	@Override
	public boolean isLenient() {
		
		return false;
		
	}
	
	@Override
	public boolean isTimeElement() {
		
		return false;
		
	}
	
	@Override
	public boolean isDateElement() {
		
		return true;
		
	}
	
	@Override
	public CyclicYear getDefaultMinimum() {
		
		return CyclicYear.of(1);
		
	}
	
	@Override
	public CyclicYear getDefaultMaximum() {
		
		return CyclicYear.of(60);
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public int compare(ChronoDisplay o1, ChronoDisplay o2) {
		return o1.get(this).compareTo(o2.get(this));
	}
	
	@Override
	public CyclicYear parse(
		String text,
		ParsePosition status,
		AttributeQuery format
	) {
		Locale loc = format.get(Attributes.LANGUAGE, Locale.ROOT);
		CyclicYear[] values = CyclicYear.VALUES;
		// Any leniency other than strict, including the SMART default, lets LocalizedStrings.parse
		// match leniently.
		boolean lenient = !format.get(Attributes.LENIENCY, Leniency.SMART).isStrict();
		LocalizedStrings year = LocalizedStrings.parse(text, status, loc, lenient);
		// A failed match returns null; a matched number goes through CyclicYear.of, which throws
		// for numbers outside 1 to 60.
		return year == null ? null : CyclicYear.of(year.getNumber());
	}
	
	@Override
	public void print(
		ChronoDisplay context,
		StringBuilder buffer,
		AttributeQuery format
	) throws IOException {
		
		Locale loc = format.get(Attributes.LANGUAGE, Locale.ROOT);
		CyclicYear sym = (CyclicYear) context.get(this);
		// Printing uses the display name in the LANGUAGE attribute, falling back to Locale.ROOT.
		buffer.append(sym.getDisplayName(loc));
		
	}
	
	@Override
	public String name() {
	
		return "CYCLIC_YEAR";
		
	}
	
	public Object readResolve() {
		
		// Deserialization resolves to the single INSTANCE.
		return CyclicYearElement.INSTANCE;
		
	}
	
}
