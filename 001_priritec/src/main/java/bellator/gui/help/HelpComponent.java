package bellator.gui.help;

/********************************************************************
 * HelpComponent: a help button that takes no focus, for option rows, showing the page of a Demo help topic
 * (see HelpTopics).
 ********************************************************************/
public class HelpComponent extends priritec.help.HelpButton {

   /**
    * CONSTRUCTOR
    *
    * @param topic the help topic (HelpTopics.OPTIONS, HelpTopics.HEAD_FOOT_NOTES)
    */
   public HelpComponent(int topic) {
      super(HelpTopics.getPageName(topic), null, HelpTopics.getTitle(topic) + " Help", null);
      setFocusable(false);
   }
}
