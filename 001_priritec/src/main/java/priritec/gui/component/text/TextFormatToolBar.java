package priritec.gui.component.text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;

import priritec.gui.component.combo.FloatComboBox;
import priritec.gui.component.combo.PopupComboBox;
import priritec.gui.component.font.FontChooserPanel;
import priritec.gui.component.popup.ColorPopup;
import priritec.gui.layout.DividingFlowLayout;
import priritec.gui.layout.RowLayout;
import priritec.gui.plaf.LookAndFeelPainter;
import priritec.system.manage.BasicLocalizationManager;
import priritec.system.manage.BasicResourceManager;

/**
 * As CaretListener it re-reads the text attributes on each caret move, and as UndoRedoObserver it
 * does the same after undo and redo.
 */
public class TextFormatToolBar extends JPanel
		implements CaretListener, TextUndoManager.UndoRedoObserver {

	/** The color action to apply when a color is selected. */
	protected final static AbstractAction foregroundAction
	                               = new StyledEditorKit.ForegroundAction("set-foreground-color", Color.red);

	/** The family name action to apply when a selection is made. */
	protected final static AbstractAction fontFamilyAction
                                   = new StyledEditorKit.FontFamilyAction("set-font-family", "Monospaced");

	/** The point size action to apply when a selection is made. */
	protected final static AbstractAction fontSizeAction
                                   = new StyledEditorKit.FontSizeAction("set-font-size", 12);

	/**
	 * Each TextColorPopupPanel reads this in its constructor, so a palette set later reaches only
	 * toolbars built after that.
	 */
	private static Color[] palette = {
		Color.BLACK, Color.GRAY, Color.BLUE, Color.RED, Color.MAGENTA, new Color(0, 128, 0)
	};
    
    /**
     * Preferred size of the vertical separators between controls in a panel.
     */
    private final static Dimension separatorSize = new Dimension(2, 20);
	/**
	 * Preferred size of every toggle button, read through getButtonSize.
	 */
	private final static Dimension buttonSize    = new Dimension(27, 25);
    
    /**
     * Reset and refilled on each caretUpdate; a true flag means every selected character shares
     * the first one's value.
     */
    private final UniformityInfoHolder uniformity = new UniformityInfoHolder();

    /**
     * Hidden toggle joined to the alignment ButtonGroup but never placed in a panel; selecting it
     * deselects the three visible alignment buttons, which is how a mixed alignment shows no
     * choice.
     */
    private final JToggleButton noneButton = createNoneButton();
    private final AbstractToolBarButton alignLeftButton;
    private final AbstractToolBarButton alignCenterButton;
    private final AbstractToolBarButton alignRightButton;
    private final AbstractFontStyleButton boldButton;
    private final AbstractFontStyleButton italicButton;
    private final AbstractFontStyleButton underlineButton;
    private final TextColorPopupPanel colorPanel;
    private final FontNameComboBox fontNameBox;
    private final FontSizeComboBox fontSizeBox;
    
    /**
     * Built with this toolbar as observer, so onUndone and onRedone re-sync the controls.
     */
    protected final TextUndoManager undoRedoManager;
    
    protected final JTextPane textPane;
    
    public TextFormatToolBar(JTextPane textPane) {
        this(null, textPane);
    }

	/**
	 * A null locale gives plain English tooltips and font names; any other locale looks both up
	 * through the localization manager. All nine fields are final, so each branch must assign
	 * every one.
	 */
	public TextFormatToolBar (Locale locale, JTextPane textPane) {
        
        if (locale == null) {
            alignLeftButton   = new AlignLeftButton();
            alignCenterButton = new AlignCenterButton();
            alignRightButton  = new AlignRightButton();
            boldButton        = new FontStyleBoldButton();
            italicButton      = new FontStyleItalicButton();
            underlineButton   = new FontStyleUnderlineButton();
            colorPanel        = new TextColorPopupPanel();
            fontNameBox = new FontNameComboBox();
            fontSizeBox = new FontSizeComboBox();
        } else {
            alignLeftButton   = new AlignLeftButton(locale);
            alignCenterButton = new AlignCenterButton(locale);
            alignRightButton  = new AlignRightButton(locale);
            boldButton        = new FontStyleBoldButton(locale);
            italicButton      = new FontStyleItalicButton(locale);
            underlineButton   = new FontStyleUnderlineButton(locale);
            colorPanel        = new TextColorPopupPanel(locale);
            fontNameBox = new FontNameComboBox(locale);
            fontSizeBox = new FontSizeComboBox(locale);
        }
        
        // The pane must be assigned before TextUndoManager and initTextPane, which both use it,
        // and it must not be null.
        this.textPane = textPane;
        
        undoRedoManager = new TextUndoManager(textPane, this, false);
        
        // The color panel gets the font name box's preferred height so the font row shares one
        // height.
        colorPanel.setPopupHeight(fontNameBox.getPreferredSize().height);
        
		initTextPane (textPane);
		buildLayout();
        
		// Syncs the controls with the initial caret; the event argument is never read, so null is
		// accepted.
		caretUpdate(null);
	}

    /**
	 * Appends a separator to the last component, then adds <code>component</code>
	 * followed by a horizontal separator.
	 */
	public void addWithSeparator (JComponent component) {
        // add separator to last component
        ((JComponent)(this.getComponent(this.getComponentCount()-1))).add(createSeparator());
        
        // add component
        this.add(component);
        
        // The preceding lines need at least one child that is a JComponent; after construction the
        // last child is the alignment panel, which has no trailing vertical separator of its own.
        this.add(new JSeparator(SwingConstants.HORIZONTAL));
	}


    /**
     * Reacts to change in the caret position.
     */
    @Override
    public void caretUpdate (CaretEvent e) {

        // With a selection, uniformity is computed over it and attributes come from its last
        // character; with a bare caret every flag stays true and attributes come from the
        // character before the caret. Example: selection 3..7 scans characters 3 to 6 and reads 6;
        // a caret at 5 mid-paragraph reads 4.
        final StyledDocument doc = this.textPane.getStyledDocument();

        AttributeSet attrs = null;

        String familyName = null;

        Color foreground = null;

        @SuppressWarnings("unused")
        boolean bold = false, italic = false, underline = false;

        int size = 0;

        int align = 0;

        boolean atParagraphStart = false;

        Element ele;

        // obtain position and length
        final int pos = this.textPane.getSelectionStart();
        final int end = this.textPane.getSelectionEnd();

        if (pos != end) {

            // update uniformity info
            this.updateUniformity(doc, pos, end);
        }
        else {

            // reset uniformity og the selection
            this.uniformity.resetAll();

            // position is at a paragraph beginning
            ele = doc.getParagraphElement(pos);

            // At a paragraph start the character before the caret belongs to the previous
            // paragraph, or is offset -1 at position 0, so the caret's own character is read
            // instead.
            if (pos == ele.getStartOffset()) {

                atParagraphStart = true;
            }
        }


        // get attributes from which we retrieve the character attributes associated to current caret position - 1 (if required)
        attrs = doc.getCharacterElement( atParagraphStart? pos : end - 1).getAttributes();
        
        if (this.uniformity.fontFamilyUniform) {

            // update font family combo box
            familyName = StyleConstants.getFontFamily(attrs);

            // After resetSelection the combo's item is null; equals then returns false and the
            // family is set again.
            if (!familyName.equals((String)this.fontNameBox.getSelectedItem())) {

                // set font family silently
                this.fontNameBox.setSelectedSilently(familyName);
            }
        }
        else {
            
            // Clears the combo with firing off, so a selection of mixed families is left
            // untouched.
            this.fontNameBox.resetSelection();
        }
        
        if (this.uniformity.fontSizeUniform) {
            
            // update font size combo box
            size = StyleConstants.getFontSize(attrs);
            
            // The combo value is cast to int because StyleConstants returns whole point sizes;
            // setSizeSilently keeps fireActionEvent from applying the size back.
            if (size != (int)this.fontSizeBox.getValue2()) {
                
                this.fontSizeBox.setSizeSilently(size);
            }
        }
        else {
            
            // Mixed sizes show an empty size box, cleared without restyling anything.
            this.fontSizeBox.resetSize();
        }

        if (this.uniformity.colorUniform) {

            foreground = StyleConstants.getForeground(attrs);

            // update text color pane
            Color selected = this.colorPanel.getSelectedColor();

            // The third argument is true only when the panel currently has no selected color. The
            // caret is then tinted with the text color.
            if (!foreground.equals(selected)) {

                this.colorPanel.selectColorInGrid(foreground, 
                		                          false,
                		                          selected == null
                		                      );

                this.textPane.setCaretColor(foreground);
            }
        }
        else {

            // Mixed colors leave the panel with no selection and the caret back in black.
            this.colorPanel.setSelectionEnabled(false);

            this.textPane.setCaretColor(Color.BLACK);
        }

        if (this.uniformity.boldUniform) {

            // get bold style flag
            bold = StyleConstants.isBold(attrs);

            // setSelected fires no action event, so only the pressed state changes, not the text.
            this.boldButton.setSelected(StyleConstants.isBold(attrs));
        }
        else {

            // A selection with mixed weight shows the button unpressed; the same holds for italic
            // and underline below.
            this.boldButton.setSelected(false);
        }

        if (this.uniformity.italicUniform) {

            // get italic style flag
            italic = StyleConstants.isItalic(attrs);

            this.italicButton.setSelected(StyleConstants.isItalic(attrs));
        }
        else {

            this.italicButton.setSelected(false);
        }

        if (this.uniformity.underlineUniform) {

            // get underline style flag
            underline = StyleConstants.isUnderline(attrs);

            this.underlineButton.setSelected(StyleConstants.isUnderline(attrs));
        }
        else {

            this.underlineButton.setSelected(false);
        }
        
        if (this.uniformity.alignUniform) {

            // get alignment policy
            align = StyleConstants.getAlignment(attrs);

            // Center and right select their own buttons; any other value, ALIGN_JUSTIFIED
            // included, shows as left. Selecting one button in the ButtonGroup clears the others.
            if (align == StyleConstants.ALIGN_CENTER) {

                this.alignCenterButton.setSelected(true);
            }
            else {

                if (align == StyleConstants.ALIGN_RIGHT) {

                    this.alignRightButton.setSelected(true);
                }
                else {

                    this.alignLeftButton.setSelected(true);
                }
            }
        }
        else {
            
            // The hidden noneButton takes the group's selection, leaving all visible alignment
            // buttons unpressed.
            this.noneButton.setSelected(true);
        }
    }

	/**
	 * The color palette used in the foreground color menu.
	 *
	 * @return 	an array of <code>Color</code> objects for the color menu.
	 */
	public static Color[] getPalette() {

		// Returns the shared array itself, so changes to its elements are seen by everyone holding
		// it.
		return palette;
	}
    
    public DefaultStyledDocument getDocument() {
        
        // The cast throws ClassCastException if the pane holds a StyledDocument of another class.
        return ((DefaultStyledDocument)this.textPane.getStyledDocument());
    }
    
    public JTextPane getTextPane() {

        return this.textPane;
    }
    
    /**
	 * Lays out this tool bar.
	 */
	public void configureLayout() {
	    
	    // Replaces the DividingFlowLayout installed by buildLayout; the constructor does not call
	    // this.
	    this.setLayout(new RowLayout(2, 1, 7));
	}
    
    @Override
    public void onRedone() {
        
        // Redo may change attributes without moving the caret, so the controls are re-read here.
        this.caretUpdate(null);
    }

    public void selectRange (int start, int end) {

        // JTextPane.select moves the caret, so while the listener is registered the controls
        // re-sync.
        this.textPane.select(start, end);
    }
	
	public static void setPalette(Color[] palette) {

		// Only color panels constructed after this call receive the new array.
		TextFormatToolBar.palette = palette;
	}

	public void setEnabled(boolean enable) {

		// Acts only on a real change, so this method never adds the caret listener a second time
		// on top of the one initTextPane registered.
		if (enable != this.isEnabled()) {

			super.setEnabled(enable);

			this.textPane.setEnabled(enable);

			if (enable) {

				this.textPane.setOpaque(true);

				this.textPane.addCaretListener(this);
			}
			else {

				this.textPane.setOpaque(false);

				// While disabled the controls stop following the caret.
				this.textPane.removeCaretListener(this);
			}
		}
	}
    
    public void setFontSizeRange(float min, float max) {
        
        // Bounds for the size combo.
        this.fontSizeBox.setRange(min, max);
    }

	public void applyAlignCenter() {

		// Applies center alignment to the paragraphs at the selection; the toggle's pressed state
		// is left to the next caret update.
		this.alignCenterButton.performAction();
	}
    
    public void toggleBold () {
        
        // Runs BoldAction through AbstractFontStyleButton, which, for a non-empty selection, then
        // re-reads the bold state into the button.
        this.boldButton.performAction();
    }

	public void setTextColor(Color color) {

		this.colorPanel.setColor(color);
	}
    
    public void setFontFamily(String familyName) {
        
        // Applies the family to the pane at once, without changing the combo's selection.
        this.fontNameBox.applyFontFamily(familyName);
    }
    
    public void setFontSize(int size) {

        // Silent set, then an explicit apply, so the size is applied once rather than also through
        // fireActionEvent; applySelectedSize acts only when the combo reports a selection.
        this.fontSizeBox.setSizeSilently(size);

        this.fontSizeBox.applySelectedSize();
    }

	public void setDocument(DefaultStyledDocument doc) {

        // Order matters: the old document's edits are dropped and the manager detached from it
        // before the swap, because getDocument returns the new document once setStyledDocument has
        // run.
        this.undoRedoManager.discardAllEdits();
        
        this.getDocument().removeUndoableEditListener(this.undoRedoManager);
        
		this.textPane.setStyledDocument(doc);
        
        // From here edits of the new document are recorded, and the controls are re-read for it.
        doc.addUndoableEditListener(this.undoRedoManager);
        
		this.caretUpdate(null);
	}
    
    @Override
    public void onUndone() {
        
        this.caretUpdate(null);
    }
    
	private void registerKeyBindings (JTextPane tp) {
        
		// WHEN_FOCUSED bindings fire only while the pane has focus, which the buttons preserve by
		// being non-focusable and handing focus back.
		final InputMap  iMap = tp.getInputMap(JComponent.WHEN_FOCUSED);
		final ActionMap aMap = tp.getActionMap();
        
        Object key = null;

        // bold
        key = "Font-Bold";
		iMap.put(KeyStroke.getKeyStroke(KeyEvent. VK_B, ActionEvent.CTRL_MASK),
                 key);
		// A key binding does not press the button the way a click does, so FontStyleButtonAction
		// flips the button before applying the style.
		aMap.put(key, new FontStyleButtonAction(this.boldButton));
        
        // italic
        key = "Font-Italic";
		iMap.put(KeyStroke.getKeyStroke(KeyEvent. VK_I, ActionEvent.CTRL_MASK),
                 key);
		aMap.put(key, new FontStyleButtonAction(this.italicButton));
        
        // underline
        key = "Font-Underline";
        
		iMap.put(KeyStroke.getKeyStroke(KeyEvent. VK_U, ActionEvent.CTRL_MASK),
                 key);
		aMap.put(key, new FontStyleButtonAction(this.underlineButton));
	}
    

	private void initTextPane (JTextPane tp) {
        
        // Selection colors come from the look-and-feel painter so selected text matches the rest
        // of the UI.
        tp.setSelectionColor(LookAndFeelPainter.getInstance().colorInfo.selectionBackground);
        tp.setSelectedTextColor(LookAndFeelPainter.getInstance().colorInfo.selectionForeground);
        
        // paint background
        tp.setBackground(Color.WHITE);
	    tp.setOpaque(true);

        tp.setCaret(new SelectionColorCaret(null));

        // listen changes in caret position
		tp.addCaretListener(this);
        
		// Needs the style button fields, which the constructor assigns before calling
		// initTextPane.
		this.registerKeyBindings(tp);
	}


	private JToggleButton createNoneButton() {

		final JToggleButton button = new JToggleButton();

		// Never shown; it exists only as the alignment group's "no choice" state.
		button.setVisible(false);

		return button;
	}


	private JPanel createAlignPanel() {
        
		final ButtonGroup  group = new ButtonGroup();
		final JPanel panel = new JPanel(new RowLayout(2, 2));

        panel.setOpaque(false);

		panel.add(this.alignLeftButton);
		group.add(this.alignLeftButton);

		panel.add(this.alignCenterButton);
		group.add(this.alignCenterButton);

		panel.add(this.alignRightButton);
		group.add(this.alignRightButton);

		// Added to the group but not to the panel, so it is never laid out.
		group.add(this.noneButton);

		return panel;
	}

	private JPanel createFontPanel() {
        
		final JPanel panel = new JPanel(new RowLayout(2, 5));
        
        panel.setOpaque(false);
        
		panel.add(this.fontNameBox);
		panel.add(this.fontSizeBox);
		panel.add(this.colorPanel);        
		// Trailing vertical separator; the style panel ends the same way, but the alignment panel
		// does not.
		panel.add(createSeparator());

        return panel;
	}


	private JPanel createStylePanel() {
        
		final JPanel panel = new JPanel(new RowLayout(2, 2));
        
        panel.setOpaque(false);
        
		panel.add(this.boldButton);
		panel.add(this.italicButton);
		panel.add(this.underlineButton);
		panel.add(createSeparator());

        return panel;
	}
    
	private JSeparator createSeparator() {
	    
		final JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
    
		separator.setPreferredSize(separatorSize);

		return separator;
	}

	
	private void buildLayout () {
        
		// Children alternate panel, horizontal separator, panel, with a panel last, which
		// addWithSeparator relies on.
		this.setLayout(new DividingFlowLayout(0, 7, 7, false));
        
        this.add(createFontPanel());
        this.add(new JSeparator(SwingConstants.HORIZONTAL));
        
		this.add(createStylePanel());
        this.add(new JSeparator(SwingConstants.HORIZONTAL));

		this.add(createAlignPanel());
	}
    
    private void updateUniformity (StyledDocument doc,
                                   int pos,
                                   int end) {
        
        // Takes each property from the first selected character and clears a flag as soon as a
        // later character differs; a false flag skips its check from then on. The loop covers
        // pos+1 through end-1 because the selection end is exclusive. Example: pos 3, end 7
        // compares characters 4, 5 and 6 against 3. A one-character selection runs no iterations
        // and leaves every flag true.
        int i = pos;

        AttributeSet attrs = doc.getCharacterElement(pos).getAttributes();

        Color color = StyleConstants.getForeground(attrs);
        String fontFamily = StyleConstants.getFontFamily(attrs);
        boolean bold = StyleConstants.isBold(attrs);
        boolean italic = StyleConstants.isItalic(attrs);
        boolean underline = StyleConstants.isUnderline(attrs);
        int align = StyleConstants.getAlignment(attrs);
        
        int size = StyleConstants.getFontSize(attrs);
        
        // reset uniformity og the selection
        this.uniformity.resetAll();

        // start exploration
        for (++i, --end; // from position after first block, to (end - 1)
             i <= end;
             ++i) {

            // get attributes at current position
            attrs = doc.getCharacterElement(i).getAttributes();

            // check uniformity
            if (this.uniformity.fontFamilyUniform) {

                // StyleConstants returns a default family and color when none is set, so these
                // equals calls never see null.
                if (!StyleConstants.getFontFamily(attrs).equals(fontFamily)) {

                    // set font family uniformity to false
                    this.uniformity.fontFamilyUniform = false;
                }
            }
            
            if (this.uniformity.fontSizeUniform) {
                
                if (!(StyleConstants.getFontSize(attrs) == size)) {

                    this.uniformity.fontSizeUniform = false;
                }
            }
            
            if (this.uniformity.alignUniform) {
                
                if (!(StyleConstants.getAlignment(attrs) == align)) {

                    this.uniformity.alignUniform = false;
                }
            }

            if (this.uniformity.colorUniform) {

                if (!StyleConstants.getForeground(attrs).equals(color)) {

                    this.uniformity.colorUniform = false;
                }
            }


            if (this.uniformity.boldUniform) {
               
                if (StyleConstants.isBold(attrs) != bold) {

                    this.uniformity.boldUniform = false;
                }
            }

            if (this.uniformity.italicUniform) {
                
                if (StyleConstants.isItalic(attrs) != italic) {

                    this.uniformity.italicUniform = false;
                }
            }

            if (this.uniformity.underlineUniform) {
                
                if (StyleConstants.isUnderline(attrs) != underline) {

                    this.uniformity.underlineUniform = false;
                }
            }
        }
    }
	
	static Dimension getButtonSize() {
	    
	    // Read by each button's setupButton for its preferred size.
	    return buttonSize;
	}
	
	
    /**
     * The action binded to Font style buttons KeyStrokes.
     */
    private static class FontStyleButtonAction extends AbstractAction {
    
        /**
         * The toggle whose state and action the key binding drives.
         */
        private final AbstractFontStyleButton button;
        
        private FontStyleButtonAction( AbstractFontStyleButton button) {
            
            this.button = button;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {

            // Flips the pressed state first, then runs the button's own handler, which applies the
            // style and, for a selection, resets the state from the text.
            this.button.setSelected( !this.button.isSelected() );
            
            this.button.actionPerformed(ae);
        }
    }
    
    /**
	 * The popup panel used to select the text color.
	 */
	private class TextColorPopupPanel extends ColorPopup
			                          implements ActionListener {

        /**
         * Alias for the enclosing toolbar, used to reach its text pane.
         */
        private final TextFormatToolBar owner = TextFormatToolBar.this;

		private TextColorPopupPanel() {

			// call to super
			super(TextFormatToolBar.getPalette(), 1, 0);

			// Starts with black selected.
			this.selectColor(Color.BLACK, true);
			this.setValuePanel(this);
		    // Plain tooltip; the locale constructor looks up the key "fontColor" instead.
		    this.setToolTipText("Font Color");
			this.setOpaque(false);
		}

		private TextColorPopupPanel(Locale locale) {

			// call to super
			super(TextFormatToolBar.getPalette(), 1, 0);

			this.selectColor(Color.BLACK, true);
			this.setValuePanel(this);
            this.setToolTipText(BasicLocalizationManager.getLocalizedString("fontColor"));
			this.setOpaque(false);
		}

		/**
		 * The underlying actionPerformed does all the real
		 * work here.
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {

			// The color travels as its RGB int in decimal, which ForegroundAction decodes with
			// Color.decode when the source is the pane. Example: Color.RED has getRGB() -65536,
			// sent as "-65536" and decoded back to red.
			final Color color = this.getSelectedColor();

			final ActionEvent event = new ActionEvent(this.owner.textPane,
                                                      ActionEvent.ACTION_PERFORMED,
                                                      Integer.toString(color.getRGB())
                                                  );

			// The shared static action styles the selection of this toolbar's pane, the event
			// source.
			TextFormatToolBar.foregroundAction.actionPerformed(event); // apply color
		}

		@Override
		public void hidePopup() {

			// call to super
			super.hidePopup();

			this.hideImmediately();

			// give the back the focus to the text pane
			owner.textPane.requestFocus();
		}

		private void setColor(Color color) {

			// Selects the color in the panel with the same call the constructors use for black.
			this.selectColor(color, true);
		}
	}
    
    private class FontSizeComboBox extends FloatComboBox {
        
        /**
         * When false, fireActionEvent drops the event entirely, so programmatic changes neither
         * notify listeners nor restyle text.
         */
        private boolean firing = true;

        private final TextFormatToolBar owner = TextFormatToolBar.this;
        
        private FontSizeComboBox () {
            
            // call to super
            super(new float[]{8f, 10f, 12f, 14f, 16f, 18f, 20f, 24f, 28f, 32f},
                  8f,
                  32f,
                  "Font Size",
                  true
                 );

            // Registers itself for popup events so focus returns to the pane when the list closes.
            this.addPopupMenuListener(this);
            this.setToolTipText("Font Size");
        }

        private FontSizeComboBox (Locale locale) {
            
            // call to super
            super(new float[]{8f, 10f, 12f, 14f, 16f, 18f, 20f, 24f, 28f, 32f},
                  8f,
                  32f,
                  "Font Size",
                  true
                 );

            this.addPopupMenuListener(this);
            this.setToolTipText(BasicLocalizationManager.getLocalizedString("fontSize"));
        }
        
        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            // give the back the focus to the text pane
            owner.textPane.requestFocus();
        }
        
        @Override
        protected void fireActionEvent() {
            
            // Listeners and the size action run only while firing; setSizeSilently and resetSize
            // switch it off around their changes.
            if (this.isFiring()) {
                
                super.fireActionEvent();
                
                this.applySelectedSize();
            }
        }
        
        private void applySelectedSize() {
            
            String size = null; // the selected font size

            ActionEvent e = null;

            // With no selection nothing is applied. The float value is truncated to int, e.g. 10.5
            // gives "10", because FontSizeAction parses its command string as an integer.
            if (this.hasSelection()) {

                // prepare size
                size = Integer.toString((int)this.getValue2());

                // build ActionEvent
                e = new ActionEvent(this.owner.textPane,
                                    ActionEvent.ACTION_PERFORMED,
                                    size
                                   );

                // execute action
                fontSizeAction.actionPerformed(e);

                // Focus goes back to the pane so typing continues there after picking a size.
                this.owner.textPane.requestFocus();
            }
        }

        private boolean isFiring() {
            
            return this.firing;
        }
        
        private void selectSizeIndex(int index) {
            
            this.setValueIndex(index);
        }

        private void setSizeSilently(float size) {
          
            // Turning firing off around setValue keeps the caret sync from writing the size back
            // into the text.
            this.setFiring(false);

            this.setValue(size);

            this.setFiring(true);
        }

        private void setFiring(boolean firing) {
            
            this.firing = firing;
        }

        private  void resetSize() {

            this.setFiring(false);

            // Clearing with firing off shows an empty box for mixed sizes without touching the
            // text.
            this.clear();
            
            this.setFiring(true);
        }
    }
    
    
    private class FontNameComboBox extends PopupComboBox {
        
        /**
         * Same role as the firing flag in FontSizeComboBox.
         */
        private boolean firing = true;

        private final TextFormatToolBar owner = TextFormatToolBar.this;

        private FontNameComboBox () {
            
            // call to super
            super(FontChooserPanel.getFontFamilies(false));

            this.addPopupMenuListener(this);
            this.setToolTipText("Font");
            this.setOpaque(false);
        }

        private FontNameComboBox (Locale locale) {
            
            // call to super
            super(FontChooserPanel.getLocalizedFontFamilies(locale, false));

            this.addPopupMenuListener(this);
            this.setToolTipText(
                    BasicLocalizationManager.getLocalizedString("font"));
            this.setOpaque(false);
        }
        
        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            // give the back the focus to the text pane
            owner.textPane.requestFocus();
        }
        
        @Override
        protected void fireActionEvent() {
            
            // Listeners and the family action run only while firing; setSelectedSilently and
            // resetSelection switch it off.
            if (this.isFiring()) {
                
                super.fireActionEvent();
                
                this.applySelectedFont();
            }
        }
        
        private void applySelectedFont() {

            final String name = (String)this.getSelectedItem();
            
            this.applyFontFamily(name);
        }

        private boolean isFiring() {
            
            return this.firing;
        }
        
        private void setSelectedSilently(Object item) {
          
            this.setFiring(false);

            this.setSelectedItem(item);

            this.setFiring(true);
        }
        
        /**
         * Used both by this combo and by setFontFamily; with the pane as source, FontFamilyAction
         * takes familyName from the command string.
         */
        private void applyFontFamily(String familyName) {
            
            // build ActionEvent
            final ActionEvent e = new ActionEvent(owner.textPane,
                                                  ActionEvent.ACTION_PERFORMED,
                                                  familyName
                                                 );

            // execute action
            fontFamilyAction.actionPerformed(e);
        }
        
        private void setFiring(boolean firing) {
            
            this.firing = firing;
        }

        private void resetSelection() {

            this.setFiring(false);

            // Clears through the model; with firing off the combo's resulting action event is
            // dropped.
            this.getModel().setSelectedItem(null);

            this.setFiring(true);
        }
    }
	
	
    /**
     * Underline toggle; UnderlineAction flips underline on the selection or on the input
     * attributes at the caret.
     */
    private class FontStyleUnderlineButton extends AbstractFontStyleButton {

        private FontStyleUnderlineButton () {

            super("fontUnderline.gif",
                  "Underline",
                  new StyledEditorKit.UnderlineAction()
            );
        }
        
        private FontStyleUnderlineButton (Locale locale) {

            super("fontUnderline.gif", 
                  BasicLocalizationManager.getLocalizedString("underline"), 
                  new StyledEditorKit.UnderlineAction()
            );
        }

        @Override
        protected void updateFromAttributes(AttributeSet attrs) {
            
            // Mirrors the underline attribute of the given character into the pressed state.
            this.setSelected( StyleConstants.isUnderline(attrs) );
        }
    }
	
	
    /**
     * Italic toggle, built like the underline button.
     */
    private class FontStyleItalicButton extends AbstractFontStyleButton {

        private FontStyleItalicButton () {

            super("fontItalic.gif", 
                  "Italic", 
                  new StyledEditorKit.ItalicAction()
            );
        }
        
        private FontStyleItalicButton (Locale locale) {

            super("fontItalic.gif", 
                  BasicLocalizationManager.getLocalizedString("italic"), 
                  new StyledEditorKit.ItalicAction()
            );
        }

        @Override
        protected void updateFromAttributes(AttributeSet attrs) {
            
            this.setSelected( StyleConstants.isItalic(attrs) );
        }
    }
	
	
	/**
	 * Bold toggle, built like the underline button.
	 */
	private class FontStyleBoldButton extends AbstractFontStyleButton {

        private FontStyleBoldButton () {

            super("fontBold.gif", 
                  "Bold", 
                  new StyledEditorKit.BoldAction()
            );
        }

        private FontStyleBoldButton (Locale locale) {

            super("fontBold.gif", 
                  BasicLocalizationManager.getLocalizedString("bold"), 
                  new StyledEditorKit.BoldAction()
            );
        }

        @Override
        protected void updateFromAttributes(AttributeSet attrs) {
            
            this.setSelected( StyleConstants.isBold(attrs) );
        }
    }
	

	private abstract class AbstractFontStyleButton extends AbstractToolBarButton {

        /**
         * Alias for the enclosing toolbar, used to reach its text pane.
         */
        private final TextFormatToolBar owner = TextFormatToolBar.this;

        public AbstractFontStyleButton(String iconName, String text, TextAction action) {
            
            super(iconName, text, action);
        }

        /**
         * Captures the selection before running the action, then, for a non-empty selection, reads
         * the last selected character so the button shows the result. With a bare caret the button
         * keeps the state the click or key gave it.
         */
        @Override
        public void actionPerformed(ActionEvent ae) {
            // get the starting point of the selection
            int pos = 0;
            
            // get the ending point of the selection
            int end    = 0;

            // the ActionEvent used to call action
            final ActionEvent ev;
            
            // obtain position and length
            pos = owner.textPane.getSelectionStart();
            end = owner.textPane.getSelectionEnd();

            // prepare action event
            ev = new ActionEvent(owner.textPane, ActionEvent.ACTION_PERFORMED, null);
    
            // apply action
            this.action.actionPerformed(ev);
        
            // give back the focus to the text pane
            owner.textPane.requestFocus();
            
            // Example: selection 2..5 reads character 4, the last one styled.
            if (pos != end) {

                this.updateFromAttributes(
                     owner.textPane.getStyledDocument().getCharacterElement(end - 1).getAttributes()
                );
            }
        }
        
        /**
         * Each subclass maps its own style attribute onto the pressed state.
         */
        protected abstract void updateFromAttributes (AttributeSet attrs);
    }
	
	
    /**
     * AlignmentAction sets the paragraph alignment of the paragraphs touched by the selection.
     */
    private class AlignRightButton extends AbstractToolBarButton {

        private AlignRightButton () {

            super( "alignRight.gif",
                   "Align Right",
                   new StyledEditorKit.AlignmentAction("align-right", StyleConstants.ALIGN_RIGHT)
            );
        }

        private AlignRightButton (Locale locale) {

            super( "alignRight.gif", 
                   BasicLocalizationManager.getLocalizedString("alignRight"), 
                   new StyledEditorKit.AlignmentAction("align-right", StyleConstants.ALIGN_RIGHT)
            );
        }
    }
	
	
    private class AlignLeftButton extends AbstractToolBarButton {

        private AlignLeftButton () {

            super("alignLeft.gif",
                  "Align Left",
                  new StyledEditorKit.AlignmentAction("align-left",
                                      StyleConstants.ALIGN_LEFT
                  )
            );
        }

        private AlignLeftButton (Locale locale) {

            super("alignLeft.gif", 
                  BasicLocalizationManager.getLocalizedString("alignLeft"), 
                  new StyledEditorKit.AlignmentAction("align-left",
                                      StyleConstants.ALIGN_LEFT
                  )
            );
        }
    }
	
	
    private class AlignCenterButton extends AbstractToolBarButton {

        private AlignCenterButton () {

            super("alignCenter.gif",
                  "Align Center",
                  new StyledEditorKit.AlignmentAction("align-center",
                                      StyleConstants.ALIGN_CENTER
                  )
            );
        }
        
        private AlignCenterButton (Locale locale) {

            super("alignCenter.gif", 
                  BasicLocalizationManager.getLocalizedString("alignCenter"), 
                  new StyledEditorKit.AlignmentAction("align-center",
                                      StyleConstants.ALIGN_CENTER
                  )
            );
        }
    }
	
	
	/**
	 * Base for every toolbar toggle: icon from the resource manager, fixed size, not focusable,
	 * and a TextAction run on each click.
	 */
	private abstract class AbstractToolBarButton extends JToggleButton
			                                     implements ActionListener {

        private final TextFormatToolBar owner = TextFormatToolBar.this;
		/**
		 * The StyledEditorKit action run against the pane on each click.
		 */
		protected final TextAction action;

		public AbstractToolBarButton (String  iconName,
                                      String  toolTip,
                                      TextAction action) {

			super(BasicResourceManager.getIconResource(iconName));
			
			this.action = action;
            
            this.setupButton(toolTip);
            
			// Listens to its own clicks.
			this.addActionListener(this);
		}
	    
		/**
		 * The incoming event is replaced because its source is this button; with the pane as
		 * source, StyledEditorKit actions act on that pane instead of whatever component has
		 * focus.
		 */
		@Override
		public void actionPerformed(ActionEvent ae) {
            
            // prepare action event
			ae = new ActionEvent(owner.textPane,
                                 ActionEvent.ACTION_PERFORMED,
                                 null
			                 );
    
            // apply action
			this.action.actionPerformed(ae);
            
            // give back the focus to the text pane
			owner.textPane.requestFocus();
		}
        
		protected void performAction() {
            
            // Passes null, which every actionPerformed here ignores in favour of a new event.
            this.actionPerformed(null);
       }
		
		private void setupButton(String toolTip) {
			
            // Not focusable, so a click leaves the caret and selection in the text pane.
            this.setFocusable(false);
            
            this.setPreferredSize(TextFormatToolBar.getButtonSize());
			
			this.setToolTipText(toolTip);
			
			this.setOpaque(false);
		}
	}
	

	/**
	 * Class to keep informations about whether properties
	 * of the selected text for the caret position are
	 * uniform.
	 */
	private static class UniformityInfoHolder {
		
        // default constructor
        private UniformityInfoHolder () {
            
            super();
        }

		/**
		 * Start true; updateUniformity clears each one on the first differing character.
		 */
		private boolean alignUniform = true;
		private boolean colorUniform = true;
		private boolean boldUniform  = true;
		private boolean italicUniform = true;
		private boolean underlineUniform = true;
		private boolean fontFamilyUniform = true;
		private boolean fontSizeUniform = true;

		/**
		 * Called at the start of each caretUpdate, so flags never carry over from an earlier
		 * selection.
		 */
		private void resetAll() {

			// reset all fields to true
			this.alignUniform = true;
			this.colorUniform = true;
			this.boldUniform  = true;
			this.italicUniform = true;
			this.underlineUniform = true;
			this.fontFamilyUniform = true;
			this.fontSizeUniform = true;
		}
	}
}
