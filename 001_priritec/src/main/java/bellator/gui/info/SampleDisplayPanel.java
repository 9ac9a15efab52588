package bellator.gui.info;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jpdf.ability.BackgroundColorSettable;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.PrinterFactory;

import priritec.gui.component.popup.ColorPopup;

import bellator.DemoApplication;
import bellator.TestConfigurable;
import bellator.gui.sample.FavoriteColorTable;
import bellator.gui.sample.FileTree;
import bellator.gui.sample.FontTree;
import bellator.gui.sample.HistoricalTextsPanel;
import bellator.gui.sample.LibraryTable;
import bellator.gui.sample.PrintableHtmlViewer;
import bellator.gui.sample.PrinterProvider;
import bellator.gui.sample.StockTable;
import bellator.gui.sample.bar_charts.StockBarChartPanel;
import bellator.gui.sample.pie_charts.TradingVolumeReport;
import bellator.gui.sample.stock_tree.StockTreePanel;
import bellator.gui.sample.two_tables.CashFlowTable;
import bellator.gui.sample.two_tables.FinancialTablesPanel;
import bellator.gui.sample.us_states.StatesTable;
import bellator.gui.sample.us_states.USStatesPanel;
import bellator.gui.sample.us_states.USStatesTable;

/**
 * The "Sample: Swing" tab: a browser of the sample Swing components on the
 * left, the selected sample on the right.  The sample on show is the one
 * that the Demo dialogs preview and print.
 */
public class SampleDisplayPanel extends JPanel
{
  private final SampleBrowserPanel browser = new SampleBrowserPanel (this);
  private final JPanel displayPanel = new JPanel (new BorderLayout());
  private final JLabel titleLabel = new JLabel (" ");
  private final ColorPopup colorPopup = new ColorPopup();
  private final AbstractSampleComponentFactory[][] sections = createSections();
  private AbstractSampleComponentFactory currentFactory = null;
  private JComponent currentComponent = null;

  /**
   * Constructs the panel with all the sample sections.
   */
  public SampleDisplayPanel()
  {
    super (new BorderLayout (5, 0));
    buildLayout();
  } // SampleDisplayPanel()

  /**
   * Returns the background color given to the samples.
   */
  public Color getPopupColor()
  {
    return colorPopup.getSelectedColor();
  } // getPopupColor()

  /**
   * Sets the background color given to the samples.
   */
  public void setPopupColor (Color color)
  {
    colorPopup.selectColor (color, true);
    applyColor();
  } // setPopupColor()

  /**
   * Returns a printable of the sample on show, or null when none is shown.
   */
  public FullyNavigableAttributeSetPrintable getPrintable()
  {
    if (currentFactory == null || currentComponent == null)
      return null;
    return currentFactory.createPrintable (currentComponent);
  } // getPrintable()

  /**
   * Selects the first sample of the list.
   */
  public void resetSampleList()
  {
    browser.selectFirstSample();
  } // resetSampleList()

  /**
   * Discards the samples built so far, so that each is built anew, and
   * shows the first sample.
   */
  public void reset()
  {
    for (int i = 0; i < sections.length; i++)
      for (int j = 0; j < sections[i].length; j++)
        sections[i][j].component = null;
    currentFactory = null;
    currentComponent = null;
    resetSampleList();
  } // reset()

  /**
   * Shows the sample built by the specified factory.
   */
  public void showSample (AbstractSampleComponentFactory factory)
  {
    JComponent component = null;

    try
    {
      component = factory.getComponent();
    } // try
    catch (Exception ex)
    {
      DemoApplication.handleException (ex);
      return;
    } // catch

    currentFactory = factory;
    currentComponent = component;
    titleLabel.setText (factory.toString());
    displayPanel.removeAll();
    final JScrollPane scrollPane = new JScrollPane (component);
    displayPanel.add (scrollPane, BorderLayout.CENTER);
    applyColor();
    displayPanel.revalidate();
    displayPanel.repaint();
    // show the top of the sample, wherever a text caret in it would scroll
    SwingUtilities.invokeLater (new Runnable()
    {
      public void run()
      {
        scrollPane.getViewport().setViewPosition (new java.awt.Point (0, 0));
      } // run()
    });
  } // showSample()


  // Private methods --------------------------------------------------------

  private void applyColor()
  {
    final Color color = getPopupColor();

    displayPanel.setBackground (color);
    if (currentComponent == null)
      return;
    ((JScrollPane) displayPanel.getComponent (0)).getViewport().setBackground (color);
    if (currentComponent instanceof BackgroundColorSettable)
      currentComponent.setBackground (color);
  } // applyColor()

  private void buildLayout()
  {
    final JPanel browserPanel = new JPanel (new BorderLayout());
    final JPanel samplePanel = new JPanel (new BorderLayout());
    final RowPanel toolbar = new RowPanel (false);
    final String[] titles = { "Components", "Tables", "Trees", "Text" };

    for (int i = 0; i < sections.length; i++)
      browser.addSection ("sample" + i, titles[i], sections[i], 0);

    browserPanel.add (browser.createNavPanel(), BorderLayout.NORTH);
    browserPanel.add (browser.createScrollPane (false), BorderLayout.CENTER);

    titleLabel.setFont (titleLabel.getFont().deriveFont (java.awt.Font.BOLD));
    colorPopup.selectColor (Color.WHITE, true);
    colorPopup.addActionListener (new ActionListener()
    {
      public void actionPerformed (ActionEvent e)
      {
        applyColor();
      } // actionPerformed()
    });
    toolbar.add (titleLabel);
    toolbar.add (RowPanel.createSpacer (20));
    toolbar.add (new JLabel ("Background:"));
    toolbar.add (colorPopup);

    samplePanel.add (toolbar, BorderLayout.NORTH);
    samplePanel.add (displayPanel, BorderLayout.CENTER);
    samplePanel.setBorder (BorderFactory.createEmptyBorder (0, 0, 5, 5));

    add (browserPanel, BorderLayout.WEST);
    add (samplePanel, BorderLayout.CENTER);
  } // buildLayout()

  private static AbstractSampleComponentFactory[][] createSections()
  {
    final AbstractSampleComponentFactory[] components = {
      new AbstractSampleComponentFactory ("US States Survey")
      {
        protected JComponent createComponent() { return new USStatesPanel (true); }
      },
      new AbstractSampleComponentFactory ("Stock Bar Charts")
      {
        protected JComponent createComponent() { return new StockBarChartPanel(); }
      },
      new AbstractSampleComponentFactory ("Trading Volume Report")
      {
        protected JComponent createComponent() { return new TradingVolumeReport(); }
      },
      new AbstractSampleComponentFactory ("Financial Tables")
      {
        protected JComponent createComponent() { return new FinancialTablesPanel(); }
      },
    };
    final AbstractSampleComponentFactory[] tables = {
      new AbstractSampleComponentFactory ("US States Table")
      {
        protected JComponent createComponent() { return new StatesTable(); }
      },
      new AbstractSampleComponentFactory ("US States (Row Headers)")
      {
        protected JComponent createComponent() { return new USStatesTable(); }
      },
      new AbstractSampleComponentFactory ("SUNW Trade Data")
      {
        protected JComponent createComponent() { return new StockTable(); }
      },
      new AbstractSampleComponentFactory ("Federal Cash Flow")
      {
        protected JComponent createComponent() { return new CashFlowTable(); }
      },
      new AbstractSampleComponentFactory ("Favorite Colors")
      {
        protected JComponent createComponent() { return new FavoriteColorTable(); }
      },
      new AbstractSampleComponentFactory ("Massachusetts Libraries")
      {
        protected JComponent createComponent() { return new LibraryTable(); }
      },
    };
    final AbstractSampleComponentFactory[] trees = {
      new AbstractSampleComponentFactory ("Stock Tree")
      {
        protected JComponent createComponent() { return new StockTreePanel(); }
      },
      new AbstractSampleComponentFactory ("File Tree")
      {
        protected JComponent createComponent() throws Exception
        {
          return new FileTree (System.getProperty ("user.dir"));
        }

        public boolean isPreviewable()
        {
          return new File (System.getProperty ("user.dir")).canRead();
        }
      },
      new AbstractSampleComponentFactory ("Font Tree")
      {
        protected JComponent createComponent() { return new FontTree(); }
      },
    };
    final AbstractSampleComponentFactory[] texts = {
      new AbstractSampleComponentFactory ("Historical Texts")
      {
        protected JComponent createComponent() { return new HistoricalTextsPanel(); }
      },
      new AbstractSampleComponentFactory ("Software Industry Html")
      {
        protected JComponent createComponent() throws Exception
        {
          final PrintableHtmlViewer viewer = new PrintableHtmlViewer (true, null);

          viewer.loadPage (DemoApplication.getResourceUrl ("sample/Sample_SoftwareIndustry.html"));
          return viewer;
        }
      },
    };

    return new AbstractSampleComponentFactory[][] { components, tables, trees, texts };
  } // createSections()


  // Inner classes ----------------------------------------------------------

  /**
   * Builds one sample component, once, and the printables for it.
   */
  public static abstract class AbstractSampleComponentFactory
  {
    private final String title;
    private JComponent component = null;

    /**
     * Constructs a factory for the sample of the specified title.
     */
    protected AbstractSampleComponentFactory (String title)
    {
      this.title = title;
    } // AbstractSampleComponentFactory()

    /**
     * Builds the sample component.
     */
    protected abstract JComponent createComponent() throws Exception;

    /**
     * Returns the sample component, building it and naming it after the
     * sample the first time (and configuring it for tests in test mode).
     */
    public JComponent getComponent() throws Exception
    {
      if (component == null)
      {
        component = createComponent();
        // the samples that title their printers after their name take the sample's title
        component.setName (title);
        if (DemoApplication.isInTestMode() && component instanceof TestConfigurable)
          ((TestConfigurable) component).configureForTest();
      } // if
      return component;
    } // getComponent()

    /**
     * Indicates whether the sample can be shown, previewed and printed.
     */
    public boolean isPreviewable()
    {
      return true;
    } // isPreviewable()

    /**
     * Returns a printable of the component: the one the component builds
     * itself, else a component printer titled after the sample.
     */
    public FullyNavigableAttributeSetPrintable createPrintable (JComponent component)
    {
      if (component instanceof PrinterProvider)
        return ((PrinterProvider) component).buildPrinter();
      return PrinterFactory.buildComponentPrinter (component, title, null);
    } // createPrintable()

    public String toString()
    {
      return title;
    } // toString()

  } // class AbstractSampleComponentFactory


} // class SampleDisplayPanel
