/*
 * Builds a scrollable Swing demo panel where picking a US state in a list shows its capital,
 * statehood date and motto, and swaps the user's per-state inputs (comment, plan, visited flag,
 * times, opinion) in and out of one StateInputHolder per stateData row. When built printable, the
 * panel also adds a table and a colonies text section below the main content, and buildPrinter
 * clones the view and feeds four of the clone's pieces to a ComponentListPrinter, each with its
 * own attribute set. A clone shares stateData and stateHolders with its source and builds its
 * table on the source table's model. The child accessors (getHeaderPanel, getCommentsPanel,
 * getColoniesArea) depend on the order in which layoutComponents adds children.
 */
package bellator.gui.sample.us_states;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jpdf.ability.BackgroundColorSettable;
import jpdf.ability.CloneableViewComponent;
import jpdf.attribute.AlignmentFactorHorizontal;
import jpdf.attribute.AlignmentFactorVertical;
import jpdf.attribute.ContentFrame;
import jpdf.attribute.FitToPagesSelected;
import jpdf.attribute.PageContentFrame;
import jpdf.attribute.ScaleFactor;
import jpdf.attribute.SizeToFitPageWidth;
import jpdf.attribute.UseBackgroundColor;
import jpdf.printable.FullyNavigableAttributeSetPrintable;
import jpdf.printer.AbstractComponentListPrinter;
import jpdf.printer.ComponentListPrinter;
import jpdf.printer.swing.PrintSwingUtility;
import jpdf.printer.swing.SwingPropertyCopier;

import priritec.gui.component.scroll.ScrollableBasePanel;
import priritec.gui.component.spinner.PaintSpinner;
import priritec.gui.constant.FontConstants;
import priritec.gui.layout.ColLayout;
import priritec.gui.layout.FullColLayout;
import priritec.gui.layout.QuadrantLayout;
import priritec.gui.layout.RowLayout;
import priritec.system.manage.BasicResourceManager;

import bellator.DemoApplication;
import bellator.TestConfigurable;
import bellator.attribute.PrintAttributeFactory;
import bellator.gui.sample.PrinterProvider;

public class USStatesPanel extends ScrollableBasePanel
		implements CloneableViewComponent, PrinterProvider, BackgroundColorSettable,
		TestConfigurable {

	/**
	 * Shared base print settings; buildPrinter uses this set for the table and copies it for every
	 * other component.
	 */
	private static final PrintRequestAttributeSet defaultAttributes = createDefaultAttributes();
	private static final Icon flagIcon = BasicResourceManager.getIconFromUrl(
			DemoApplication.getResourceUrl("sample/USFlag.gif"));
	private static final Icon starIcon = BasicResourceManager.getIconFromUrl(
			DemoApplication.getResourceUrl("sample/yellowStar.gif"));
	/**
	 * Shared by the capital and statehood labels and the motto area, so all three look the same.
	 */
	private static final Font labelFont = new Font("SansSerif", Font.BOLD, 15);	
	
	/**
	 * One input record per stateData row, with the same indexes; StateList saves into it and loads
	 * from it when the selection changes.
	 */
	final StateInputHolder[] stateHolders;
	/**
	 * Each row is name, statehood date, capital and motto, at indexes 0 to 3, as read by
	 * StateListModel and StateList.
	 */
	final Object[][] stateData;
	
	private final JTextField commentField = new JTextField(32);
	private final PlanComboBox planBox = new PlanComboBox();
	private final OpinionPanel opinionPanel = new OpinionPanel();
	private final VisitedCheckBox visitedBox = new VisitedCheckBox();
	/**
	 * Text is filled in by StateList.valueChanged; only the icon is set here.
	 */
	private final JLabel capitalLabel = createIconLabel(starIcon);
	private final JLabel statehoodLabel = createIconLabel((Icon)null);
	private final JLabel timesLabel = new JLabel(" Times:");
	private final JSpinner timesSpinner = createYearsSpinner();
	private final JTextArea mottoArea = createMottoArea();

	/**
	 * Stays null unless the panel was built printable, so a null check on it doubles as the "is
	 * printable" test in buildPrinter, cloneView and getScrollableTracksViewportWidth.
	 */
	private USStatesTable stateTable = null;
	
	/**
	 * stateData and stateHolders must be set before layoutComponents, because StateList selects
	 * row 0 while it is built and that fires valueChanged, which reads both arrays.
	 */
	public USStatesPanel(boolean printable) {
		super(new FullColLayout(), 5);
		
		stateData = createStateData();
		stateHolders = createStateHolders(stateData.length);
		layoutComponents(null, printable);
	}
	
	/**
	 * Copy constructor used by cloneView: it shares the source's data and input holders, and it is
	 * printable exactly when the source has a table.
	 */
	private USStatesPanel(USStatesPanel source) {
		super(new FullColLayout(), 5);
		
		stateData = source.stateData;
		stateHolders = source.stateHolders;
		layoutComponents(source, source.getStateTable() != null);
	}
	
	/**
	 * Returns null for a non-printable panel. Otherwise it clones the view and prints four of the
	 * clone's parts in order: content panel, table, colonies heading panel and colonies text. If
	 * an exception is thrown before the printer is built, the exception goes to
	 * DemoApplication.handleException and null is returned.
	 */
	public FullyNavigableAttributeSetPrintable buildPrinter() {
		USStatesPanel printView = null;
		PrintRequestAttributeSet[] attribs = new PrintRequestAttributeSet[4];
		JComponent[] comps = new JComponent[4];
		ComponentListPrinter printer = null;
		
		if(getStateTable() == null)
			return null;
		
		try {
			printView = (USStatesPanel)cloneView();
			comps[0] = printView.getHeaderPanel();
			comps[1] = printView.getStateTable();
			comps[2] = printView.getCommentsPanel();
			// Only the clone's panel is changed, so the on-screen panel keeps its opacity.
			comps[2].setOpaque(false);
			comps[3] = printView.getColoniesArea();
			// The copy inherits PageContentFrame.TRUE from the defaults, then turns scaling fit,
			// the content frame and background colour off and aligns content to the top left (0,
			// 0) instead of the default 0.5 horizontal centering.
			attribs[0] = new HashPrintRequestAttributeSet(defaultAttributes);
			attribs[0].add(new ScaleFactor(1));
			attribs[0].add(SizeToFitPageWidth.FALSE);
			attribs[0].add(ContentFrame.FALSE);
			attribs[0].add(FitToPagesSelected.FALSE);
			attribs[0].add(UseBackgroundColor.FALSE);
			attribs[0].add(new AlignmentFactorHorizontal(0));
			attribs[0].add(new AlignmentFactorVertical(0));
			// The table alone uses the unmodified defaults, so it stays horizontally centred with
			// a page content frame.
			attribs[1] = defaultAttributes;
			// Starts from the content panel's settings and also turns PageContentFrame off. The
			// colonies text at index 3 reuses this same set object rather than a copy.
			attribs[2] = new HashPrintRequestAttributeSet(attribs[0]);
			attribs[2].add(ContentFrame.FALSE);
			attribs[2].add(PageContentFrame.FALSE);
			attribs[3] = attribs[2];
			printer = new ComponentListPrinter(comps, 1, getName(), attribs, 1);
			// The first call sets a general value; the indexed calls then give different values
			// for entries 2 and 3.
			printer.setStartNewPageHeight(36);
			printer.setStartNewPageHeight(2, 72);
			printer.setStartNewPageHeight(3, 0);
			printer.setGapHeight(0, 18);
			printer.setGapPainter(0, new AbstractComponentListPrinter.LineGapPainter(6));
		}
		catch(Exception ex) {
			DemoApplication.handleException(ex);
		}
		
		return printer;
	}

	/**
	 * Builds the clone through the copy constructor and then copies visible properties from this
	 * panel onto it. For a printable panel only the content panel is made background-colour
	 * settable; otherwise the whole clone is.
	 */
	public JComponent cloneView() throws Exception {
		USStatesPanel clone = new USStatesPanel(this);
		boolean printable = getStateTable() != null;
		
		SwingPropertyCopier.copyContainerVisibleProperties(this, clone);
		if(printable)
			PrintSwingUtility.makeBackgroundColorSettable(clone.getHeaderPanel());
		else
			PrintSwingUtility.makeBackgroundColorSettable(clone);
		
		return clone;
	}

	/**
	 * Order matters here: doClick fires VisitedCheckBox's listener, which shows the inputs and
	 * resets the times spinner to 1. Setting the spinner to 3 afterwards keeps that value. Opinion
	 * button 1 is "Great", because index 0 is the hidden N/A button.
	 */
	public void configureForTest() {
		commentField.setText("This is a wonderful test.");
		visitedBox.doClick();
		timesSpinner.setValue(new Integer(3));
		planBox.setSelectedIndex(1);
		OpinionPanel.getOpinionButtons(opinionPanel)[1].setSelected(true);
	}

	/**
	 * Never stretches to the viewport height, so under the Scrollable contract a tall panel
	 * scrolls vertically.
	 */
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
	
	/**
	 * A printable panel tracks the viewport width, so under the Scrollable contract it gets no
	 * horizontal scrolling; a non-printable panel keeps its preferred width.
	 */
	public boolean getScrollableTracksViewportWidth() {
		return getStateTable() != null;
	}
	
	/**
	 * Base set: scale 1, horizontally centred (0.5), no content frame, a page content frame, and
	 * fit-to-pages off.
	 */
	private static PrintRequestAttributeSet createDefaultAttributes() {
		PrintRequestAttributeSet atts = null;
		
		atts = PrintAttributeFactory.createPrintAttributes();
		atts.add(new ScaleFactor(1));
		atts.add(new AlignmentFactorHorizontal(0.5f));
		atts.add(ContentFrame.FALSE);
		atts.add(PageContentFrame.TRUE);
		atts.add(FitToPagesSelected.FALSE);
		
		return atts;
	}

	/**
	 * Each holder starts in the unvisited, no-plan, N/A state set by the StateInputHolder
	 * constructor.
	 */
	private static StateInputHolder[] createStateHolders(int size) {
		StateInputHolder[] holders = new StateInputHolder[size];
		
		for(int i=0; i<size; i++)
			holders[i] = new StateInputHolder();
		
		return holders;
	}
	
	/**
	 * A width of zero or less keeps the label's natural size, as the Comment and Plans labels do
	 * with -1. A positive width replaces only the preferred width and keeps the natural height.
	 */
	private static JLabel createRightAlignedLabel(String text, int width) {
		JLabel label = new JLabel(text);
		Dimension size = null;
		
		label.setHorizontalAlignment(SwingConstants.RIGHT);
		if(width > 0) {
			size = label.getPreferredSize();
			size.width = width;
			label.setPreferredSize(size);
		}
		
		return label;
	}
	
	/**
	 * Sets the stateTable field itself as well as returning it. A fresh table gets a light green
	 * background and a viewport height of 160 while keeping its preferred width; a clone's table
	 * wraps the source table's model, so both show the same data.
	 */
	private USStatesTable createStateTable(USStatesPanel source) {
		USStatesTable table = null;
		Dimension size = null;

		if(source == null) {
			stateTable = new USStatesTable();
			stateTable.setBackground(new Color(200, 255, 200));
			size = stateTable.getPreferredScrollableViewportSize();
			size.height = 160;
			stateTable.setPreferredScrollableViewportSize(size);
		}
		else {
			table = source.getStateTable();
			stateTable = new USStatesTable(table.getModel());
		}
		
		return stateTable;
	}

	/**
	 * Sets blue bold text with an optional icon; the statehood label passes null for no icon.
	 */
	private JLabel createIconLabel(Icon icon) {
		JLabel result = new JLabel();
		
		result.setForeground(Color.BLUE);
		result.setIcon(icon);
		result.setFont(labelFont);
		
		return result;
	}

	private JPanel createLabeledRow(String text, int labelWidth, JLabel component) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 5));
		
		panel.add(createRightAlignedLabel(text, labelWidth));
		panel.add(component);
		
		return panel;
	}

	/**
	 * Both labelled rows get the width of "Statehood Date: " plus 10 pixels, so their values line
	 * up; the shorter "Capital: " label is padded to that same width.
	 */
	private JPanel createInfoPanel() {
		JPanel panel = new JPanel(new ColLayout(1));
		String labelText = null;
		int basicHeight = 0;
		int labelWidth = new JLabel("Statehood Date: ").getPreferredSize().width + 10;
		
		panel.add(createLabeledRow("Capital: ", labelWidth, capitalLabel));
		panel.add(createLabeledRow("Statehood Date: ", labelWidth, statehoodLabel));
		panel.add(mottoArea);
		panel.add(createInputPanel());
		
		return panel;
	}
	
	private static Object[][] createStateData() {
		Object[][] stateData = {
				{	"Alabama", 
					"Dec. 14, 1819", 
					"Montgomery", 
					"Audemus jura nostra defendere"
				},
				{	"Alaska", 
					"Jan. 3, 1959", 
					"Juneau", 
					"North to the future"
				},
				{	"Arizona", 
					"Feb. 14, 1912", 
					"Phoenix", 
					"Ditat Deus"
				}, 
				{	"Arkansas", 
					"June 15, 1836", 
					"Little Rock", 
					"Regnat populus" 
				}, 
				{	"California", 
					"Sept. 9, 1850", 
					"Sacramento", 
					"Eureka"
				}, 
				{	"Colorado", 
					"Aug. 1, 1876", 
					"Denver", 
					"Nil sine numine"
				}, 
				{	"Connecticut", 
					"Jan. 9, 1788",  
					"Hartford",
					"Qui transtulit sustinet"
				}, 
				{	"Delaware", 
					"Dec. 7, 1787", 
					"Dover", 
					"Liberty and independence"
				}, 
				{	"Florida", 
					"March 3, 1845", 
					"Tallahassee",  
					"In God we trust"
				},
				{	"Georgia", 
					"Jan. 2, 1788", 
					"Atlanta", 
					"Wisdom, justice, and moderation"
				}, 
				{	"Hawaii", 
					"Aug. 21, 1959", 
					"Honolulu", 
					"Ua mau ke ea o ka aina i ka pono"
				}, 
				{	"Idaho", 
					"July 3, 1890", 
					"Boise", 
					"Esto perpetua"
				}, 
				{	"Illinois", 
					"Dec. 3, 1818", 
					"Springfield", 
					"State sovereignty, national union"
				}, 
				{	"Indiana", 
					"Dec. 11, 1816", 
					"Indianapolis", 
					"The crossroads of America"
				},
				{	"Iowa", 
					"Dec. 28, 1846", 
					"Des Moines", 
					"Our liberties we prize and our rights we will maintain"
				}, 
				{	"Kansas", 
					"Jan. 29, 1861", 
					"Topeka", 
					"Ad astra per aspera"
				},
				{	"Kentucky", 
					"June 1, 1792", 
					"Frankfort", 
					"United we stand, divided we fall"
				},
				{	"Louisiana", 
					"April 30, 1812", 
					"Baton Rouge", 
					"Union, justice, and confidence"
				},
				{	"Maine", 
					"March 15, 1820", 
					"Augusta", 
					"Dirigo"
				}, 
				{	"Maryland", 
					"April 28, 1788",
					"Annapolis", 
					"Fatti maschi, parole femmine"
				}, 
				{	"Massachusetts", 
					"Feb. 6, 1788", 
					"Boston", 
					"Ense petit placidam sub libertate quietem"
				},
				{	"Michigan", 
					"Jan. 26, 1837", 
					"Lansing", 
					"Si quaeris peninsulam amoenam, circumspice"
				},
				{	"Minnesota", 
					"May 11, 1858", 
					"Saint Paul", 
					"L'\u00E9toile du Nord"
				},
				{	"Mississippi", 
					"Dec. 10, 1817", 
					"Jackson", 
					"Virtute et armis"
				},
				{	"Missouri", 
					"Aug. 10, 1821", 
					"Jefferson City", 
					"Salus populi suprema lex esto"
				}, 
				{	"Montana", 
					"Nov. 8, 1889", 
					"Helena", 
					"Oro y plata"
				},
				{	"Nebraska", 
					"March 1, 1867", 
					"Lincoln", 
					"Equality before the law"
				},
				{	"Nevada", 
					"Oct. 31, 1864", 
					"Carson City", 
					"All for our country"
				},
				{	"New Hampshire", 
					"June 21, 1788", 
					"Concord", 
					"Live free or die"
				}, 
				{	"New Jersey", 
					"Dec. 18, 1787", 
					"Trenton", 
					"Liberty and prosperity",
				},
				{	"New Mexico", 
					"Jan. 6, 1912", 
					"Santa Fe", 
					"Crescit eundo"
				},
				{	"New York", 
					"July 26, 1788", 
					"Albany", 
					"Excelsior"
				}, 
				{	"North Carolina", 
					"Nov. 21, 1789", 
					"Raleigh", 
					"Esse quam videri"
				},
				{	"North Dakota", 
					"Nov. 2, 1889", 
					"Bismarck", 
					"Liberty and union, now and forever, one and inseparable"
				},
				{	"Ohio", 
					"March 1, 1803", 
					"Columbus", 
					"With God, all things are possible"
				},
				{	"Oklahoma", 
					"Nov. 16, 1907", 
					"Oklahoma City", 
					"Labor vincit omnia"
				}, 
				{	"Oregon", 
					"Feb. 14, 1859", 
					"Salem", 
					"Alis volat propiis"
				},
				{	"Pennsylvania", 
					"Dec. 12, 1787", 
					"Harrisburg", 
					"Virtue, liberty, and independence"
				}, 
				{	"Rhode Island", 
					"May 29, 1790", 
					"Providence", 
					"Hope"
				}, 
				{	"South Carolina", 
					"May 23, 1788", 
					"Columbia", 
					"Dum spiro, spero"
				}, 
				{	"South Dakota", 
					"Nov. 2, 1889", 
					"Pierre", 
					"Under God the people rule"
				}, 
				{	"Tennessee", 
					"June 1, 1796", 
					"Nashville", 
					"Agriculture and commerce"
				}, 
				{	"Texas", 
					"Dec. 29, 1845", 
					"Austin", 
					"Friendship"
				},
				{	"Utah", 
					"Jan. 4, 1896", 
					"Salt Lake City", 
					"Industry"
				}, 
				{	"Vermont", 
					"March 4, 1791", 
					"Montpelier", 
					"Freedom and unity"
				}, 
				{	"Virginia", 
					"June 25, 1788", 
					"Richmond", 
					"Sic semper tyrannis"
				}, 
				{	"Washington", 
					"Nov. 11, 1889", 
					"Olympia", 
					"Al-ki"
				}, 
				{	"West Virginia", 
					"June 20, 1863", 
					"Charleston", 
					"Montani semper liberi"
				}, 
				{	"Wisconsin", 
					"May 29, 1848", 
					"Madison", 
					"Forward"
				}, 
				{	"Wyoming", 
					"July 10, 1890", 
					"Cheyenne", 
					"Equal rights"
				}
		};

		return stateData;
	}

	/**
	 * The StateList is created here, which selects row 0 and loads that state's data into the
	 * shared input fields.
	 */
	private JPanel createStateListPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(new JScrollPane(new StateList()), BorderLayout.CENTER);

		return panel;
	}
	
	/**
	 * Read-only and non-opaque, so the container's background shows through; it wraps at word
	 * boundaries, and StateList replaces the placeholder text with the selected state's motto.
	 */
	private JTextArea createMottoArea() {
		JTextArea area = new JTextArea("The motto...", 3, 32);
		
		area.setBorder(BorderFactory.createTitledBorder("State Motto"));
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setEditable(false);
		area.setOpaque(false);
		area.setForeground(Color.BLUE);
		area.setFont(labelFont);

		return area;
	}
	
	/**
	 * Static, read-only and transparent body text; it is added only for printable panels, as the
	 * second child of the colonies section.
	 */
	private JTextArea createColoniesArea() {
		JTextArea area = null;
		String text = null;
		
		text = 
			"The first colonies in North America were along the eastern coast. Settlers from Spain, " + 
			"France, Sweden, Holland, and England claimed land beginning in the 17th century. The struggle for " + 
			"control of this land would continue for more than a hundred years.  " + 
			"The first permanent settlement in North America was the English colony at " + 
			"Jamestown, in 1607, in what is now Virginia. John Smith and company had come to " +
			"stay. The Pilgrims followed, in 1620, and set up a colony at Plymouth, in what is now " + 
			"Massachusetts.\n\n" + 
			"Other English colonies sprang up all along the Atlantic coast, from Maine in the north " + 
			"to Georgia in the south.  Swedish and Dutch colonies took shape in and around what is " + 
			"now New York.  As more and more people arrived in the New World, more and more " + 
			"disputes arose over territory.\n\n" + 
			"Many wars were fought in the 1600s and 1700s. Soon, the two countries with the " + 
			"largest presence were England and France.  The two nations fought for control of North " +
			"America in what Americans call the French and Indian War (1754-1763).  England won the " +
			"war and got control of Canada, as well as keeping control of all the English colonies.\n\n" +
			"By this time, the English colonies numbered 13. They were Massachusetts, New Hampshire, " +
			"Connecticut, Rhode Island, New York, New Jersey, Pennsylvania, Maryland, Delaware, " + 
			"Virginia, North Carolina, South Carolina, and Georgia.";
		
		area = new JTextArea(text);
		area.setOpaque(false);
		area.setEditable(false);
		area.setMargin(new Insets(0, 4, 4, 4));
		area.setWrapStyleWord(true);
		area.setLineWrap(true);
		
		return area;
	}
	
	/**
	 * The comment and plan fields sit in a 2x2 quadrant with labels on the west side and the Reset
	 * button beside them. Below that, one left-aligned row holds the visited box, the times label
	 * and spinner, and the opinion choices.
	 */
	private JPanel createInputPanel() {
		JPanel panel = null;
		JPanel subpanel = new JPanel(new RowLayout());
		JPanel subpanel2 = new JPanel(new BorderLayout(0, 0));
		JPanel quadrantPanel = new JPanel(new QuadrantLayout(5, 5));
		JPanel buttonPanel = new JPanel();
		
		subpanel2.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		
		quadrantPanel.add(createRightAlignedLabel("Comment:", -1), "NW");
		quadrantPanel.add(commentField, "NE");
		quadrantPanel.add(createRightAlignedLabel("Plans:", -1), "SW");
		quadrantPanel.add(planBox, "SE");
		subpanel.add(quadrantPanel);
		buttonPanel.add(new ResetButton());
		subpanel.add(buttonPanel);

		subpanel2.add(subpanel, BorderLayout.NORTH);
		panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(visitedBox);
		panel.add(timesLabel);
		panel.add(timesSpinner);
		panel.add(opinionPanel);
		subpanel2.add(panel, BorderLayout.CENTER);

		return subpanel2;
	}

	/**
	 * The model starts at 1 and counts from 1 to 99 in steps of 1.
	 */
	private JSpinner createYearsSpinner() {
		JSpinner spinner = null;

		spinner = new PaintSpinner(new SpinnerNumberModel(1, 1, 99, 1));
		spinner.setForeground(Color.BLUE);

		return spinner;
	}

	/**
	 * Child 2 exists only on printable panels. Its first child is the panel holding the "The 13
	 * Original Colonies" heading.
	 */
	JPanel getCommentsPanel() {
		return (JPanel)((JPanel)getComponent(2)).getComponent(0);
	}

	USStatesTable getStateTable() {
		return stateTable;
	}
	
	/**
	 * Second child of the colonies section, the text area from createColoniesArea; it exists only
	 * on printable panels.
	 */
	JTextArea getColoniesArea() {
		return (JTextArea)((JPanel)getComponent(2)).getComponent(1);
	}
	
	/**
	 * Child 0 is the whole content panel with the header, state list and info panel, not just the
	 * header row.
	 */
	JPanel getHeaderPanel() {
		return (JPanel)getComponent(0);
	}

	/**
	 * Adds children in a fixed order, which the index-based getters rely on: 0 is the content
	 * panel, and for printable panels 1 is the table's scroll pane and 2 is the colonies section.
	 * One FlowLayout instance is shared by the header row and both printable rows.
	 */
	private void layoutComponents(USStatesPanel source, boolean printable) {
		FlowLayout flowLayout = null;
		JPanel panel = null;
		JPanel panel2 = null;
		JPanel panel3 = null;
		JLabel header = null;
		JPanel coloniesPanel = null;
		BackgroundColorSettablePanel contentPanel = null;
		
		flowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		panel = new JPanel(flowLayout);
		setOpaque(true);
		// The orange rounded border is drawn only on screen-only panels.
		if(!printable)
			setBorder(new LineBorder(Color.ORANGE, 5, true));
		header = new JLabel("<HTML><H2>US States</H2></HTML>", flagIcon, SwingConstants.LEFT);
		panel.add(header);
		contentPanel = new BackgroundColorSettablePanel(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
		contentPanel.add(createStateListPanel(), BorderLayout.WEST);
		contentPanel.add(createInfoPanel(), BorderLayout.CENTER);
		add(contentPanel);
		
		if(printable) {
			panel3 = new JPanel(flowLayout);
			stateTable = createStateTable(source);
			panel3.add(new JScrollPane(stateTable));
			add(panel3);
			
			panel3 = new JPanel(flowLayout);
			panel3.setBorder(BorderFactory.createEmptyBorder(6, 4, 0, 0));
			header = new JLabel("The 13 Original Colonies");
			header.setFont(FontConstants.systemBold14);
			panel3.add(header);
			coloniesPanel = new JPanel(new BorderLayout());
			coloniesPanel.add(panel3, BorderLayout.NORTH);
			coloniesPanel.add(createColoniesArea(), BorderLayout.CENTER);
			add(coloniesPanel);
		}
	}
	
	/**
	 * Showing the inputs always resets times to 1, so each time the visited box is ticked the
	 * count restarts at 1. Hiding them sets times to 0 and selects the hidden N/A opinion.
	 */
	private void setInputVisible(boolean visible) {
		timesSpinner.setVisible(visible);
		timesLabel.setVisible(visible);
		opinionPanel.setVisible(visible);
		if(visible)
			timesSpinner.setValue(new Integer(1));
		else {
			timesSpinner.setValue(new Integer(0));
			opinionPanel.resetOpinion();
		}
	}
	
	/**
	 * Used by the inner listeners, which pass USStatesPanel.this.
	 */
	static void setVisitedSelected(USStatesPanel view, boolean visible) {
		view.setInputVisible(visible);
	}
	
	static VisitedCheckBox getVisitedBox(USStatesPanel view) {
		return view.visitedBox;
	}
	
	static JTextField getCommentField(USStatesPanel view) {
		return view.commentField;
	}
	
	static PlanComboBox getPlanBox(USStatesPanel view) {
		return view.planBox;
	}
	
	static JSpinner getYearsSpinner(USStatesPanel view) {
		return view.timesSpinner;
	}
	
	static OpinionPanel getOpinionPanel(USStatesPanel view) {
		return view.opinionPanel;
	}

	static JLabel getStatehoodLabel(USStatesPanel view) {
		return view.statehoodLabel;
	}
	
	static JLabel getCapitalLabel(USStatesPanel view) {
		return view.capitalLabel;
	}
	
	/**
	 * Returns the motto area, which StateList fills from column 3.
	 */
	static JTextArea getColoniesAreaOf(USStatesPanel view) {
		return view.mottoArea;
	}
	
	static JLabel getTimesLabel(USStatesPanel view) {
		return view.timesLabel;
	}
	
	/**
	 * Default values mean not visited, no plan (-1, matching the combo box's empty selection), 0
	 * years and opinion 0 (N/A).
	 */
	private static class StateInputHolder {
		String notes;
		boolean visited;
		int years;
		int planIndex;
		int opinion;
		
		private StateInputHolder() {
			notes = "";
			visited = false;
			years = 0;
			planIndex = -1;
			opinion = 0;
		}
	}
	
	/**
	 * The Reset button changes only the on-screen inputs. The current state's holder takes the
	 * cleared values on the next selection change, when valueChanged saves them.
	 */
	private class ResetButton extends JButton implements ActionListener {

		public ResetButton() {
			super("Reset");
			
			addActionListener(this);
		}
		
		public void actionPerformed(ActionEvent evt) {
			// setSelected does not fire the checkbox's ActionListener, so the next line hides the
			// inputs explicitly.
			getVisitedBox(USStatesPanel.this).setSelected(false);
			setVisitedSelected(USStatesPanel.this, false);
			getCommentField(USStatesPanel.this).setText("");
			getPlanBox(USStatesPanel.this).setSelectedIndex(-1);
		}
	}
	
	private class VisitedCheckBox extends JCheckBox implements ActionListener {
		
		private VisitedCheckBox() {
			super("Visited");
			
			addActionListener(this);
		}
		
		/**
		 * Fires on user clicks and doClick, and shows or hides the times and opinion inputs to
		 * match the new checked state.
		 */
		public void actionPerformed(ActionEvent evt) {
			JCheckBox visitedBox = (JCheckBox)evt.getSource();
			
			setVisitedSelected(USStatesPanel.this, visitedBox.isSelected());
		}
	}

	/**
	 * Opinion codes are button indexes: 0 is N/A, 1 Great, 2 Average and 3 Boring. The panel
	 * starts hidden until visited is set.
	 */
	private static class OpinionPanel extends JPanel {
		
		private final JRadioButton[] opinionButtons = {
				new JRadioButton("N/A"), 
				new JRadioButton("Great"), 
				new JRadioButton("Average"), 
				new JRadioButton("Boring")
		};
		
		private OpinionPanel() {
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			
			ButtonGroup group = new ButtonGroup();
			
			setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
			setVisible(false);

			add(new JLabel(" Opinion:"));

			// the "N/A" button only joins the group, so selecting it clears the visible choices
			group.add(opinionButtons[0]);
			for(int i=1; i<opinionButtons.length; i++) {
				add(opinionButtons[i]);
				group.add(opinionButtons[i]);
			}
		}
		
		/**
		 * Returns the index of the first selected visible button, or 0 when none is selected. For
		 * example, Average selected gives 2.
		 */
		private int getSelectedOpinion() {
			int opinion = 0;
			
			for(int i=1; i<opinionButtons.length; i++) {
				if(opinionButtons[i].isSelected()) {
					opinion = i;
					break;
				}
			}
			
			return opinion;
		}
		
		private void resetOpinion() {
			selectOpinion(0);
		}
		
		/**
		 * Selecting a button in the group deselects the others, so selectOpinion(0) clears every
		 * visible choice; an index outside 0 to 3 throws.
		 */
		private void selectOpinion(int opinion) {
			opinionButtons[opinion].setSelected(true);
		}
		
		static int getOpinion(OpinionPanel opinionPanel) {
			return opinionPanel.getSelectedOpinion();
		}
		
		static void setOpinion(OpinionPanel opinionPanel, int opinion) {
			opinionPanel.selectOpinion(opinion);
		}
		
		static JRadioButton[] getOpinionButtons(OpinionPanel opinionPanel) {
			return opinionPanel.opinionButtons;
		}
		
		static void resetOpinionOf(OpinionPanel opinionPanel) {
			opinionPanel.resetOpinion();
		}
	}

	/**
	 * Starts with no selection (-1), which StateInputHolder.planIndex also uses to mean no plan.
	 */
	private static class PlanComboBox extends JComboBox {
		
		private PlanComboBox() {
			super(new String[] { 
					"No plan to visit", 
					"Plan to research", 
					"Plan to visit this year"} 
			);
			
			setSelectedIndex(-1);
		}
	}
	
	/**
	 * Adds no behaviour; it only marks the content panel as implementing BackgroundColorSettable.
	 */
	private static class BackgroundColorSettablePanel extends JPanel implements BackgroundColorSettable {
		public BackgroundColorSettablePanel(LayoutManager layout) {
			super(layout);
		}
	}
	
	private class StateList extends JList implements ListSelectionListener {
		/**
		 * Index of the state whose values are on screen, or -1 before the first load. It is kept
		 * per list, so a clone tracks its own selection.
		 */
		private int lastSelectedIndex;
		
		private StateList() {
			super(new StateListModel());
			lastSelectedIndex = -1;
			
			setVisibleRowCount(12);
			// Interval selection is allowed, but getSelectedIndex returns only the lowest selected
			// index, so only that state is shown.
			setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
			addListSelectionListener(this);
			setSelectedIndex(0);
		}

		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
		
		/**
		 * This listener runs for every selection event, including repeated and adjusting ones. The
		 * guard skips events that leave the shown index unchanged, and events with nothing
		 * selected (-1), so each state is saved and loaded once per change.
		 */
		public void valueChanged(ListSelectionEvent evt) {
			int currentSelectedIndex = -1;
			int prevSelectedIndex = -1;
			int years = 0;
			
			currentSelectedIndex = getSelectedIndex();
			prevSelectedIndex = lastSelectedIndex;
			
			// save the inputs of the previously selected state, then show the newly selected one
			if(currentSelectedIndex != lastSelectedIndex && currentSelectedIndex>=0) {
				// On the first load there is no previous state (-1), so nothing is saved.
				// Otherwise, when moving from row 3 to row 7, for example, the current inputs go
				// into stateHolders[3], and then row 7's data and holder are shown.
				if(prevSelectedIndex >= 0) {
					years = ((Integer)getYearsSpinner(USStatesPanel.this).getValue()).intValue();
					stateHolders[prevSelectedIndex].years = years;
					stateHolders[prevSelectedIndex].visited = getVisitedBox(USStatesPanel.this).isSelected();
					stateHolders[prevSelectedIndex].notes = getCommentField(USStatesPanel.this).getText();
					stateHolders[prevSelectedIndex].planIndex = getPlanBox(USStatesPanel.this).getSelectedIndex();
					stateHolders[prevSelectedIndex].opinion = OpinionPanel.getOpinion(getOpinionPanel(USStatesPanel.this));
				}
				getStatehoodLabel(USStatesPanel.this).setText((String)stateData[currentSelectedIndex][1]);
				getCapitalLabel(USStatesPanel.this).setText((String)stateData[currentSelectedIndex][2]);
				getColoniesAreaOf(USStatesPanel.this).setText((String)stateData[currentSelectedIndex][3]);
				getYearsSpinner(USStatesPanel.this).setValue(new Integer(
						stateHolders[currentSelectedIndex].years));
				getVisitedBox(USStatesPanel.this).setSelected(
						stateHolders[currentSelectedIndex].visited);
				getCommentField(USStatesPanel.this).setText(
						stateHolders[currentSelectedIndex].notes);
				getPlanBox(USStatesPanel.this).setSelectedIndex(
						stateHolders[currentSelectedIndex].planIndex);
				OpinionPanel.setOpinion(getOpinionPanel(USStatesPanel.this), 
						stateHolders[currentSelectedIndex].opinion);
				// Visibility is set straight from the saved flag, not through setInputVisible, so
				// that the times and opinion values just loaded are not reset.
				getYearsSpinner(USStatesPanel.this).setVisible(
						stateHolders[currentSelectedIndex].visited);
				getTimesLabel(USStatesPanel.this).setVisible(
						stateHolders[currentSelectedIndex].visited);
				getOpinionPanel(USStatesPanel.this).setVisible(
						stateHolders[currentSelectedIndex].visited);
				lastSelectedIndex = currentSelectedIndex;
			}
		}
	}
	
	/**
	 * Lists only the name column; the list size follows the number of stateData rows.
	 */
	private class StateListModel extends AbstractListModel {

		private StateListModel() {
			super();
		}

		public Object getElementAt(int i) {
			return stateData[i][0];
		}

		public int getSize() {
			return stateData.length;
		}
	}
}
