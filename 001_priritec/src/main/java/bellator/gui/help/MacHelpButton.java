package bellator.gui.help;

/********************************************************************
 * MacHelpButton: the Mac OS X help button, showing the page of a Demo help topic
 * (see HelpTopics).
 ********************************************************************/
public class MacHelpButton extends priritec.help.HelpTopicButton {

   /**
    * CONSTRUCTOR
    *
    * @param topic the help topic (HelpTopics.OPTIONS, HelpTopics.HEAD_FOOT_NOTES)
    */
   public MacHelpButton(int topic) {
      super(HelpTopics.getPageName(topic), null, HelpTopics.getTitle(topic) + " Help", null);
   }
}
