package bellator.gui.help;

import java.awt.Dimension;

import javax.swing.JDialog;

import priritec.gui.utility.WindowUtility;

import bellator.gui.DemoDriverFrame;
import bellator.gui.info.HelpTopicsPanel;
import bellator.gui.info.InfoLinkSection;

/********************************************************************
 * HELP TOPICS: the topics of the Demo help.  Topic i has the page
 * help/&lt;PAGE_NAMES[i]&gt;.html under the Demo resources; the help
 * buttons show it through the help viewer, and the links
 * file://demolink.helpTopic/help/&lt;page&gt; of the info pages show it in
 * the Help Topics window.
 ********************************************************************/
public class HelpTopics {

   /** the ID of the help topic link section, as used in demo links */
   public static final String SECTION_ID = "helpTopic";

   /** the topic of the Options panel */
   public static final int OPTIONS = 0;

   /** the topic of the Head/Foot Notes panel */
   public static final int HEAD_FOOT_NOTES = 1;

   private static final String[] PAGE_NAMES = { "Help_Options", "Help_HeadFootNotes" };

   private static final String[] TITLES = { "Options", "Head/Foot Notes" };

   private static JDialog dialog = null;
   private static HelpTopicsPanel panel = null;

   private HelpTopics() {
   }

   /**
    * Shows the Help Topics window and returns its link section, whose links
    * select the topics.
    *
    * @return the help topic link section
    */
   public static synchronized InfoLinkSection getLinkPanel() {

      if (dialog == null) {
         panel = new HelpTopicsPanel();
         dialog = new JDialog(DemoDriverFrame.getInstance(), "JPDF Demo Help Topics", false);
         dialog.getContentPane().add(panel);
         dialog.setSize(new Dimension(700, 500));
         WindowUtility.setNewWindowLocation(dialog);
      }
      dialog.setVisible(true);
      dialog.toFront();
      return panel.getSection();
   }

   /**
    * Returns the simple name of the help page of the topic.
    *
    * @param topic the topic index
    * @return the page name, without folder and extension
    */
   public static String getPageName(int topic) {
      return PAGE_NAMES[topic];
   }

   /**
    * Returns the key of the topic's page relative to the Demo resources.
    *
    * @param topic the topic index
    * @return "help/" followed by the page name
    */
   public static String getPageKey(int topic) {
      return "help/" + PAGE_NAMES[topic];
   }

   /**
    * Returns the title of the topic.
    *
    * @param topic the topic index
    * @return the title
    */
   public static String getTitle(int topic) {
      return TITLES[topic];
   }

   /**
    * Returns the number of topics.
    *
    * @return the topic count
    */
   public static int getTopicCount() {
      return PAGE_NAMES.length;
   }
}
