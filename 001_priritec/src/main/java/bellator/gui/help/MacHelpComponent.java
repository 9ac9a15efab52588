package bellator.gui.help;

/********************************************************************
 * MacHelpComponent: the Mac OS X help button that takes no focus, for option rows, showing the page of a Demo help topic
 * (see HelpTopics).
 ********************************************************************/
public class MacHelpComponent extends priritec.help.HelpTopicButton {

   /**
    * CONSTRUCTOR
    *
    * @param topic the help topic (HelpTopics.OPTIONS, HelpTopics.HEAD_FOOT_NOTES)
    */
   public MacHelpComponent(int topic) {
      super(HelpTopics.getPageName(topic), null, HelpTopics.getTitle(topic) + " Help", null);
      setFocusable(false);
   }
}
