/*
 * Base panel for option groups, with a transparent background and a titled border drawn over a
 * one-pixel etched top line shared by all panels. Its helpers add each radio button both to the
 * panel and to the given button group.
 */
package bellator.gui.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.BorderUIResource;

import bellator.gui.info.DocumentToolbar;

abstract class TitledOptionPanel extends JPanel {
  public TitledOptionPanel(final String title) {
    super(DocumentToolbar.panelLayout);
    Border border = new CustomTitledBorder(title);
    
    setBorder(border);
    setOpaque(false);
  }
  
  
  JRadioButton addRadioButton
  (final ButtonGroup group, final String label)
  {
    return addRadioButton(group, label, null, false);
  }
  
  
  JRadioButton addRadioButton
    (final ButtonGroup group, final String label, final boolean mode)
  {
    return addRadioButton(group, label, null, mode);
  }
  
  
  JRadioButton addRadioButton
    (final ButtonGroup group, final String label, 
     final ActionListener listener)
  {
    return addRadioButton(group, label, listener, false);
  }
  
  
  /**
   * Every shorter overload ends here: mode sets the initial selection, and a null listener is not
   * registered.
   */
  JRadioButton addRadioButton
    (final ButtonGroup group, final String label, 
     final ActionListener listener, final boolean mode)
  {
    JRadioButton button = new JRadioButton(label);
    
    button.setSelected(mode);
    button.setOpaque(false);
    if (listener != null) {
      button.addActionListener(listener);
    }
    group.add(button);
    add(button);

    return button;
  }
  
  
  static Border getSharedBorder() { return sharedBorder; }
  
  
  /**
   * Built once in the static block at class initialization, before any constructor runs, so
   * CustomTitledBorder never receives null.
   */
  private static final Border sharedBorder;
  
  private static class CustomTitledBorder extends TitledBorder {
    public CustomTitledBorder(final String label) {
      super(getSharedBorder(), label);
    }
    
    /**
     * Moves the title 4 pixels up and removes the bottom inset, since the shared border draws only
     * a top line.
     */
    public Insets getBorderInsets(final Component component) {
      Insets result = null;
      Insets inheritedInsets = super.getBorderInsets(component);
      
      inheritedInsets.top -= 4;
      inheritedInsets.bottom = 0;
      result = inheritedInsets;
      
      return result;
    }
  }
  
  static {
    // Etched top line: a darker line followed by a brighter one
    final Color panelBackground = UIManager.getColor("Panel.background");
    // Matte insets 1, 0, 0, 0 draw a single pixel along the top edge only.
    Border lowerBorder = 
      new BorderUIResource
      .MatteBorderUIResource
         (1, 0, 0, 0, panelBackground.darker());
    Border upperBorder = 
      new BorderUIResource.MatteBorderUIResource
         (1, 0, 0, 0, panelBackground.brighter());
    // The first argument is the outer border, so the darker line is the top pixel and the brighter
    // one lies directly below it.
    sharedBorder = 
      new BorderUIResource.CompoundBorderUIResource(lowerBorder, upperBorder);
  }
}
