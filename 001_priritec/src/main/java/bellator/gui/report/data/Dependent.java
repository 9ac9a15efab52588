/*
 * Plain mutable record of one dependent: name, relationship, primary flag, birth date, SSN and
 * percent share.
 */
package bellator.gui.report.data;

public class Dependent {
	public String name = null;
	public String relationship = null;
	public boolean isPrimary = true;
	public String birthDate = null;
	public String ssn = null;
	public int percent = 0;
}
