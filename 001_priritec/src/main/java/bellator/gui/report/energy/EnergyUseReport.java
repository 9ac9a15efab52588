/*
 * Presents a fixed table of total energy use figures, read from a CSV resource each time a report
 * is built, as a printable table section. The constructor passes the loaded data to the table
 * section base class, registers itself as the table customizer and assigns a renderer to every
 * column. addSectionComponents then creates the private table subclass, whose header gains a title
 * block and whose style is applied through customizeTable. Both cell renderers switch to a bold
 * font on any row whose second column reads "total". getPrintAttributeSet returns a copy of the
 * attribute set with a content frame added, but only for that table.
 */
package bellator.gui.report.energy;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.attribute.ContentFrame;
import jpdf.manage.PrintManager;
import jpdf.report.table.ReportTable;
import jpdf.report.table.TableCustomizer;
import jpdf.report.table.TableSectionOptions;
import jpdf.report.table.data.TableData;
import jpdf.report.table.renderer.BasicReportCellRenderer;
import jpdf.report.table.renderer.FormattedCellRenderer;
import jpdf.utility.DelimitedFileUtility;

import priritec.gui.utility.ComponentUtility;

import bellator.DemoApplication;

public class EnergyUseReport extends TableSectionOptions implements TableCustomizer {
   /**
    * Used by the numeric renderer: US grouping with exactly three fraction digits, so 1234.5
    * prints as "1,234.500" and 0.0004 as "0.000".
    */
   public static final NumberFormat ENERGY_USE_FORMAT;
   public static final Border NUM_OFFSET_BORDER;

   /**
    * Copy of the constructor's attribute set with ContentFrame.TRUE added; getPrintAttributeSet
    * returns it only for the energy table, so other components get the base class's set.
    */
   private final PrintRequestAttributeSet printAttributeSet;

   private final BasicReportCellRenderer boldTextRenderer = new BoldIfTotalTextCellRenderer();
   private final BasicReportCellRenderer boldNumRenderer = new BoldIfTotalNumCellRenderer();

   private final String sectionTitle = "Total Energy Use Overview";

   public EnergyUseReport(PrintRequestAttributeSet attributeSet) {
      super(attributeSet, loadTableData(), null);

      // Copying keeps the added ContentFrame attribute out of the set the caller passed in.
      printAttributeSet = new HashPrintRequestAttributeSet(attributeSet);
      printAttributeSet.add(ContentFrame.TRUE);

      // Registering this object makes customizeTable the hook through which the table's row height
      // and header renderer are applied.
      setTableCustomizer(this);
      setSectionHeaderBuilder(EnergyReport.createDecoration(sectionTitle));
      setContentName(sectionTitle);

      // Columns 0 and 1 hold text, and every column from 2 to the last holds numbers; both
      // renderers bold total rows.
      setColumnRenderer(0, boldTextRenderer);
      setColumnRenderer(1, boldTextRenderer);

      final int colCount = TABLE_DATA.getColumnCount();
      for (int i = 2; i < colCount; ++i)
         setColumnRenderer(i, boldNumRenderer);
   }

   @Override
   public int addSectionComponents(ArrayList out_components) {
      return addSectionComponents(out_components, new EnergyUseTable(this));
   }

   public void customizeTable(JTable t) {
      // The cast holds because addSectionComponents creates this section's table as an
      // EnergyUseTable; any other JTable passed here throws ClassCastException.
      EnergyUseTable table = (EnergyUseTable)t;
      table.applyTableStyle();
   }

   @Override
   protected PrintRequestAttributeSet getPrintAttributeSet(JComponent c) {
      if (c instanceof EnergyUseTable)
         return printAttributeSet;

      return super.getPrintAttributeSet(c);
   }

   private static class EnergyUseTable extends ReportTable {
      private EnergyUseTable(TableSectionOptions options) {
         super(options);
         setGridColor(EnergyReport.gridColor);
      }

      @Override
      protected void configureEnclosingScrollPane() {
         // The enclosing scroll pane is looked up before the base class configures it; when the
         // table has none, the column header is left as the base class set it.
         final JScrollPane scrollPane = ComponentUtility.findViewportScrollPane((Component)this);

         super.configureEnclosingScrollPane();

         if (scrollPane != null) {
            final JViewport header = scrollPane.getColumnHeader();
            // The original header view moves into a panel below the title block, so the titles sit
            // directly above the column names in the header viewport.
            header.setView(wrapWithHeader(header.getView()));
         }
      }

      private void applyTableStyle() {
         setRowHeight(13);
         getTableHeader().setDefaultRenderer(createHeaderRenderer());
      }

      private BasicReportCellRenderer createHeaderRenderer() {
         final BasicReportCellRenderer renderer = new BasicReportCellRenderer();

         renderer.setFont(EnergyReport.tableFontBold);
         renderer.setOpaque(true);
         renderer.setBackground(EnergyReport.mediumBlueColor);
         renderer.setBorder(BorderFactory.createMatteBorder(2, 1, 2, 1, Color.BLACK));
         renderer.setHorizontalAlignment(SwingConstants.CENTER);

         return renderer;
      }

      private JPanel wrapWithHeader(Component header) {
         final JPanel panel = new JPanel(new BorderLayout(0, 0));

         panel.setBackground(EnergyReport.lightBlueColor);
         panel.add(createTitlePanel(), BorderLayout.NORTH);
         panel.add(header, BorderLayout.SOUTH);

         return panel;
      }

      /**
       * Puts "Table 2." at WEST and the bold title over the plain-font unit line in the centre, 8
       * pixels apart; every panel is transparent so the wrapper's light blue fills the area.
       */
      private JPanel createTitlePanel() {
         JLabel titleLabel;
         final JLabel subTitleLabel;

         final JPanel panel = new JPanel(new BorderLayout(8, 0));

         panel.setOpaque(false);
         panel.setBorder(BorderFactory.createEmptyBorder(2, 3, 3, 3));

         final JPanel textPanel = new JPanel(new BorderLayout(0, 0));
         textPanel.setOpaque(false);

         titleLabel = new JLabel("Total US Economy Energy Use Overview. ");
         titleLabel.setFont(EnergyReport.tableFontBold);
         textPanel.add(titleLabel, BorderLayout.NORTH);

         subTitleLabel = new JLabel("(Quadrillion Btu)");
         subTitleLabel.setFont(EnergyReport.tableFont);
         textPanel.add(subTitleLabel, BorderLayout.CENTER);

         panel.add(textPanel, BorderLayout.CENTER);

         final JPanel sideTextPanel = new JPanel(new BorderLayout(0, 0));
         sideTextPanel.setOpaque(false);

         titleLabel = new JLabel("Table 2. ");
         titleLabel.setFont(EnergyReport.tableFontBold);
         sideTextPanel.add(titleLabel, BorderLayout.NORTH);

         panel.add(sideTextPanel, BorderLayout.WEST);

         return panel;
      }
   }

   private static class BoldIfTotalTextCellRenderer extends BasicReportCellRenderer {
      private BoldIfTotalTextCellRenderer() {
         setOpaque(false);
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         final JLabel label;

         label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

         // Column 1 of the same row decides the font for every column, compared ignoring case, so
         // "Total" also bolds the row; that cell must hold a non-null String or the cast or call
         // fails.
         label.setFont(((String)table.getValueAt(row, 1)).equalsIgnoreCase("total") ? EnergyReport.tableFontBold : EnergyReport.tableFont);
         return label;
      }
   }

   private static class BoldIfTotalNumCellRenderer extends FormattedCellRenderer {
      private BoldIfTotalNumCellRenderer() {
         // The static initializer sets ENERGY_USE_FORMAT before any EnergyUseReport instance
         // creates this renderer, so the format is never null here.
         super(ENERGY_USE_FORMAT, SwingConstants.RIGHT);
         setOpaque(false);
      }

      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         final JLabel label;

         label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

         label.setFont(((String)table.getValueAt(row, 1)).equalsIgnoreCase("total") ? EnergyReport.tableFontBold : EnergyReport.tableFont);
         return label;
      }
   }

   private static TableData loadTableData() {
      URL url = null;
      Object[][] data = null;
      String[] colNames = null;

      url = DemoApplication.getResourceUrl("energy/TotalEnergyOverview.csv");
      try {
         // The first line supplies the column names, and the data is read with as many columns as
         // there are names.
         colNames = DelimitedFileUtility.readFirstLine(url, ',');
         data = DelimitedFileUtility.readDataArray(url, ',', colNames.length, true);
      }
      catch(Exception e) {
         // The failure is only reported; execution continues to the conversion and table
         // construction below.
         PrintManager.handleException(e);
      }
      // Converts the value columns starting at index 2, the same columns the constructor gives the
      // numeric renderer, to floats.
      DelimitedFileUtility.convertToFloat(data, 2, 99);

      final TableData tableData = new TableData(colNames, data);
      tableData.removeRepeatingValues(0);

      return tableData;
   }

   static {
      ENERGY_USE_FORMAT = NumberFormat.getNumberInstance(Locale.US);
      ENERGY_USE_FORMAT.setMinimumFractionDigits(3);
      ENERGY_USE_FORMAT.setMaximumFractionDigits(3);

      NUM_OFFSET_BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 6);
   }
}
