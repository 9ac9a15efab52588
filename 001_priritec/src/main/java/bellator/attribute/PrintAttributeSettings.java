package bellator.attribute;

import java.util.Locale;

import javax.print.attribute.standard.JobName;

/**
 *  PrintAttributeSettings holds the fixed print attribute values of the Demo.
 */
public class PrintAttributeSettings {

  /** the job name of Demo print jobs whose printable has no title */
  public static final JobName DEFAULT_JOB_NAME = new JobName("JPDF Demo", Locale.getDefault());

  /** the margin, in inches, of the Demo's own attribute sets */
  public static final float DEFAULT_MARGIN_INCHES = 0.5f;


  private PrintAttributeSettings() {
  } // END: PrintAttributeSettings

} // END: PrintAttributeSettings
