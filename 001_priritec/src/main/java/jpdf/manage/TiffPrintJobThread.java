/*
 * Produces TIFF output by running the parent Ghostscript conversion with a TIFF device name and a
 * resolution option taken from the configured TIFF settings.
 */
package jpdf.manage;

import javax.print.Doc;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Print job thread that produces TIFF output through a Ghostscript conversion.
 */

class TiffPrintJobThread extends GhostscriptConversionThread
{


   public TiffPrintJobThread(final String jobName, final Object printableOrPageable,
                             final PrintService service, final PrintRequestAttributeSet attributes,
                             final Doc doc, final PrintManager.PrintJobOptions jobOptions)
   {
      super(jobName, printableOrPageable, service, attributes, doc, jobOptions);
   }


   public void run()
   {
      // Throws before any conversion starts when no TIFF file type is configured.
      if (getTiffFileType()==null)
      {
         throw new IllegalStateException("TIFF Printing is not allowed.");
      }
      super.run();
   }

      
   protected String getGhostscriptOuputDeviceName()
   {
      return getTiffFileType().deviceName;
   }


   protected String[] getGhostscriptConversionOptions()
   {
      // Builds a single resolution switch, so a resolution of 200 gives "-r200".
      return new String[] {"-r" + getTiffImageResolution()};
   }

}
