package jpdf.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jpdf.gui.PrintableViewer;
import jpdf.gui.UpdatableDisplay;
import jpdf.gui.container.AbstractPrintOptionsContainerPanel;
import jpdf.gui.preview2.PageLayout;
import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.gui.preview2.toolbar.PageNavigationToolbarPanel;
import jpdf.printable.FullyNavigableAttributeSetPrintable;

/**
 * <p>Title: PreviewContainerPanel Class</p>
 * <p>Description: The options of a print or setup dialog beside a preview of 
 * the printable, which is redrawn whenever a controller applies a change.</p>
 */
class PreviewContainerPanel extends AbstractPrintOptionsContainerPanel 
		implements PrintableViewer, UpdatableDisplay {

	private final JPanel previewHolder = new JPanel (new BorderLayout ());
	private final PageLayout pageLayout;
	private final Locale locale;
	private PreviewPrintableControlPanel previewControlPanel = null;
	private Printable printable = null;


	/**
	 *  @param optionsPanel The print options shown beside the preview.
	 *  @param pageLayout The layout of the previewed pages.
	 *  @param locale The <code>Locale</code> of the texts.
	 */
	PreviewContainerPanel (AbstractPrintOptionsContainerPanel optionsPanel, PageLayout pageLayout, Locale locale) {
		super (optionsPanel.getName ());
		this.pageLayout = pageLayout;
		this.locale = locale;
		addPrintOptionsController (optionsPanel);
		previewHolder.setPreferredSize (new Dimension (380, 440));
		previewHolder.setBorder (BorderFactory.createLoweredBevelBorder ());
		setLayout (new BorderLayout (7, 7));
		add (optionsPanel, BorderLayout.WEST);
		add (previewHolder, BorderLayout.CENTER);
		}


	public Printable getPrintable () {
		return printable;
		}

	/**
	 *  Previews the printable, which must be a {@link FullyNavigableAttributeSetPrintable}.
	 */
	public void setPrintable (Printable printable) {
		FullyNavigableAttributeSetPrintable previewed = (FullyNavigableAttributeSetPrintable)printable;
		this.printable = printable;
		if (previewControlPanel == null) {
			previewControlPanel = new PreviewPrintableControlPanel ("Preview2", previewed, getPrintInfoHolder (), 
					AbstractPrintDialog.getAttributeSetUpdateObserver (), false);
			previewControlPanel.addToolBarComponent (new PageNavigationToolbarPanel (previewControlPanel, locale, false), false);
			previewControlPanel.setPageLayout (null, pageLayout);
			previewHolder.add (previewControlPanel, BorderLayout.CENTER);
			}
		else {
			previewControlPanel.setPrintable (previewed);
			}
		}

	/**
	 *  Redraws the preview from the changed attribute set.
	 */
	public void updateDisplay () {
		if (previewControlPanel != null) {
			previewControlPanel.handleAttributeSetUpdate (this);
			}
		}

	/**
	 *  Initializes the preview display once the dialog window is open, 
	 *  zoomed so that whole pages fit the preview area.
	 */
	void initializeDisplay () {
		if (previewControlPanel != null) {
			previewControlPanel.initializeDisplay ();
			previewControlPanel.setZoomFactorFitPage (null);
			}
		}

	} // *** end of PreviewContainerPanel class ***
