import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Main window of the table demo. Its buttons call the static methods of PreviewTableApplication,
 * passing this frame as the dialog owner.
 */
public class DisplayFrame extends JFrame
   {
   /**
   Ends the application when the window is closed.
   */
   private static class WindowCloseListener extends WindowAdapter
      {
      /**
       * Closing the window ends the whole process. exitApplication calls System.exit, so the
       * frame's own default close operation never takes effect.
       */
      public void windowClosing(WindowEvent event)
         {
         PreviewTableApplication.exitApplication();
         }
      }

   /**
   The button to trigger the Preview Window
   */
   private class PrintPreviewButton extends JButton implements ActionListener
      {
      private PrintPreviewButton()
         {
         super("Preview");
         this.addActionListener(this);
         }

      public void actionPerformed(ActionEvent event)
         {
         // The wait cursor goes up before the call and comes down only after it returns, so it
         // covers the whole time the call holds the event thread.
         DisplayFrame.this.setWaitCursor();
         PreviewTableApplication.displayPreviewWindow(DisplayFrame.this);
         DisplayFrame.this.setDefaultCursor();
         }

      }

   /**
   The button to trigger the Print Dialog
   */
   private class PrintButton extends JButton implements ActionListener
      {
      private PrintButton()
         {
         super("Print");
         this.addActionListener(this);
         }

      public void actionPerformed(ActionEvent event)
         {
         // Same wait-cursor bracket as the Preview button. The cursor is restored only after the
         // print dialog code returns.
         DisplayFrame.this.setWaitCursor();
         PreviewTableApplication.displayPrintDialog(DisplayFrame.this);
         DisplayFrame.this.setDefaultCursor();
         }

      }
      
   public DisplayFrame()
      {
      super("Preview and Print an off-screen Table");
      // Layout, size and centering are all done here, before the caller makes the frame visible.
      initializeContents();
      }

   /**
   Set the mouse pointer to the default cursor, by: Restoring the cursor to default, and disabling the glassPane.
   */
   public void setDefaultCursor()
      {
      // Undoes setWaitCursor's two steps in reverse order. Call the two methods in pairs, or the
      // glass pane stays shown.
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      this.getGlassPane().setVisible(false);
      }

   /**
   Set the mouse pointer to a wait cursor, by: Setting the cursor to wait, and making the glassPane visible to disable faucets.
   */
   public void setWaitCursor()
      {
      // The glass pane is shown before the cursor changes. The cursor is set on the frame, so
      // child components without their own cursor show it too.
      this.getGlassPane().setVisible(true);
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }

   /**
   Creates and returns the panel that contains buttons to accomplish this application's functions and instructions on the use of those buttons.
   @return the detail panel.
   */
   private JPanel createBottomPanel()
      {
      // The alert label sits above the buttons. The buttons take the CENTER of this panel, and the
      // whole panel sits in the frame's SOUTH area.
      JPanel bottomPanel = new JPanel(new BorderLayout());
      JLabel label = null;
      label = new JLabel();
      // JLabel renders text starting with <HTML> as HTML, so the alert shows red and centered.
      label.setText("<HTML><CENTER><FONT color='red'>ALERT: " +
         "The table used in this example requires approximately 20 pages to print. You may want to print just a " +
         "subset of these pages for testing purposes." +
         "</FONT></CENTER></HTML>");

      bottomPanel.add(label, BorderLayout.NORTH);
      bottomPanel.add(createButtonPanel(), BorderLayout.CENTER);

      return (bottomPanel);
      }

   /**
   Creates and returns the panel that package the buttons that accomplish this application's functions.
   @return the button panel.
   */
   private JPanel createButtonPanel()
      {
      // JPanel's default FlowLayout keeps insertion order, so Preview appears left of Print.
      JPanel bottomPanel = new JPanel();
      bottomPanel.add(new PrintPreviewButton());
      bottomPanel.add(new PrintButton());

      return (bottomPanel);
      }

   /**
   Creates and returns a text area that describes the application's functions and the use of this table.
   @return the text area panel.
   */
   private JTextArea createTextArea()
      {
      // Read-only, transparent text with a 10-pixel inset on every side. The color (0, 0, 128) is
      // navy.
      JTextArea textArea = null;
      textArea = new JTextArea();
      textArea.setEditable(false);
      textArea.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      textArea.setOpaque(false);
      textArea.setForeground(new Color(0, 0, 128));
      // With line wrap on, a JTextArea in a scroll pane tracks the viewport width. Text wraps at
      // word boundaries instead of scrolling sideways.
      textArea.setWrapStyleWord(true);
      textArea.setLineWrap(true);
      textArea.setText("This JPDF Sample Code application allows you to preview and print a Swing Table (JTable).  The table is " +
         "not displayed on the screen to demonstrate the ability to preview and print off-screen tables." +
         "\n\n" +
         "The Preview Button displays the table in a JPDF Preview Dialog.  From this Preview Dialog you can display a JPDF Page Setup dialog to " +
         "specify various options, and a JPDF Print Dialog to print the table." +
         "\n\n" +
         "The Print Button displays a JPDF Print Dialog which allows you to print the table.");
      return (textArea);
      }

   /**
   Initialize the contents of this window.
   */
   private void initializeContents()
      {

      // Get the content pane for the frame.
      Container contentPane = this.getContentPane();

      // Set the size of the frame.
      this.setSize(550, 400);

      // Set the location of the frame in the center of the screen.
      // (Setting the reference frame to null places the frame in the center
      // of the screen.)
      this.setLocationRelativeTo(null);

      // Put the text area in a scroll pane.
      JScrollPane scrollPane = null;
      // The text area is created fresh here and owned only by this scroll pane.
      scrollPane = new JScrollPane(createTextArea());

      // Add the scroll pane to the content pane in the center.
      contentPane.add(scrollPane, BorderLayout.CENTER);

      // Add the details panel to the content pane in the south.
      contentPane.add(createBottomPanel(), BorderLayout.SOUTH);

      // Add a listener that terminates the application.
      this.addWindowListener(new WindowCloseListener());
      }

   }
