/*
 * Pairs a CyclicYear with an index; a() returns ((yearIndex - 1) * 60) + cycle number - 1, e.g.
 * index 2 and year 5 give 64.
 */
package app.calendar.chinese;

public final class CyclicYearOffset {
	
	public final CyclicYear cycle;
	public final int yearIndex;
	
	public CyclicYearOffset(CyclicYear cycle, int yearIndex) {
		this.cycle = cycle;
		this.yearIndex = yearIndex;
	}
	
	public int a() {
		return ((yearIndex - 1) * 60) + cycle.getNumber() - 1;
	}

}
