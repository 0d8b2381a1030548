package app.calendar.chinese;

/**
 * <p>Jahr innerhalb eines Zyklus von 60 Jahren.</p>
 */
public final class CyclicYear extends LocalizedStrings {
	
	private static final long serialVersionUID = 4908662352833192131L;
	
	public static final CyclicYear[] VALUES;
	
	static {
		// Built once. of() hands out these shared instances, so equal numbers from of() give the
		// same object.
		CyclicYear[] vals = new CyclicYear[60];
		for (int i = 0; i < 60; i++) {
			vals[i] = new CyclicYear(i + 1);
		}
		VALUES = vals;
	}
	
	public CyclicYear(int index) {
		super(index);
	}
	
	/**
	 * <p>Zugriff auf das Jahr im 60-Jahre-Zyklus anhand der zyklischen Jahreszahl. </p>
	 *
	 * @param	value	zyklische Jahreszahl im Intervall {@code [1, 60]}
	 * @return	CyclicYear
	 * @throws	IllegalArgumentException wenn das Argument außerhalb des Intervalls liegt
	 */
	public static CyclicYear of(int value) {
		
		if (
				(value < 1)
				|| (value > 60)
		) {
			throw new IllegalArgumentException("Out of range: " + value);
		} else {
			// The array is zero-based: of(1) is VALUES[0] and of(60) is VALUES[59].
			return VALUES[value - 1];
		}
		
	}
	
	@Override
	public Object readResolve() {
		return CyclicYear.of(this.getNumber());
	}
}
