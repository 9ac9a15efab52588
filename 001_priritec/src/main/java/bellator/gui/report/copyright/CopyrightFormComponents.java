package bellator.gui.report.copyright;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.geom.Ellipse2D;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import jpdf.printer.swing.PrintLabel;
import jpdf.report.border.StrokeBorder;
import jpdf.report.form.FormPanel;
import jpdf.report.form.NamedFormFieldPanel;
import jpdf.report.form.TopLevelFormPanel;
import jpdf.report.form.icon.CheckBoxOffIcon;
import jpdf.report.form.icon.CheckBoxOnXIcon;
import jpdf.report.form.painter.Painter;
import jpdf.report.form.text.HtmlFormEditorPane;

import bellator.DemoApplication;

//**********************************************************************************************************************
/**
 * CopyrightFormComponents supplies common components used for GUI forms like CopyrightFormPanel.
 */
public class CopyrightFormComponents extends TopLevelFormPanel {
	
	/**
	 * Strokes for the grid and separator lines of CopyrightFormPanel
	 */
	public static final BasicStroke 
		LINE_STROKE = new BasicStroke((float) 0.6),
		LINE_STROKE_2 = new BasicStroke((float) 2),
		LINE_STROKE_4 = new	BasicStroke((float) 4);
	/**
	 * SHADED_COLOR for step numbers and shaded areas, FIELD_VALUE_COLOR for field values
	 */
	public static final Color SHADED_COLOR = new Color(155, 155, 155),
	         FIELD_VALUE_COLOR = Color.BLUE;
	/**
	 * ON_CHECKBOX_ICON and OFF_CHECKBOX_ICON for the check boxes of CopyrightFormPanel
	 */
	public static final Icon OFF_CHECKBOX_ICON = new CheckBoxOffIcon(8, true),
		ON_CHECKBOX_ICON = new CheckBoxOnXIcon(8, FIELD_VALUE_COLOR, true);

	/**
	 * LINE_BORDER frames the address fields of CopyrightFormPanel.
	 */
	public static final Border LINE_BORDER = new StrokeBorder(LINE_STROKE);
	/**
	 * OFFSET_ALL_BORDER pads a component on all sides. 
	 */
	public static final Border OFFSET_ALL_BORDER = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	/**
	 * OFFSET_LEFT_RIGHT_BORDER pads the address field names and values on the left and right. 
	 */
	public static final Border OFFSET_LEFT_RIGHT_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);
	/**
	 * FIELD_VALUE_FONT and REG_NUM_FONT for field values and registration numbers
	 */
	public static final Font FIELD_VALUE_FONT = new Font("Courier", Font.PLAIN, 9);
	public static final Font REG_NUM_FONT = new Font("Courier", Font.BOLD, 14);
	/**
	 * Text fonts of CopyrightFormPanel
	 */
	public static final Font DEFAULT_FONT = new Font("Times New Roman", Font.PLAIN, 9),
				SUBTITLE_FONT = new Font("Times New Roman", Font.PLAIN, 11),
				FINE_PRINT_FONT = new Font("Sans Serif", Font.PLAIN, 6),
				OFFICE_FIELD_NAME_FONT = new Font("Sans Serif", Font.PLAIN, 9),
				LARGE_INSTRUCTIONS_FONT = new Font("Sans Serif", Font.BOLD, 11),
				STEP_NUMBER_FONT = new Font("Sans Serif", Font.BOLD, 26),
				FIELD_NAME_FONT = DEFAULT_FONT;

	/**
	 * Paints a filled brandColor circle with a white letter inside it, in the coordinates of the
	 * Graphics2D it is given.
	 */
	public static class LogoPainter implements Painter {
		
		private final Color brandColor = new Color(188, 44, 11);
		private final Font logoFont;
		private final Ellipse2D.Float logoCircle;
		private final int letterOffsetX, letterOffsetY;
		
		public LogoPainter(int x, int y) {
			this(true, x, y);
		}
		
		/**
		 * big selects a 40-pixel circle with a 36-point font, otherwise a 30-pixel circle with a
		 * 26-point font; the letter offsets are set per size so the glyph stays inside the circle.
		 */
		public LogoPainter(boolean big, int x, int y) {
			if (big) {
				logoCircle = new Ellipse2D.Float(x, y, 40, 40);
				logoFont = new Font("Arial Black", Font.BOLD, 36);
				letterOffsetX = 9; letterOffsetY = 33;
			} else {
				logoCircle = new Ellipse2D.Float(x, y, 30, 30);
				logoFont = new Font("Arial Black", Font.BOLD, 26);
				letterOffsetX = 8; letterOffsetY = 25;
			}
		}
		
		@Override
		public void paint(Graphics2D g2D) {
			
			g2D.setColor(brandColor);
			
			g2D.fill(logoCircle);
			
			g2D.setColor(Color.WHITE);
			
			g2D.setFont(logoFont);
			
			// drawString positions text by its baseline, so letterOffsetY is a baseline depth: for
			// the big logo at y=0 the baseline is at 33, 7 pixels above the circle's bottom at 40.
			g2D.drawString("C", logoCircle.x + letterOffsetX, logoCircle.y + letterOffsetY);
			
		}
		
	}

	/**
	 * The left-aligned FlowLayout with zero gaps keeps the step label at its preferred
	 * STEP_NUMBER_SIZE in the top-left corner instead of stretching it.
	 */
	public static class StepPanel extends FormPanel {
		
		public StepPanel(int page) {
			super(new FlowLayout(FlowLayout.LEFT, 0, 0));
			add(new StepNumberLabel(page));
		}
		
	}

	/**
	 * name is a resource path resolved through DemoApplication.getResourceUrl and loaded as HTML
	 * beside the step number, not text that is shown as is.
	 */
	public static class AnnotatedStepPanel extends FormPanel {
		
		public AnnotatedStepPanel(String name, int page, Border border) { 
			super(new BorderLayout(5, 5), border);
			
			add(new StepPanel(page), BorderLayout.WEST); 
			add(createPageEditor(name), BorderLayout.CENTER);
					
		}
		
		private HtmlFormEditorPane createPageEditor(String placementPageURL) { 
			
			URL url = DemoApplication.getResourceUrl(placementPageURL);
			
			return buildHtmlEditorPane(url, null, DEFAULT_FONT);
			
		}
		
	}

	/**
	 * The width constructors fix the name label's preferred size at width by FIELD_NAME_HEIGHT, so
	 * stacked fields given the same width start their values at the same x; the other constructors
	 * pass a null size and keep the label's natural width.
	 */
	public static class FieldPanel extends NamedFormFieldPanel {
		
		public FieldPanel(String name) { this(name, EMPTY_STRING); }
		
		public FieldPanel(String name, int width) { this(name, EMPTY_STRING, width); }
		
		public FieldPanel(String name, String value) { 
			super(new FieldNameLabel(name, (Dimension) null), 
				new FieldValueLabel(value), 
				null, 
				null,
				BorderLayout.WEST);
				
			alignBaselines();
				
		}
		
		public FieldPanel(String name, String value, int width) { 
			super(new FieldNameLabel(name, new Dimension(width, FIELD_NAME_HEIGHT)), 
				new FieldValueLabel(value), 
				null, 
				null,
				BorderLayout.WEST);
				
			alignBaselines();
		}

	}
	
	/**
	 * Both labels get left and right padding, the whole field is framed by LINE_BORDER, and the
	 * value is centered vertically.
	 */
	public static class AddressFieldPanel extends NamedFormFieldPanel {
		
		public AddressFieldPanel(String name) { this(name, EMPTY_STRING); }
		
		public AddressFieldPanel(String name, String value) { 
			super(new FieldNameLabel(name, OFFSET_LEFT_RIGHT_BORDER), 
				new FieldValueLabel(value, OFFSET_LEFT_RIGHT_BORDER, SwingConstants.CENTER), 
				LINE_BORDER, 
				null); 
		}
		
	}	

	public static class OfficeFieldPanel extends NamedFormFieldPanel {
		
		public OfficeFieldPanel(String name) { this(name, EMPTY_STRING); }

		public OfficeFieldPanel(String name, String value) {
			super(new OfficeFieldNameLabel(name), 
				new FieldValueLabel(value, SwingConstants.LEFT, SwingConstants.CENTER), 
				null, 
				null);
		}

	}

	public static class RegNumberFieldPanel extends NamedFormFieldPanel {
		
		public RegNumberFieldPanel(String name) { this(name, EMPTY_STRING); }

		public RegNumberFieldPanel(String name, String value) {
			super(new OfficeFieldNameLabel(name), 
				new RegistrationNumberLabel(value), 
				null, 
				null);
		}

	}

	public static class OfficeFieldNameLabel extends PrintLabel {
		
		public OfficeFieldNameLabel(String name) { 
			super(name);
			setFont(OFFICE_FIELD_NAME_FONT);
		}
		
	}

	public static class OfficeComponentFieldPanel extends NamedFormFieldPanel {

		public OfficeComponentFieldPanel(String name, JComponent field) {
			super(new OfficeFieldNameLabel(name), field, null, null);
		}

	}

	public static class RegistrationNumberLabel extends PrintLabel {
		
		public RegistrationNumberLabel(String text) {
			super(text, SwingConstants.CENTER);
			setFont(REG_NUM_FONT);
			setForeground(Color.RED);
		}
		
	}

	/**
	 * Both forms align the name text to the bottom; the Dimension form right-aligns it and skips
	 * setPreferredSize on null, while the Border form left-aligns it and applies the given border.
	 */
	public static class FieldNameLabel extends PrintLabel {
		
		public FieldNameLabel(String text, Dimension size) {
			super(text, SwingConstants.RIGHT);
			
			setFont(FIELD_NAME_FONT);
			
			setVerticalAlignment(SwingConstants.BOTTOM);
			
			if (size != null) setPreferredSize(size);
			
		}
		
		public FieldNameLabel(String text, Border border) {
			super(text, SwingConstants.LEFT);
			
			setFont(FIELD_NAME_FONT);
			setBorder(border);
			setVerticalAlignment(SwingConstants.BOTTOM);
		}
	}
	
	public static class FieldValueLabel extends PrintLabel {
		
		public FieldValueLabel(String text) { this(text, SwingConstants.LEFT); }

		/**
		 * Every constructor ends in the three-argument form, which applies the blue value font;
		 * defaults are LEFT and TOP, so FieldValueLabel(text) becomes (text, LEFT, TOP).
		 */
		public FieldValueLabel(String text, int hal) { this(text, hal, SwingConstants.TOP); }

		/**
		 * The border is set after delegating because this() must be the first statement.
		 */
		public FieldValueLabel(String text, Border b, int val) { 
			this(text, SwingConstants.LEFT, val);
			setBorder(b);
		}

		public FieldValueLabel(String text, int hal, int val) {
			super(text, hal);
			
			setFont(FIELD_VALUE_FONT);
			setForeground(FIELD_VALUE_COLOR);
			setVerticalAlignment(val);
		}
		
	}
	
	public static class StepNumberLabel extends PrintLabel {
		
		/**
		 * setOpaque(true) is needed for the shaded background to be filled behind the white
		 * number, because a non-opaque Swing component does not paint its background.
		 */
		public StepNumberLabel(int n) {
			super(Integer.toString(n), SwingConstants.CENTER);
			
			setPreferredSize(STEP_NUMBER_SIZE);
			
			setFont(STEP_NUMBER_FONT);
			setForeground(Color.WHITE);
			
			setBackground(SHADED_COLOR);
			setOpaque(true);
		}
		
	}

	/**
	 * Blank final, assigned exactly once in the static block below; FieldPanel uses it as the
	 * fixed height of width-sized name labels.
	 */
	public static final int FIELD_NAME_HEIGHT;
	
	public static final Dimension STEP_NUMBER_SIZE = new Dimension(26, 24);
	public static final String EMPTY_STRING = "";
	static {
		
		// FontMetrics.getHeight is ascent plus descent plus leading, i.e. one full line of the
		// field name font.
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(FIELD_NAME_FONT);
		
		FIELD_NAME_HEIGHT = fm.getHeight();
		
	}

	public CopyrightFormComponents() {
		super(545, 738, 25);
	}
	
}
//**********************************************************************************************************************
