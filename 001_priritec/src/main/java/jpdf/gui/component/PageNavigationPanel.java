/*
 * Turns button clicks and typed page numbers into navigateToPage calls on the navigable. It checks
 * each target against the current index and the page count, and beeps instead of navigating when
 * the target is out of range or unchanged. The page field and count label exist only after
 * addPageNavigationControls; until then updatePageNumber does nothing. The field shows one-based
 * numbers while the navigable uses zero-based indexes. The field is refreshed after each
 * navigation and before every paint.
 */
package jpdf.gui.component;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jpdf.manage.ResourceAdministrator;

import priritec.system.manage.BasicResourceManager;

/**
 * A row of page navigation buttons (first, previous, next, last) for a
 * {@link PageNavigable}, optionally followed by a page number field ("Page n of m").
 */
public class PageNavigationPanel
extends JPanel
{
	/**
	 * Something whose pages can be navigated.
	 */
	public interface PageNavigable
	{
		/** @return the zero-based index of the current page. */
		public int getCurrentPageIndex();

		/** @return the number of pages. */
		public int getPageCount();

		/** Shows the page with the zero-based index. */
		public void navigateToPage(int pageIndex);
	}

	private final PageNavigable navigable;
	private final Locale locale;
	/**
	 * The buttons are in the order first, previous, next, last, and navigate switches on this
	 * array index.
	 */
	private final JButton[] navigationButtons = new JButton[4];
	/**
	 * Stays null until addPageNavigationControls, which creates it together with pageCountLabel;
	 * updatePageNumber tests only this field.
	 */
	private JTextField pageField = null;
	private JLabel pageCountLabel = null;

	/**
	 * Creates the panel with its navigation buttons.
	 * @param navigable the navigated object.
	 * @param locale a non-null locale selects localized texts.
	 */
	public PageNavigationPanel(PageNavigable navigable, Locale locale)
	{
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		this.navigable = navigable;
		this.locale = locale;
		final String[] defaultTips = {"First Page", "Previous Page", "Next Page", "Last Page"};
		final String[] tipKeys = {"navitageToPage.first", "navitageToPage.previous", "navitageToPage.next", "navitageToPage.last"};
		final String[] symbols = {"|<", "<", ">", ">|"};
		for (int index = 0; index < this.navigationButtons.length; index++)
		{
			// The loop variable is copied so that each anonymous listener captures its own fixed
			// button index.
			final int buttonIndex = index;
			this.navigationButtons[index] = new JButton(symbols[index]);
			this.navigationButtons[index].setToolTipText((locale == null) ? defaultTips[index] : ResourceAdministrator.getLocalizedString(tipKeys[index]));
			this.navigationButtons[index].setFocusable(false);
			this.navigationButtons[index].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					navigate(buttonIndex);
				}
			});
			add(this.navigationButtons[index]);
		}
	}

	/**
	 * Adds the page number field and the page count label after the buttons.
	 */
	public void addPageNavigationControls()
	{
		// This guard means repeated calls add the page controls only once.
		if (this.pageField == null)
		{
			this.pageField = new JTextField(3);
			this.pageField.setHorizontalAlignment(JTextField.RIGHT);
			this.pageField.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					navigateToTypedPage();
				}
			});
			this.pageCountLabel = new JLabel();
			add(new JLabel(((this.locale == null) ? "Page" : ResourceAdministrator.getLocalizedString("page")) + ": "));
			add(this.pageField);
			add(this.pageCountLabel);
			updatePageNumber();
		}
	}

	/**
	 * Shows or hides the navigation buttons.
	 */
	public void setPageNavigationButtonsVisible(boolean visible)
	{
		for (int index = 0; index < this.navigationButtons.length; index++)
		{
			this.navigationButtons[index].setVisible(visible);
		}
	}

	protected void paintComponent(Graphics graphics)
	{
		// Refreshing here keeps the field in step with page changes made through the navigable
		// directly, not only through this panel.
		updatePageNumber();
		super.paintComponent(graphics);
	}

	private void navigate(int buttonIndex)
	{
		int pageIndex = this.navigable.getCurrentPageIndex();
		int pageCount = this.navigable.getPageCount();
		int targetIndex = pageIndex;
		switch (buttonIndex)
		{
			case 0:
				targetIndex = 0;
				break;
			case 1:
				targetIndex = pageIndex - 1;
				break;
			case 2:
				targetIndex = pageIndex + 1;
				break;
			default:
				targetIndex = pageCount - 1;
				break;
		}
		// Example: on index 0 of 5 pages, previous gives -1 and first gives 0, which equals the
		// current index, so both beep. With 0 pages, last gives -1 and beeps.
		if ((targetIndex < 0) || (targetIndex >= pageCount) || (targetIndex == pageIndex))
		{
			BasicResourceManager.beep();
		}
		else
		{
			this.navigable.navigateToPage(targetIndex);
		}
		updatePageNumber();
	}

	private void navigateToTypedPage()
	{
		int pageNumber = 0;
		try
		{
			pageNumber = Integer.parseInt(this.pageField.getText().trim());
		}
		catch (NumberFormatException ex)
		{
			// Unparsable text becomes 0, which fails the range check below and beeps.
			pageNumber = 0;
		}
		if ((pageNumber < 1) || (pageNumber > this.navigable.getPageCount()))
		{
			BasicResourceManager.beep();
		}
		else
		{
			// The typed number is one-based, so typing 3 shows the page with index 2.
			this.navigable.navigateToPage(pageNumber - 1);
		}
		updatePageNumber();
	}

	private void updatePageNumber()
	{
		String pageText = null;
		String countText = null;
		// Skipped while the field has focus, so text the user is still typing is not overwritten.
		if ((this.pageField != null) && !this.pageField.isFocusOwner())
		{
			pageText = Integer.toString(this.navigable.getCurrentPageIndex() + 1);
			countText = " " + ((this.locale == null) ? "of" : ResourceAdministrator.getLocalizedString("of")) + " " + this.navigable.getPageCount();
			// The text is set only when it changed, because this runs on every paint.
			if (!pageText.equals(this.pageField.getText()))
			{
				this.pageField.setText(pageText);
			}
			if (!countText.equals(this.pageCountLabel.getText()))
			{
				this.pageCountLabel.setText(countText);
			}
		}
	}
}
