package jpdf.printer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.print.PageFormat;

import javax.print.attribute.AttributeSet;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jpdf.ability.BackgroundColorSettable;
import jpdf.ability.CloneableViewComponent;
import jpdf.attribute.SizeToFitPageHeight;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.manage.PrintManager;
import jpdf.utility.PageDecorationUtility;

import priritec.gui.plaf.LookAndFeelPainter;
import priritec.gui.utility.ComponentUtility;

/**
 * Prints a Swing component, by default a clone of the passed in component
 * which must implement {@link CloneableViewComponent}.
 *
 * @see CloneableViewComponent
 */
public class CloneableGenericComponentPrinter extends GenericComponentPrinter {

	/**
	 * Helper panel which hosts a component so that it can be laid out
	 * without being shown.
	 */
	private static class CloneHostPanel extends JPanel {
		/**
		 * CloneHostPanel constructor comment.
		 *
		 * @param clone the component to host
		 */
		public CloneHostPanel (JComponent clone) {
			// A left-aligned FlowLayout with zero gaps places the component at the panel's origin,
			// at its preferred size.
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			add(clone);
			super.setDoubleBuffered(false);
		    // addNotify makes the panel displayable without showing it, so the tree can be laid
		    // out and configured.
		    addNotify();
			clone.invalidate();
			// validateTree is called while holding the AWT tree lock, as it must be.
			synchronized (getTreeLock()) { validateTree(); }
		}
	}

	/**
	 * The component must implement the {@link CloneableViewComponent} interface to support cloning.
	 * 
	 * @param component JComponent which is being cloned
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component) {
		this(component, getTitleForComponent(component), 1, true, true);
	}
	
	/**
	 * The component must implement the {@link CloneableViewComponent} interface to support cloning.
	 * 
	 * @param component JComponent which is being cloned
	 * @param title of the print document
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component, String title) {
	    this(component, title, 1, true, true);
	}
	
	/**
	 * The component must implement the {@link CloneableViewComponent} interface to support cloning.
	 * 
	 * @param component JComponent which is being cloned
	 * @param title of the print document
	 * @param resizeType
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component, String title, int resizeType) {
		this(component, title, resizeType, true, true);
	}
	
	/**
	 * The component must implement the {@link CloneableViewComponent} interface to support cloning.
	 * 
	 * @param component JComponent which is being cloned
	 * @param title of the print document
	 * @param resizeTypeFlag true for resize type 0, false for resize type 1
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component, String title, boolean resizeTypeFlag) {
		this(component, title, resizeTypeFlag ? 0 : 1, true, true);
	}

	/**
	 * The component must implement the {@link CloneableViewComponent} interface when it is to be cloned.
	 * 
	 * @param component JComponent which is printed or cloned
	 * @param title of the print document
	 * @param resizeTypeFlag true for resize type 0, false for resize type 1
	 * @param toClone
     * @param toConfigureForPrinting
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component, String title, boolean resizeTypeFlag, boolean toClone, boolean toConfigureForPrinting  ) {
		this(component, title, resizeTypeFlag ? 0 : 1, toClone, toConfigureForPrinting );
	}

	/**
	 * The component must implement the {@link CloneableViewComponent} interface when it is to be cloned.
	 * 
	 * @param component JComponent which is printed or cloned
	 * @param title of the print document
	 * @param resizeType
	 * @param toClone
     * @param toConfigureForPrinting used when the component is not cloned
	 * @exception IllegalArgumentException if the component can not be cloned
	 */
	public CloneableGenericComponentPrinter (JComponent component, String title, int resizeType, boolean toClone, boolean toConfigureForPrinting  ) {
		// Cloning runs before the superclass constructor. A component that cannot be cloned throws
		// IllegalArgumentException here.
		super(toClone ? CloneableGenericComponentPrinter.cloneGenericComponent(component) : component,
		  title, resizeType, true);
		// This captures the size after cloning and initial sizing. computePageGridSize restores it
		// before every fit.
		ORIGINAL_PREFERRED_SIZE = getTargetComponent().getPreferredSize();
		// Clones are already configured in cloneGenericComponent, so only an uncloned component is
		// configured here.
		if (toClone == false && toConfigureForPrinting) {
		  configureForPrinting (component);
		}
	}

	/**
	 * A method used to clone the component passed into the constructor.
	 *
	 * @param cloneableComponent a component implementing CloneableViewComponent
	 * @return clone JComponent
	 */
	public static JComponent cloneGenericComponent (JComponent cloneableComponent) {
		JComponent clone = null;
		if ( ! (cloneableComponent instanceof CloneableViewComponent)) {
			throw new IllegalArgumentException("The Cloneable Generic Component Printer can only be used to print components which implement the CloneableViewComponent interface.");
		}
		try {
			clone = ((CloneableViewComponent) cloneableComponent).cloneView();
		} catch (Exception e ) {
			PrintManager.handleException(e);
			String report = new StringBuffer("The attempt to clone this component failed: ")
			    .append(cloneableComponent.getClass().getName()).toString(); 
			// The original exception is kept as the cause.
			throw (IllegalArgumentException) new IllegalArgumentException(report).initCause(e);
		}
		configureForPrinting(clone);
		clone.setSize(clone.getPreferredSize());
		return clone;
	}

	/**
	 * Puts the component into a host panel and prepares it for printing
	 * with the look and feel's print configuration.
	 */
	public static void configureForPrinting (JComponent target) {
		// The graphics must be read before hosting. Adding the target to CloneHostPanel removes it
		// from any current parent, and that also applies to an uncloned component.
		Graphics hostGraphics = target.getGraphics();
		CloneHostPanel cloneContainer = new CloneHostPanel(target);
		if (hostGraphics == null) {
		// A component without graphics, such as a fresh clone, uses preview graphics for
		// configuration.
		hostGraphics = createPreviewGraphics();
		}
		target.setDoubleBuffered(false);
		LookAndFeelPainter.getInstance().getPrintConfigurator()
		  .configure(cloneContainer, (Graphics2D) hostGraphics);
	}
	public boolean isBackgroundColorSupported () {
		return TARGET_COMPONENT instanceof BackgroundColorSettable;
	}
    /**
     * @return the sizingPreferred
     */
    public boolean isSizingPreferred() {
        return sizingPreferred;
    }
    /**
     * @param sizingPreferred the sizingPreferred to set
     */
    public void setSizingPreferred(boolean sizingPreferred) {
        this.sizingPreferred = sizingPreferred;
    }

	/**
	 * Sizes the component to the given available width.
	 */
	public static void sizeToAvailableWidth (JComponent clone, int pageWidth) {
		sizeToWidth(clone, pageWidth);
	}

	/**
	 * Sizes the component to the given height and the width of its content.
	 */
	public static void sizeToHeight (JComponent clone, int pageHeight) {
		// 9999 serves as an unbounded width. Content wider than 9979 is treated as unbounded, and
		// the preferred width is used instead.
		final int INFINITE = 9999;
		int contentWidth;
		clone.setSize(INFINITE, pageHeight);
		clone.doLayout();
		contentWidth = ComponentUtility.getContentWidth(clone);
		if (contentWidth > INFINITE - 20) {
		contentWidth = (clone.getPreferredSize()).width;
		}
		clone.setPreferredSize(new Dimension(contentWidth, pageHeight));
		// A hosted component is revalidated through its parent; a component without a parent only
		// lays out its own children.
		Container container = clone.getParent();
		if (container != null) {
		clone.invalidate();
		container.validate();
		} else {
		clone.doLayout();
		}
	}

	/**
	 * Sizes the component to the given width and the height of its content.
	 */
	public static void sizeToWidth (JComponent clone, int pageWidth) {
		final int INFINITE = 9999;
		int contentHeight;
		clone.setSize(pageWidth, INFINITE);
		clone.doLayout();
		contentHeight = ComponentUtility.getContentHeight(clone);
		if (contentHeight > INFINITE - 20) {
		contentHeight = (clone.getPreferredSize()).height;
		}
		clone.setPreferredSize(new Dimension(pageWidth, contentHeight));
		Container container = clone.getParent();
		if (container != null) {
		clone.invalidate();
		container.validate();
		} else {
		clone.doLayout();
		}
	}

	/**
	 * Sets the preferred size of the component to the given size and lays it out.
	 *
	 * @param clone most likely the target component
	 * @param pageSize the size to layout the JComponent into
	 */
	public static void sizeToWidthAndHeight (JComponent clone,
	  Dimension pageSize) {
		clone.setPreferredSize(pageSize);
		Container container = clone.getParent();
		if (container != null) {
		clone.invalidate();
		container.validate();
		} else {
		clone.doLayout();
		}
	}

	/**
	 * Sizes the target component as the attributes request, then computes
	 * the page grid size.
	 *
	 * @param format
	 * @param attributes
	 * @param gridSize
	 */
	protected void computePageGridSize (PageFormat format,
	  AttributeSet attributes, Dimension gridSize) {
		final JComponent COMPONENT = (JComponent) TARGET_COMPONENT;
		boolean toResizeToAvailableWidth = SizeToFitPageWidth.isToSizeToFitWidth(attributes);
		boolean toResizeToPageHeight = SizeToFitPageHeight.isToSizeToFitHeight(attributes);
		int preferredHeight = 0;
		// The preferred size is reset first, so earlier fits never carry into this one.
		COMPONENT.setPreferredSize(ORIGINAL_PREFERRED_SIZE);
	    if (toResizeToAvailableWidth && toResizeToPageHeight) {
			// The available space is computed as for page 1 of 1 at scale 1.0.
			PRINT_PARAM_HOLDER.pageNo = 1;
			PRINT_PARAM_HOLDER.pageCount = 1;
			PRINT_PARAM_HOLDER.scaleFactor = 1.0f;
			Dimension availableFitDimension = PageDecorationUtility.
			computeAvailablePageSpace(format, attributes,
			DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
			// One pixel is kept free on each fitted side. The height also leaves room for the
			// empty space at the top of the first page.
			availableFitDimension.width--;
			availableFitDimension.height -= getEmptySpaceAtFirstPageTop() + 1;
			setSizeToFitPage(COMPONENT, availableFitDimension);
		} else if (toResizeToAvailableWidth) {
			int availablePageWidth = 
			  PageDecorationUtility.computeAvailablePageWidth(format,
			  attributes, DECORATION_OPTIONS, 0);
			availablePageWidth--;
			setSizeToFitPageWidth(COMPONENT, availablePageWidth);
		} else if (toResizeToPageHeight) {
			PRINT_PARAM_HOLDER.pageNo = 1;
			PRINT_PARAM_HOLDER.pageCount = 1;
			PRINT_PARAM_HOLDER.scaleFactor = 1.0f;
			preferredHeight = PageDecorationUtility.
			  computeAvailablePageHeight(format,attributes,
			  DECORATION_OPTIONS, PRINT_PARAM_HOLDER);
			int actualPageHeight = 
			  preferredHeight - (getEmptySpaceAtFirstPageTop() + 1);
			setSizeToFitPageHeight(COMPONENT, actualPageHeight);
		} else {
			sizeToWidthAndHeight(COMPONENT, ORIGINAL_PREFERRED_SIZE);
		}
		super.computePageGridSize(format, attributes, gridSize);
	}

	protected boolean isBorderSupported () {
		return true;
	}

	protected Graphics2D prepareScalableGraphics (Graphics2D g2d) {
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
		  RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		return g2d;
	}

	/**
	 * Sizes the component to fit the given page size.
	 *
	 * @param clone
	 * @param pageSize
	 */
	protected void setSizeToFitPage (JComponent clone, Dimension pageSize) {
		sizeToWidthAndHeight(clone, pageSize);
	}

	protected void setSizeToFitPageHeight (JComponent clone,
	  int pageHeight) {
		sizeToHeight(clone, pageHeight);
	}

	protected void setSizeToFitPageWidth (JComponent clone, int pageWidth) {
		sizeToWidth(clone, pageWidth);
	}
	protected final Dimension ORIGINAL_PREFERRED_SIZE;
	private boolean sizingPreferred = false;

}
