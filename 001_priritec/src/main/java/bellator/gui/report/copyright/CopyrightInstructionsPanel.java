package bellator.gui.report.copyright;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import jpdf.report.border.SideStrokeBorder;
import jpdf.report.form.FormPanel;
import jpdf.report.form.label.FormLabel;
import jpdf.report.form.label.HtmlFormLabel;
import jpdf.report.form.text.HtmlFormEditorPane;

import priritec.gui.layout.ColLayout;

import bellator.DemoApplication;

public class CopyrightInstructionsPanel extends CopyrightFormComponents {

	private static class InstructionsStepPanel extends AnnotatedStepPanel {
		private InstructionsStepPanel(int stepNum) {
			super("copyright/Instructions_step_" + stepNum + ".html", stepNum, NUMBER_PANEL_BORDER);
		}
	}

	private static class NumberPanelBorder extends SideStrokeBorder {
		private NumberPanelBorder() {
			super(4.0f, SHADED_COLOR, true, false, false, false);
		}

		/**
		 * Both inset overloads take the superclass insets and shrink the top by one pixel. They
		 * must stay in step, because a border user may call either one.
		 */
		public Insets getBorderInsets(Component c) {
			Insets insets = super.getBorderInsets(c);
			insets.top--;
			return insets;
		}
		public Insets getBorderInsets(Component c, Insets insets) {
			super.getBorderInsets(c, insets);
			insets.top--;
			return insets;
		}
	}

	public static final Border NUMBER_PANEL_BORDER = new NumberPanelBorder();
	/**
	 * Pads HTML panes by 5 pixels on the top, left and right, with nothing at the bottom.
	 */
	public static final Border OFFSET_BORDER = BorderFactory.createEmptyBorder(5, 5, 0, 5);
	public static final Font INSTRUCTIONS_FONT = DEFAULT_FONT;

	//-----------------------------------------------------------------------------------------------
	// INITIALIZATION
	//-----------------------------------------------------------------------------------------------

	public CopyrightInstructionsPanel() {
		// Every child is built and placed here, so an instance is complete once it has been
		// constructed.
		layoutComponents();
	}

	//-----------------------------------------------------------------------------------------------
	// COMPONENT BUILDING
	//-----------------------------------------------------------------------------------------------

	private HtmlFormLabel buildSubtitleLabel() {
		FontMetrics fontMetrics = null;
		FontRenderContext fontRenderContext = null;
		// The H1 margins are zeroed so the heading sits flush, and the italic scope text below it
		// breaks onto two lines.
		HtmlFormLabel copyrightFormSubtitle = new HtmlFormLabel(
									"<H1 style='MARGIN-TOP: 0px; MARGIN-BOTTOM: 0px; '>Instructions for Short Form TX</H1><I>" +
									"For nondramatic literary works, including fiction and nonfiction, books, short stories, <BR>" +
									"poems, collections of poetry, essays, articles in serials, and computer programs." +
									"</I>",
									SUBTITLE_FONT);
		return copyrightFormSubtitle;
	}

	private FormPanel buildBottomPanel() {
		FontMetrics fm = null;
		FontRenderContext frc = null;

		// Lay out the right side with some space between its panes.
		ColLayout layout = new ColLayout(1, 6, true);
		FormPanel rightPanel = new FormPanel(layout);

		// The left side is a single pane.
		HtmlFormEditorPane leftPane = buildHtmlEditorPane(
				DemoApplication.getResourceUrl("copyright/Instructions_bottom_left.html"),
				OFFSET_BORDER,
				INSTRUCTIONS_FONT);

		{
			HtmlFormEditorPane htmlPane = buildHtmlEditorPane(
					DemoApplication.getResourceUrl("copyright/Instructions_bottom_right.html"),
					OFFSET_BORDER,
					INSTRUCTIONS_FONT);

			rightPanel.add(htmlPane);

			// The line border goes outside and the padding inside, so the privacy fine print sits
			// in a framed box. It is added second to the right column.
			CompoundBorder lineOffsetBorder = BorderFactory.createCompoundBorder(LINE_BORDER, OFFSET_ALL_BORDER);
			htmlPane = buildHtmlEditorPane(
					DemoApplication.getResourceUrl("copyright/Instructions_privacy.html"),
					lineOffsetBorder,
					FINE_PRINT_FONT);

			rightPanel.add(htmlPane);
		}

		// The border slot gets null here, where buildTopPanel passes LINE_BORDER.
		FormPanel bottomPanel = buildTwoColumnDisplayPanel(leftPane, rightPanel, null, 5);

		return bottomPanel;
	}

	/**
	 * Build numbered panels describing the process of obtaining a copyright.
	 */
	private FormPanel buildStepsPanel() {
		// Both sides share one layout with some space between the steps.
		ColLayout layout = new ColLayout(1, 6, true);
		// Both columns share one ColLayout instance. The left column gets steps 1 to 4 and the
		// right gets 5 to 9, so the right column holds one more panel.
		FormPanel leftPanel = new FormPanel(layout);
		FormPanel rightPanel = new FormPanel(layout);

		// Left side.
		leftPanel.add(new InstructionsStepPanel(1));
		leftPanel.add(new InstructionsStepPanel(2));
		leftPanel.add(new InstructionsStepPanel(3));
		leftPanel.add(new InstructionsStepPanel(4));

		// Right side.
		rightPanel.add(new InstructionsStepPanel(5));
		rightPanel.add(new InstructionsStepPanel(6));
		rightPanel.add(new InstructionsStepPanel(7));
		rightPanel.add(new InstructionsStepPanel(8));
		rightPanel.add(new InstructionsStepPanel(9));

		FormPanel stepsPanel = buildTwoColumnDisplayPanel(leftPanel, rightPanel, null, 15);

		return stepsPanel;
	}

	private FormPanel buildTopPanel() {
		FontMetrics fm = null;
		FontRenderContext frc = null;

		HtmlFormEditorPane htmlPane1 = buildHtmlEditorPane(
				DemoApplication.getResourceUrl("copyright/Instructions_top_left.html"),
				OFFSET_BORDER, INSTRUCTIONS_FONT);
		HtmlFormEditorPane htmlPane2 = buildHtmlEditorPane(
				DemoApplication.getResourceUrl("copyright/Instructions_top_right.html"),
				OFFSET_BORDER, INSTRUCTIONS_FONT);

		FormPanel instructionsTopPanel = buildTwoColumnDisplayPanel(htmlPane1, htmlPane2, LINE_BORDER, 5);
		return instructionsTopPanel;
	}

	private FormLabel buildMailLabel() {
		FontMetrics fm = null;
		FormLabel mailFormLabel = new FormLabel("MAIL WITH THE FORM", LARGE_INSTRUCTIONS_FONT, Color.WHITE, 0);
		// The text colour is set to SHADED_COLOR to match the divider line, and the preferred
		// width grows by 14.
		mailFormLabel.setForeground(SHADED_COLOR);
		mailFormLabel.addToPreferredWidth(14);
		return mailFormLabel;
	}

	//-----------------------------------------------------------------------------------------------
	// GUI LAYOUT
	//-----------------------------------------------------------------------------------------------

	private void layoutComponents() {
		// cur tracks the top of the next section and y mostly its height. The subtitle sets y to
		// 58.
		int y = 0;
		int cur = 0;

		// Flow the components vertically by determining y values based on the accumulated dimensions of previous components.

		add(buildSubtitleLabel(), new Rectangle(55, -4, FORM_WIDTH, (y = 58)));
		{
			// Draw logo in the background.
			addBackgroundPainter(new LogoPainter(0, 0));
		}

		// Java evaluates arguments left to right, so cur takes the old y of 58 before y becomes
		// 118. The bisect line therefore gets 68 and 98.
		addFullWidth(buildTopPanel(), (cur = y), (y = 118));
		{
			// Line between the top two.
			addVerticalBisectLine(LINE_STROKE, Color.BLACK, cur+10, y - 20);
		}

		// cur becomes 58 + 118 + 10 = 186, so the steps start 186 pixels down.
		cur += y + 10;	// Top panel height plus 10 pixels of space.
		y = 355;	// Intended height of step panels.

		addFullWidth(buildStepsPanel(), cur, y);

		// Thick shaded divider line below the step panels.
		{
			// cur becomes 186 + 355 = 541, the bottom of the steps. The divider is drawn at 549,
			// and that value of y serves only the line.
			cur += y;
			addHorizontalDividerLine(new BasicStroke(8.0f), SHADED_COLOR, (y = cur+8));
		}

		// The mail label is aligned at 541, the same top as the divider band.
		addAlignedComponent(buildMailLabel(), cur, 0);

		// cur moves to 551 and y becomes FORM_HEIGHT - 552, so the bottom block ends at
		// FORM_HEIGHT - 1. Making any section above it taller shrinks this block.
		y = (FORM_HEIGHT - 1) - (cur += 10);

		addFullWidth(buildBottomPanel(), cur, y);
	}
}
