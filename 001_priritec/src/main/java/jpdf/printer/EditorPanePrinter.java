/*
 * Prints a JEditorPane (never a JTextPane) through a pane whose editor kit is replaced by a print
 * kit that matches the content: HTML, RTF, or plain text for anything else. The constructors
 * either clone the given pane's view or print the pane itself, then install the print kit,
 * carrying the document and selection over. For HTML, computePageGridSize passes the page width,
 * divided by the scale factor, to the HTML print kit before the superclass lays out pages. Page
 * breaks near tables are moved by probing the rendered view: points along a row are mapped to
 * character offsets and back to line rectangles, and the break is placed between whole lines.
 */
package jpdf.printer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URL;

import javax.print.attribute.AttributeSet;
import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import jpdf.ability.CloneableViewEditorPane;
import jpdf.attribute.WrapToFitPage;
import jpdf.manage.PrintManager;
import jpdf.printer.text.PrintEditorKit;
import jpdf.printer.text.PrintPlainTextEditorKit;
import jpdf.printer.text.PrintRtfEditorKit;
import jpdf.printer.text.html.HtmlViewUtility;
import jpdf.printer.text.html.PrintHtmlEditorKit;
import jpdf.utility.PageDecorationUtility;

import priritec.gui.component.html.SynchronousHtmlPane;

/**
 * Provides Printer functionality for all JEditorPane components.<br>
 * <br>
 * If the target JEditorPane is an HTML pane, callers may instruct the printer
 * to make minor adjustments to page break positions.<br>
 * <br>
 * By default, page break adjustments are off. This setting can only be
 * "turned on" by calling the setToAdjustPageBreaks method.
 * 
 */
public class EditorPanePrinter extends AbstractTextComponentPrinter {

	/**
	 * Read only by adjustCandidatePageBreak; nothing in this class sets it back to false.
	 */
	private boolean toAdjustPageBreaks = false;

	/**
	 * Constructs an EditorPanePrinter object for the given JEditorPane
	 * component, creating a clone based on the target JEditorPane.
	 * Note:
	 * <ul>
	 * <li>This Printer cannot be used for JTextPane's.
	 * </ul>
	 * 
	 * @param targetComponent
	 *            The JEditorPane component to print
	 * @param title
	 *            The title of the component
	 */
	public EditorPanePrinter(JEditorPane targetComponent, String title) 
	{
		
		// The clone is made first, so the print kit is installed on the clone rather than on the
		// caller's pane.
		this(targetComponent, cloneEditorPaneView(targetComponent), title);

	}

	/**
	 * Constructs an EditorPanePrinter object for the given (enclosing)
	 * JEditorPane and one of its clones.
	 * Note:
	 * <ul>
	 * <li>This Printer cannot be used for JTextPane's.
	 * </ul>
	 * 
	 * The targetComponentClone component may be modified, to support any glyph
	 * drawing that is to be performed during the print rendering loop.
	 * 
	 * @param enclosingPane
	 *            The JEditorPane component that contains the given view clone
	 * @param targetComponentClone
	 *            The JEditorPane dedicated to print rendering in this
	 *            EditorPanePrinter
	 * @param title
	 *            The title of the component
	 */
	public EditorPanePrinter(JEditorPane enclosingPane,
			JEditorPane targetComponentClone, String title) {

		super(targetComponentClone, title);

		// If either pane is a JTextPane, construction fails after the superclass has already been
		// built around the clone.
		if (!(enclosingPane instanceof JTextPane)
				&& !(targetComponentClone instanceof JTextPane)) {

			configureCloneForPrinting(enclosingPane, targetComponentClone);

		} else {
			throw new IllegalArgumentException(
					"This Printer cannot be used to print JTextPane's.");
		}

	}

	public EditorPanePrinter(JEditorPane paneToPrint,
			String title, boolean paneIsAlreadyConfigured,
			boolean paneIsUniqueInstance) {

		// When already configured, a clone is printed and given a print kit below with the
		// original as source; otherwise the pane itself is printed, and it only gets a print kit
		// when paneIsUniqueInstance is true, so with both flags false it is printed as is.
		super(paneIsAlreadyConfigured ? cloneEditorPaneView(paneToPrint)
				: paneToPrint, title);

		if (paneIsAlreadyConfigured) {
			applyPrintEditorKit(paneToPrint,
					(JEditorPane) TARGET_COMPONENT, false);

		} else if (paneIsUniqueInstance) {
			configureForPrinting(paneToPrint, false);
		}

	}

	/**
	 * Returns a clone of the given pane's view data.
	 * 
	 * @param pane The JEditorPane on which the view is found
	 * 
	 * @return JEditorPane A view cloned from the given JEditorPane (content and properties are copied)
	 */
	public static JEditorPane cloneEditorPaneView(JEditorPane pane) 
	{
		
		JEditorPane clone = null;

		if (pane instanceof CloneableViewEditorPane) {
			// Panes that can copy their own view supply the clone; all others are rebuilt
			// reflectively with a cloned kit and the same Document object.
			clone = ((CloneableViewEditorPane) pane).cloneView();

		} else {
			clone = createPaneClone(pane);
			setEditorPaneCloneProperties(pane, clone);
		}

		clone.setSize(pane.getSize());
		clone.setSelectionEnd(pane.getSelectionEnd());
		clone.setSelectionStart(pane.getSelectionStart());

		return clone;

	}

	public static void configureForPrinting(JEditorPane pane,
			boolean invokedForCloneOfEnclosingComponent) {

		// The pane is both source and target, so its own kit type decides the print kit, which
		// then replaces that kit in place.
		applyPrintEditorKit(pane, pane,
				invokedForCloneOfEnclosingComponent);

	}

	public static EditorPanePrinter createInstanceForHtml(String htmlText,
			String title) {

		SynchronousHtmlPane htmlPane = null;

		htmlPane = new SynchronousHtmlPane(htmlText);

		// Flags false and true: the new pane is printed directly and receives a print kit on
		// itself.
		return new EditorPanePrinter(htmlPane, title, false,
				true);

	}

	public static EditorPanePrinter createInstanceForHtml(URL htmlPageUrl,
			String title) throws IOException {

		SynchronousHtmlPane htmlPane = null;

		htmlPane = new SynchronousHtmlPane(htmlPageUrl);

		return new EditorPanePrinter(htmlPane, title, false,
				true);

	}

	public boolean isEditorPaneContentHtml() {

		return isEditorPaneContentHtml((JEditorPane) TARGET_COMPONENT);

	}

	public static boolean isEditorPaneContentHtml(JEditorPane pane) {

		if (pane.getUI().getEditorKit(pane) instanceof HTMLEditorKit) {
			return true;
		}

		return false;

	}

	/**
	 * Copies JEditorPane properties from the passed JEditorPane to the passed
	 * cloned JEditorPane.
	 * 
	 * @param sourcePane
	 *            The JEditorPane from which properties are to be copied
	 * @param targetClonePane
	 *            The JEditorPane to which properties are to be copied
	 */
	public static void setEditorPaneCloneProperties(JEditorPane sourcePane,
			JEditorPane targetClonePane) {

		AbstractTextComponentPrinter.setTextComponentCloneProperties(
				sourcePane, targetClonePane);

	}

	public void setToAdjustPageBreaks() {

		// Checked at call time against the kit currently installed on the printed pane.
		if (!isEditorPaneContentHtml()) {
			throw new IllegalArgumentException(
					"Only HTML content can have adjusted page breaks.");
		}

		toAdjustPageBreaks = true;

	}

	@Override
	protected int adjustCandidatePageBreak(JTextComponent targetClonePane,
			int pageTop, int pageLeft, int candidatePageBreak,
			int pageBottomPlusOne) {

		if (!isToAdjustPageBreaks()) {
			return candidatePageBreak;
		}

		return HtmlViewUtility.adjustCandidatePageBreak(targetClonePane,
				pageTop, candidatePageBreak, pageBottomPlusOne);

	}

	@Override
	protected void computePageGridSize(PageFormat pageFormat,
			AttributeSet attrs, Dimension actPgDim) {

		JEditorPane pane = (JEditorPane) TARGET_COMPONENT;

		EditorKit editorKit = pane.getUI().getEditorKit(pane);
		int width;
		float scaleFactor = 0;
		int availableWidth;

		// Only the HTML print kit is given a width; other kits go straight to the superclass
		// computation.
		if (editorKit instanceof PrintHtmlEditorKit) {

			if (WrapToFitPage.isToWrap(attrs)) {

				availableWidth = PageDecorationUtility
						.computeAvailablePageWidth(pageFormat, attrs,
								DECORATION_OPTIONS, 0);

				Insets insets = pane.getInsets();

				// Example: 500 available pixels with left and right insets of 10 each leaves 480.
				width = availableWidth - (insets.left + insets.right);

			} else {
				// Without wrapping, the layout width is unbounded.
				width = Integer.MAX_VALUE;
			}

			scaleFactor = computeScaleFactor(pageFormat, attrs,
					SCALE_FACTOR_INFO_HOLDER);

			// Compound division goes through float and narrows back to int: 480 / 0.8 gives 600,
			// so a page scaled down lays out wider content; Integer.MAX_VALUE divided by a factor
			// below 1 saturates at Integer.MAX_VALUE.
			width /= scaleFactor;

			((PrintHtmlEditorKit) editorKit).setAvailablePageWidth(width);

		}

		// The kit width must be set before the superclass lays out the page grid.
		super.computePageGridSize(pageFormat, attrs, actPgDim);

	}

	protected void configureCloneForPrinting(JEditorPane sourcePane,
			JEditorPane targetClonePane) {

		applyPrintEditorKit(sourcePane, targetClonePane, true);

	}

	@Override
	int findBestPageBreak(JTextComponent comp, int emptySpaceAtPageBottom, int pageHeight,
			float scaleFactor, int startY, int breakY,
			int pageNo) {

		// Only HTML content with a table at breakY uses the view-probing search; everything else
		// keeps the inherited break.
		if (isEditorPaneContentHtml((JEditorPane) comp)
				&& HtmlViewUtility.isTablePresent(comp, breakY)) {

			return computeAdjustedPageBreak(comp, emptySpaceAtPageBottom, pageHeight,
					scaleFactor, startY, breakY,
					pageNo);

		} else {

			return super.findBestPageBreak(comp, emptySpaceAtPageBottom, pageHeight,
					scaleFactor, startY, breakY,
					pageNo);

		}

	}

	private static void applyPrintEditorKit(JEditorPane sourcePane,
			JEditorPane targetPane,
			boolean invokedForCloneOfEnclosingComponent) {

		// If the target already holds a PrintEditorKit, only double buffering changes, so repeated
		// calls do not stack kits.
		EditorKit editorKit = targetPane.getUI().getEditorKit(targetPane);
		EditorKit printKit = null;

		Document document = null;

		int selectionStart = 0;
		int selectionEnd = 0;

		boolean invokingSystemOverridesGlyphPrinting = isToForceShapesForGlyphPrinting();

		boolean invokingSystemUsesGlyphDrawing = isToUseGlyphDrawing();

		if (!(editorKit instanceof PrintEditorKit)) {
			// Selection and document are captured before the kit swap, because
			// JEditorPane.setEditorKit installs a fresh default document from the new kit; they
			// are put back afterwards.
			selectionStart = sourcePane.getSelectionStart();
			selectionEnd = sourcePane.getSelectionEnd();

			document = targetPane.getDocument();
			// The print kit type follows the source pane's kit, which for a clone is the enclosing
			// pane.
			editorKit = sourcePane.getUI().getEditorKit(sourcePane);

			if (editorKit instanceof HTMLEditorKit) {
				printKit = new PrintHtmlEditorKit(
						invokingSystemUsesGlyphDrawing,
						invokingSystemOverridesGlyphPrinting,
						invokedForCloneOfEnclosingComponent);

			} else if (editorKit instanceof RTFEditorKit) {
				printKit = new PrintRtfEditorKit(
						invokingSystemUsesGlyphDrawing,
						invokingSystemOverridesGlyphPrinting);

			} else {

				printKit = new PrintPlainTextEditorKit(
						invokingSystemUsesGlyphDrawing);

			}

			targetPane.setEditorKit(printKit);
			targetPane.setDocument(document);
			targetPane.setSelectionStart(selectionStart);
			targetPane.setSelectionEnd(selectionEnd);
		}

		// Applied on every call, including when the kit swap was skipped.
		targetPane.setDoubleBuffered(false);

	}

	private static JEditorPane createPaneClone(JEditorPane originalPane) {
		JEditorPane clonedPane = null;

		Document document = null;
		EditorKit editorKit = null;
		EditorKit clonedKit = null;

		document = originalPane.getDocument();
		editorKit = originalPane.getUI().getEditorKit(originalPane);

		// The kit is cloned for the new pane, while the Document object itself is shared, not
		// copied.
		clonedKit = (EditorKit) editorKit.clone();

		Class[] classArgs = new Class[0];
		Constructor constructor = null;

		// try the no-arg constructor, then the Document constructor, then a plain JEditorPane
		try {
			constructor = originalPane.getClass()
					.getConstructor(classArgs);

			clonedPane = (JEditorPane) constructor.newInstance();

			clonedPane.setEditorKit(clonedKit);
			clonedPane.setDocument(document);

		} catch (Exception e) {
			try {
				classArgs = new Class[1];
				classArgs[0] = Document.class;

				constructor = originalPane.getClass()
						.getConstructor(classArgs);

				// The PlainDocument only satisfies the constructor; the real document replaces it
				// right after.
				clonedPane = (JEditorPane) constructor
						.newInstance(new PlainDocument());

				clonedPane.setEditorKit(clonedKit);
				clonedPane.setDocument(document);

			} catch (Exception f) {
				// Any failure in either reflective attempt, including a failed cast, ends in a
				// plain JEditorPane, so the subclass type is lost.
				clonedPane = new JEditorPane();
				clonedPane.setEditorKit(clonedKit);
				clonedPane.setDocument(document);
			}
		}

		return clonedPane;

	}

	private boolean isToAdjustPageBreaks() {

		return toAdjustPageBreaks;

	}

	private static PageBreakInfoHolder findPageBreakInfo(
			JTextComponent targetClonePane, int charsToInitialPageBreak,
			Point pDisplay, int adjustedBreak) {

		PageBreakInfoHolder infoHolder = new PageBreakInfoHolder();

		Rectangle rectPara = null;
		int toThisCharIndex = 0;

		// Starts at Integer.MAX_VALUE so the first qualifying line replaces it; if none qualifies,
		// the holder keeps this y.
		infoHolder.rectangle.y = Integer.MAX_VALUE;
		// Probing begins 11 pixels inside the left inset and runs while x stays below
		// charsToInitialPageBreak, which computeAdjustedPageBreak passes as the pane width.
		pDisplay.x = targetClonePane.getInsets().left + 11;

		try {

			// sample the row across the pane every 36 pixels
			while (pDisplay.x < charsToInitialPageBreak) {

				toThisCharIndex = targetClonePane.viewToModel(pDisplay);

				rectPara = targetClonePane.modelToView(toThisCharIndex);

				// Keeps the topmost line whose bottom edge lies below the probe row, that is the
				// first line crossing or below the break: at row 700, a line at y 690 with height
				// 15 qualifies, one at y 680 with height 15 does not.
				if (((rectPara.y + rectPara.height - 1) > pDisplay.y)
						&& (rectPara.y < infoHolder.rectangle.y)) {

					infoHolder.rectangle = rectPara;
					infoHolder.charOffset = toThisCharIndex;

				}

				pDisplay.x += 36;
			}

		} catch (BadLocationException ble) {
			// A bad location ends probing; whatever was found so far is returned.
			PrintManager.handleException(ble);

		}

		return infoHolder;

	}

	private static PageBreakInfoHolder findPageBreakInfoAtOffset(
			JTextComponent targetPane, int charsToInitialPageBreak,
			Point pDisplay, int adjustedBreak, int dy) {

		PageBreakInfoHolder breakInfoHolder = new PageBreakInfoHolder();

		Rectangle rectPara = null;
		int toThisCharIndex = 0;

		// With dy of 0 this is the caller's own Point, so setting and advancing x also changes
		// pDisplay; a nonzero dy uses a separate point.
		Point pAdjusted = pDisplay;
		int maxBottom = -1;

		if (dy != 0) {
			pAdjusted = new Point(pDisplay.x, pDisplay.y + dy);
		}

		pAdjusted.x = targetPane.getInsets().left + 11;

		try {

			while (pAdjusted.x < charsToInitialPageBreak) {

				toThisCharIndex = targetPane.viewToModel(pAdjusted);

				rectPara = targetPane.modelToView(toThisCharIndex);

				int maxBot2 = (rectPara.y + rectPara.height - 1);
				// Compares against the unshifted pDisplay.y and keeps the lowest line ending
				// strictly above it, the last whole line before the break; maxBottom starts at -1
				// so the first such line is taken.
				if (maxBot2 < pDisplay.y) {

					if (maxBot2 > maxBottom) {

						breakInfoHolder.rectangle = rectPara;

						breakInfoHolder.charOffset = toThisCharIndex;

						maxBottom = maxBot2;

					}

				}

				pAdjusted.x += 36;
			}

		} catch (BadLocationException ble) {
			PrintManager.handleException(ble);

		}

		return breakInfoHolder;

	}

	private static int computeAdjustedPageBreak(JTextComponent targetPane,
			int pageTop, int pageLeft, float scaleFactor,
			int candidatePageBreak, int backupFromSpacing,
			int pageBottomPlusOne) {

		PageBreakInfoHolder infoAtOffset = null;

		PageBreakInfoHolder breakInfoHolder = null;

		Point pDisplay = new Point(0, backupFromSpacing);

		boolean adjusted = false;
		int adjustedBreak = 0;

		int paneWidth = targetPane.getWidth();

		int scaledDistanceBack = 0;

		// Up to three probes, each starting the probe row 12 pixels higher (0, -12, -24), repeated
		// only while the probe returns character offset 0; any such retry marks the break as
		// adjusted.
		for (int i = 0; i < 3; i++) {

			infoAtOffset = findPageBreakInfoAtOffset(targetPane,
					paneWidth, pDisplay, pageBottomPlusOne, scaledDistanceBack);

			if (infoAtOffset.charOffset == 0) {
				scaledDistanceBack -= 12;
				adjusted = true;

			} else {
				break;
			}

		}

		breakInfoHolder = findPageBreakInfo(targetPane,
				paneWidth, pDisplay, pageBottomPlusOne);

		// If the bottom from the line-above search lies below the top of the first crossing line,
		// lines overlap at this row; the row is retried 20 pixels higher and that result is kept
		// only if the overlap disappears, otherwise pDisplay.y is restored.
		if ((infoAtOffset.getBottomY()) > breakInfoHolder.rectangle.y) {

			PageBreakInfoHolder retryAtOffset = null;
			PageBreakInfoHolder retryAtSameLine = null;

			int backOffset = 20;

			pDisplay.y -= backOffset;

			retryAtOffset = findPageBreakInfoAtOffset(targetPane,
					paneWidth, pDisplay, pageBottomPlusOne, 0);

			retryAtSameLine = findPageBreakInfo(targetPane,
					paneWidth, pDisplay, pageBottomPlusOne);

			if ((retryAtOffset.getBottomY()) > retryAtSameLine.rectangle.y) {
				pDisplay.y += backOffset;
			} else {
				infoAtOffset = retryAtOffset;
				breakInfoHolder = retryAtSameLine;
				adjusted = false;
			}

		}

		adjustedBreak = infoAtOffset.getBottomY();

		// If the first crossing line starts at or below the probe row, the row itself is the
		// break; otherwise, when unadjusted and the earlier bottom is above that line's top, the
		// break sits one pixel above that line.
		if (breakInfoHolder.rectangle.y >= pDisplay.y) {
			adjustedBreak = pDisplay.y;

		} else if ((adjustedBreak < breakInfoHolder.rectangle.y)
				&& !adjusted) {
			adjustedBreak = breakInfoHolder.rectangle.y - 1;
		}

		// Clamps the result: never later than backupFromSpacing, and no more than pageTop pixels
		// earlier; with backupFromSpacing 700 and pageTop 50, 620 falls back to 700 while 680 is
		// kept.
		if ((adjustedBreak > backupFromSpacing)) {
			adjustedBreak = backupFromSpacing;

		} else if ((backupFromSpacing - adjustedBreak) > pageTop) {
			adjustedBreak = backupFromSpacing;
		}

		return adjustedBreak;

	}

}
