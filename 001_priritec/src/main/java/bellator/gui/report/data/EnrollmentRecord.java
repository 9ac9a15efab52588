/*
 * Holds one enrollment: form number, effective date, per-fund allocation percentages and
 * dependents.
 */
package bellator.gui.report.data;

public class EnrollmentRecord {
	public int formNumber = 0;
	public String effectiveDate = null;
	public int[] fundAllocations = null;
	public Dependent[] dependents = null;
}
