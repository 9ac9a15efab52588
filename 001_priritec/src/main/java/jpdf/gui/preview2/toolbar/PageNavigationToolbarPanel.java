package jpdf.gui.preview2.toolbar;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import jpdf.gui.preview2.PreviewPrintableControlPanel;
import jpdf.manage.ResourceAdministrator;

import priritec.gui.component.toolbar.ToolbarButton;
import priritec.system.manage.IconRetriever;

/**
 * The <code>PageNavigationToolbarPanel</code> contributes to the printable preview control panel with custom edit controls for page navigation.
 * 
 */
public class PageNavigationToolbarPanel extends AbstractPageNavigationToolbarPanel {

	/** The Constant NEXT_BUTTON. */
	protected final ToolbarButton NEXT_BUTTON;

	/** The Constant PREV_BUTTON. */
	protected final ToolbarButton PREV_BUTTON;

	/** The Constant FIRST_BUTTON. */
	protected final ToolbarButton FIRST_BUTTON;

	/** The Constant LAST_BUTTON. */
	protected final ToolbarButton LAST_BUTTON;

	/** The next button icon. */
	private static ImageIcon nextButtonIcon = IconRetriever.getArrowRightIcon();

	/** The previous button icon. */
	private static ImageIcon previousButtonIcon = IconRetriever.getArrowLeftIcon();

	/** The first button icon. */
	private static ImageIcon firstButtonIcon = IconRetriever.getArrowLeftStopIcon();

	/** The last button icon. */
	private static ImageIcon lastButtonIcon = IconRetriever.getArrowRightStopIcon();

	/**
	 * Instantiates a new page navigation toolbar panel.
	 * 
	 * @param printableControl the printable control
	 * @param enableNavigation the enable navigation
	 */
	public PageNavigationToolbarPanel(PreviewPrintableControlPanel printableControl, boolean enableNavigation) {
		// A null locale makes the buttons use fixed English labels instead of localized ones.
		this(printableControl, null, enableNavigation);
	}

	/**
	 * Instantiates a new page navigation toolbar panel.
	 * 
	 * @param printableControl the printable control
	 * @param loc the loc
	 * @param enableNavigation the enable navigation
	 */
	public PageNavigationToolbarPanel(PreviewPrintableControlPanel printableControl, Locale loc, boolean enableNavigation) {
		// The four button fields are assigned only after this call returns, so they are still null
		// while the superclass constructor runs.
		super(printableControl, loc, enableNavigation);

		// A non-null locale selects the labels from ResourceAdministrator; a null one selects the
		// English literals.
		if (loc == null) {
			NEXT_BUTTON = new NextButton();
			PREV_BUTTON = new PrevButton();
			FIRST_BUTTON = new FirstButton();
			LAST_BUTTON = new LastButton();
		} else {
			NEXT_BUTTON = new NextButton(loc);
			PREV_BUTTON = new PrevButton(loc);
			FIRST_BUTTON = new FirstButton(loc);
			LAST_BUTTON = new LastButton(loc);
		}

		// This must follow the button assignments because it adds all four buttons to the panel.
		addControls();

		// Starts on the zero-based first page, shown as "1". With a page count of 0 or 1, all four
		// buttons stay disabled.
		handlePageNavigation(0, printableControl.getPageCount());
	}

	/**
	 * Gets the first button icon.
	 * 
	 * @return the first button icon
	 */
	public static ImageIcon getFirstButtonIcon() {
		return firstButtonIcon;
	}

	/**
	 * Gets the last button icon.
	 * 
	 * @return the last button icon
	 */
	public static ImageIcon getLastButtonIcon() {
		return lastButtonIcon;
	}

	/**
	 * Gets the next button icon.
	 * 
	 * @return the next button icon
	 */
	public static ImageIcon getNextButtonIcon() {
		return nextButtonIcon;
	}

	/**
	 * Gets the previous button icon.
	 * 
	 * @return the previous button icon
	 */
	public static ImageIcon getPreviousButtonIcon() {
		return previousButtonIcon;
	}

	/**
	 * Handle page navigation.
	 * 
	 * @param pageNumber the zero-based page number
	 * @param pageCount the page count
	 */
	@Override
	public void handlePageNavigation(int pageNumber, int pageCount) {
		// For example, page 0 of 12 shows "1" in the field.
		PAGE_NUMBER_INPUT_FIELD.setText(Integer.toString(pageNumber + 1)); // 0-based to 1-based
		PAGE_COUNT_LABEL.setText(formatPageCount(pageCount));
		// A page has a next page only below the last index. With 5 pages, page 4 gives false,
		// while page 3 gives true. A page count of 0 gives -1, so there is never a next page.
		updateButtonStates(pageNumber, (pageNumber < (pageCount - 1)));
		// The field's digit count is recomputed from the page count on every call, so it can
		// change when the document grows or shrinks.
		PAGE_NUMBER_INPUT_FIELD.setDigitCount(countDigits(pageCount));
	}

	/**
	 * Sets the first button icon.
	 * 
	 * @param fButtonIcon new first button icon
	 */
	public static void setFirstButtonIcon(ImageIcon fButtonIcon) {
		firstButtonIcon = fButtonIcon;
	}

	/**
	 * Sets the last button icon.
	 * 
	 * @param lastButtonIcon the last button icon
	 */
	public static void setLastButtonIcon(ImageIcon lastButtonIcon) {
		PageNavigationToolbarPanel.lastButtonIcon = lastButtonIcon;
	}

	/**
	 * Sets the next button icon.
	 * 
	 * @param nextButtonIcon the next button icon
	 */
	public static void setNextButtonIcon(ImageIcon nextButtonIcon) {
		PageNavigationToolbarPanel.nextButtonIcon = nextButtonIcon;
	}

	/**
	 * Shows or hides the page navigation controls.
	 * 
	 * @param visible whether the page navigation controls are visible
	 */
	public void setPageNavigationControlsVisible(boolean visible) {
		// This changes only visibility; enabled states set by updateButtonStates are kept.
		NEXT_BUTTON.setVisible(visible);
		LAST_BUTTON.setVisible(visible);
		PREV_BUTTON.setVisible(visible);
		FIRST_BUTTON.setVisible(visible);
		PAGE_NUMBER_INPUT_FIELD.setVisible(visible);
		PAGE_COUNT_LABEL.setVisible(visible);
	}

	/**
	 * Sets the previous button icon.
	 * 
	 * @param prevButtonIcon new previous button icon
	 */
	public static void setPreviousButtonIcon(ImageIcon prevButtonIcon) {
		previousButtonIcon = prevButtonIcon;
	}

	/**
	 * Adds the controls.
	 */
	@Override
	protected void addControls() {
		// FlowLayout alignment 0 is FlowLayout.LEFT, with no gaps, so the page number field and
		// the count label sit flush together.
		JPanel pageNumberPanel = new JPanel(new FlowLayout(0, 0, 0));
		pageNumberPanel.setOpaque(false);
		// A 4 pixel left inset separates the page number field from the Previous button.
		pageNumberPanel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 0));
		pageNumberPanel.add(PAGE_NUMBER_INPUT_FIELD);
		pageNumberPanel.add(PAGE_COUNT_LABEL);

		// The add order fixes the left-to-right layout: First, Previous, page field with count,
		// Next, Last.
		add(FIRST_BUTTON);
		add(PREV_BUTTON);
		add(pageNumberPanel);
		add(NEXT_BUTTON);
		add(LAST_BUTTON);
	}

	/**
	 * Update button states.
	 * 
	 * @param pageNumber the page number
	 * @param hasNext the has next
	 */
	private void updateButtonStates(int pageNumber, boolean hasNext) {
		// Negative page numbers are treated as the first page.
		boolean isFirstPage = (pageNumber <= 0);
		boolean isLastPage = !(hasNext);

		NEXT_BUTTON.setEnabled(!isLastPage);
		LAST_BUTTON.setEnabled(!isLastPage);
		PREV_BUTTON.setEnabled(!isFirstPage);
		FIRST_BUTTON.setEnabled(!isFirstPage);

		// The field is disabled only when the page is both first and last, which means a single
		// page or an empty document with nothing to navigate to.
		PAGE_NUMBER_INPUT_FIELD.setEnabled(!isFirstPage || !isLastPage);
	}

	/**
	 * The Class FirstButton.
	 */
	private class FirstButton extends ToolbarButton {

		/** The outer. */
		private final PageNavigationToolbarPanel outer = PageNavigationToolbarPanel.this;

		/**
		 * Instantiates a new first button.
		 */
		public FirstButton() {
			super(getFirstButtonIcon(), "First");

			// The button stays disabled until handlePageNavigation enables it from the page
			// position.
			this.setEnabled(false); // initially disabled
		}

		/**
		 * Instantiates a new first button.
		 * 
		 * @param loc the loc
		 */
		public FirstButton(Locale loc) {
			super(getFirstButtonIcon(), ResourceAdministrator.getLocalizedString("navitageToPage.first"));

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Action performed.
		 * 
		 * @param e the e
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// Focus moves to the page field before navigating. The field is enabled whenever any
			// navigation button is, and navigating may disable this button.
			outer.PAGE_NUMBER_INPUT_FIELD.requestFocus();
			// Page numbers passed to navigation are zero-based, so 0 is the first page.
			outer.navigateToPage(0);
		}

	}

	/**
	 * The Class LastButton.
	 */
	private class LastButton extends ToolbarButton {

		/** The outer. */
		private final PageNavigationToolbarPanel outer = PageNavigationToolbarPanel.this;

		/**
		 * Instantiates a new last button.
		 */
		public LastButton() {
			super(getLastButtonIcon(), "Last");

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Instantiates a new last button.
		 * 
		 * @param loc the loc
		 */
		public LastButton(Locale loc) {
			super(getLastButtonIcon(), ResourceAdministrator.getLocalizedString("navitageToPage.last"));

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Action performed.
		 * 
		 * @param e the e
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			outer.PAGE_NUMBER_INPUT_FIELD.requestFocus();
			outer.navigateToPageLast();
		}

	}

	/**
	 * The Class NextButton.
	 */
	private class NextButton extends ToolbarButton {

		/** The outer. */
		private final PageNavigationToolbarPanel outer = PageNavigationToolbarPanel.this;

		/**
		 * Instantiates a new next button.
		 */
		public NextButton() {
			super(getNextButtonIcon(), "Next");

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Instantiates a new next button.
		 * 
		 * @param loc the loc
		 */
		public NextButton(Locale loc) {
			super(getNextButtonIcon(), ResourceAdministrator.getLocalizedString("navitageToPage.next"));

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Action performed.
		 * 
		 * @param e the e
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			outer.PAGE_NUMBER_INPUT_FIELD.requestFocus();
			outer.navigateToPageNext();
		}

	}

	/**
	 * The Class PrevButton.
	 */
	private class PrevButton extends ToolbarButton {

		/** The outer. */
		private final PageNavigationToolbarPanel outer = PageNavigationToolbarPanel.this;

		/**
		 * Instantiates a new prev button.
		 */
		public PrevButton() {
			super(getPreviousButtonIcon(), "Previous");

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Instantiates a new prev button.
		 * 
		 * @param loc the loc
		 */
		public PrevButton(Locale loc) {
			super(getPreviousButtonIcon(), ResourceAdministrator.getLocalizedString("navitageToPage.previous"));

			this.setEnabled(false); // initially disabled
		}

		/**
		 * Action performed.
		 * 
		 * @param e the e
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			outer.PAGE_NUMBER_INPUT_FIELD.requestFocus();
			outer.navigateToPagePrevious();
		}

	}

}
