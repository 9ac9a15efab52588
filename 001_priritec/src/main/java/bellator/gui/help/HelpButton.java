package bellator.gui.help;

/********************************************************************
 * HelpButton: a help button, showing the page of a Demo help topic
 * (see HelpTopics).
 ********************************************************************/
public class HelpButton extends priritec.help.HelpButton {

   /**
    * CONSTRUCTOR
    *
    * @param topic the help topic (HelpTopics.OPTIONS, HelpTopics.HEAD_FOOT_NOTES)
    */
   public HelpButton(int topic) {
      super(HelpTopics.getPageName(topic), null, HelpTopics.getTitle(topic) + " Help", null);
   }
}
