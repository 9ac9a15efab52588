package priritec.gui.utility;

/**
 * This class is used mainly as a return value from a method. It represents that answer
 * a user has chosen when asked a question with the options of Yes, No, and Cancel.
 * If neither yes nor no is selected then the user answered Cancel to the question. 
 * This class initializes each variable to a default value.
 */
public final class YesNoCancel{
    /**
     * These defaults are always overwritten by the constructor. There is no setter, so an answer
     * never changes after construction.
     */
    private boolean noSelected=true;
    private boolean yesSelected=false;
    
    /**
     * Constructor requires two parameters: yes and no. Either both of them can be
     * false, but not both can be true. If both are false, it is as if the user
     * selected Cancel.
     */
    public YesNoCancel(boolean initYes,boolean initNo){
        if (initYes && initNo)
            throw new IllegalArgumentException("Yes-Selected and No-Selected cannot " +
                "both be true.");
        else{
            this.noSelected=initNo;
            this.yesSelected=initYes;
        }
    }
    
    public boolean isNoSelected(){
        return noSelected;
    }
    
    public boolean isYesSelected(){
        return yesSelected;
    }

    /**
     * Yes takes precedence over No, and both false prints Cancel, as in
     * "priritec.gui.utility.YesNoCancel [Cancel]".
     */
    public String toString()
    { String text = null;
        
        text = getClass().getName();
        text = text + " [";
        if (this.isYesSelected())
            text = text + "Yes";
        else
            if (this.isNoSelected())
                text = text + "No";
            else
                text = text + "Cancel";
        text = text + "]";
        return text;        
    }
}
