package jpdf.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Locale;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.controller.PageMarginsPanel;
import jpdf.gui.controller.PageOrientationPanel;
import jpdf.gui.controller.ScaleFactorPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.layout.ColLayout;

/**
 * <p>Title: SetupDialog Class</p>
 * <p>Description: The page setup dialog: page orientation, margins and scale.
 * OK writes the choices into the attribute set.</p>
 */
public class SetupDialog extends AbstractPrintDialog {

	/** Whether the dialog has been packed for its first display. */
	private boolean packed = false;


	/**
	 *  Creates a page setup dialog owned by a <code>Frame</code>.
	 *  
	 *  @param frame The <code>Frame</code> from which the dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} that receives the choices.
	 *  @param service The {@link PrintService} whose margins apply.
	 *  @param format The {@link DocFlavor} of the print job.
	 */
	public SetupDialog (Frame frame, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format) {
		super (frame, getTitle (locale), null, locale, attributes, service, format, 
				new PageSetupContainerPanel (locale, true), null);
		}


	/**
	 *  Creates a page setup dialog owned by a <code>Dialog</code>.
	 *  
	 *  @param parent The <code>Dialog</code> from which this dialog is displayed.
	 *  @param locale The <code>Locale</code> in which to display the dialog, or <code>null</code>.
	 *  @param attributes The {@link PrintRequestAttributeSet} that receives the choices.
	 *  @param service The {@link PrintService} whose margins apply.
	 *  @param format The {@link DocFlavor} of the print job.
	 */
	public SetupDialog (Dialog parent, Locale locale, PrintRequestAttributeSet attributes,
			PrintService service, DocFlavor format) {
		super (parent, getTitle (locale), null, locale, attributes, service, format, 
				new PageSetupContainerPanel (locale, true), null);
		}


	/**
	 *  Packs the dialog the first time it is displayed.
	 */
	public void show () {
		if (!packed) {
			packed = true;
			setUniqueMnemonics (20);
			pack ();
			}
		super.show ();
		}


	/**
	 *  Puts the options and OK/Cancel buttons into the dialog.
	 */
	protected void initializeDialogContents (Locale locale, AbstractPrintOptionsContainerPanel optionsContainerPanel) {
		addDialogContents (optionsContainerPanel, createButtonPanelOkCancel (locale));
		}


	/**
	 *  Returns the title of the page setup dialogs.
	 */
	static String getTitle (Locale locale) {
		return (locale == null) ? "Page Setup" : ResourceAdministrator.getLocalizedString ("pageSetup");
		}


	/**
	 * <p>The page setup options: orientation, margins and, optionally, scale.</p>
	 */
	public static class PageSetupContainerPanel extends AbstractPrintOptionsContainerPanel {

		/**
		 *  @param locale The <code>Locale</code> of the texts, or <code>null</code>.
		 *  @param includeScale Whether the scale controller is included.
		 */
		public PageSetupContainerPanel (Locale locale, boolean includeScale) {
			super (getTitle (locale));

			JPanel contents = new JPanel (new ColLayout (1, 7));
			PageOrientationPanel orientationPanel = (locale == null) 
					? new PageOrientationPanel () : new PageOrientationPanel (locale);
			PageMarginsPanel marginsPanel = (locale == null) 
					? new PageMarginsPanel () : new PageMarginsPanel (locale);

			// The orientation comes first: the margins are applied to the oriented page.
			addPrintOptionsController (orientationPanel);
			addPrintOptionsController (marginsPanel);
			contents.add (orientationPanel);
			contents.add (marginsPanel);

			if (includeScale) {
				ScaleFactorPanel scalePanel = (locale == null)
						? new ScaleFactorPanel (ContentDialogAdministrator.getMinScaleFactor (), 
								ContentDialogAdministrator.getMaxScaleFactor (), true, true, false)
						: new ScaleFactorPanel (locale, ContentDialogAdministrator.getMinScaleFactor (), 
								ContentDialogAdministrator.getMaxScaleFactor (), true, true, false);
				scalePanel.setBorder (BorderFactory.createTitledBorder (scalePanel.getName ()));
				addPrintOptionsController (scalePanel);
				contents.add (scalePanel);
				}

			setLayout (new BorderLayout ());
			setBorder (BorderFactory.createEmptyBorder (5, 5, 5, 5));
			add (contents, BorderLayout.NORTH);
			}

		} // *** end of nested PageSetupContainerPanel class ***

	} // *** end of SetupDialog class ***
