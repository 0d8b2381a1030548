package app.calendar.chinese;

import com.google.android.gms.internal.play_billing.v_2;

public final class CyclicYearOffset extends v_2 {
	
	public final CyclicYear cycle;
	public final int yearIndex;
	
	public CyclicYearOffset(CyclicYear cycle, int yearIndex) {
		this.cycle = cycle;
		this.yearIndex = yearIndex;
	}
	
	@Override
	public int a() {
		return ((yearIndex - 1) * 60) + cycle.getNumber() - 1;
	}

}
