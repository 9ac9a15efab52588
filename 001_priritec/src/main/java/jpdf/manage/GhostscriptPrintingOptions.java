package jpdf.manage;

import jpdf.ability.FileProcessor;

/**
 * Passes configuration of the Ghostscript usage to the {@link PrintManager}.
 * It allows to print through a <em>TIFF</em> file produced by
 * the <em>Ghostscript</em> utility.
 *
 * @see		PrintManager
 */
public class GhostscriptPrintingOptions
{
	/**
	 * Instances of this class are used to express the physical features of
	 *  an <em>TIFF</em> file format,
	 *  for which a print conversion is to be done.
	 */
	public static class TiffFileType
	{
		/**
		 * Each constant carries the Ghostscript output device name for one TIFF variant. The
		 * private constructor limits instances to these constants, so comparing by identity is
		 * sufficient.
		 */
		public static final TiffFileType
			TIFF_GRAY	= new TiffFileType("tiffgray"),
			TIFF_12NC	= new TiffFileType("tiff12nc"),
			TIFF_24NC	= new TiffFileType("tiff24nc"),
			TIFF_32NC	= new TiffFileType("tiff32nc"),
			TIFF_CRLE	= new TiffFileType("tiffcrle"),
			TIFF_G3		= new TiffFileType("tiffg3"),
			TIFF_G32D	= new TiffFileType("tiffg32d"),
			TIFF_G4		= new TiffFileType("tiffg4"),
			TIFF_LZW	= new TiffFileType("tifflzw"),
			TIFF_PACK	= new TiffFileType("tiffpack");

		final String deviceName;

		private TiffFileType(final String name)
		{
			deviceName = name;
		}	// constructor

		/**
		 * {@inheritDoc}
		 */
		public String toString()
		{
			final StringBuffer sb = new StringBuffer("TiffFileType [");

			sb.append(deviceName);
			return sb.append(']').toString();
		}	// toString()
	}	// class TiffFileType

	/**
	 * Resolution values are in dots per inch; this class itself does not enforce the 72 to 600
	 * range on tiffImageResolutionDpi.
	 */
	public static final int DEFAULT_TIFF_IMAGE_RESOLUTION_DPI = 300;
	public static final int MIN_TIFF_IMAGE_RESOLUTION_DPI = 72;
	public static final int MAX_TIFF_IMAGE_RESOLUTION_DPI = 600;

	/** default is none */
	public String ghostscriptExePath = null;
	/** default is none */
	public String ghostscriptExeName = null;
	/** default is none */
	public String ghostscriptPrinterName = null;
	/** default is false */
	public boolean toUnregisterPrinter = false;
	/** default is true */
	public boolean toAllowPdfPrinting = true;
	/** default is none */
	public TiffFileType tiffFileType = null;
	/** default is {@link #DEFAULT_TIFF_IMAGE_RESOLUTION_DPI} */
	public int tiffImageResolutionDpi = DEFAULT_TIFF_IMAGE_RESOLUTION_DPI;
	/** default is false */
	public boolean toEchoGhostscriptCommands = false;
	/** default is true */
	public boolean toDeletePostscriptFile = true;
	/**
	 * This is a <code>FileProcessor</code> instance, which
	 * allows to access the PostScript file used for Ghostscript printing.<br> 
	 * Default is <code>null</code>.
	 */
	public FileProcessor postscriptFileProcessor = null;

	/**
	 * Uses default values only.
	 */
	public GhostscriptPrintingOptions() {}

	/**
	 * Constructor for the most frequently used values.
	 *
	 * @param	ghostscriptExePath	path or directory name, where the
	 *  Ghostscript executable is located
	 * @param	ghostscriptPrinterName	local printer name used for
	 *  the Ghostscript printing
	 * @param	toUnregisterPrinter	flag indicating if a printer resource once used
	 *  should be removed from the list of printers or not
	 */
	public GhostscriptPrintingOptions(final String ghostscriptExePath,
									  final String ghostscriptPrinterName,
									  final boolean toUnregisterPrinter)
	{
		// Fields not passed here keep their declared defaults, e.g. PDF printing allowed and the
		// PostScript file deleted afterwards.
		this.ghostscriptExePath = ghostscriptExePath;
		this.ghostscriptPrinterName = ghostscriptPrinterName;
		this.toUnregisterPrinter = toUnregisterPrinter;
	}	// constructor
}	// class GhostscriptPrintingOptions
