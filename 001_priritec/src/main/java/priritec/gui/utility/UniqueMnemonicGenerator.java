package priritec.gui.utility;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Hands out mnemonic characters not yet given. chars[0..count) holds the used characters. Its
 * length, fixed at construction, is the most that can be handed out before
 * CapacityOverflowException.
 */
public class UniqueMnemonicGenerator
{
    private char[] chars = null;
    private int    count = 0;
    private int    mark  = 0;
    
    public UniqueMnemonicGenerator(int maxChars)
    { this.chars = new char[maxChars];
    }
    
    /**
     * Returns the first non-space character of the upper-cased text that is not already used, and
     * records it. Example: with 'S' used, "Save as" gives 'A'. Null text, or text whose characters
     * are all used, gives '?' and records nothing.
     */
    public char nextMnemonic(String text)
    { char[] usedChars = null;
      char c, nextMnemonic = '?';
      int usedCharCount = 0, i = 0, j = 0;
      String editedText = null;
      boolean foundAlreadyUsed = false;
      
        usedChars = getChars();
        usedCharCount = getCount();
        if (text == null)
        { return '?';
        }
        else
        { editedText = text.toUpperCase(); //converts to uppercase for processing.
          i = editedText.length();
        }
        for (j = 0; j < i; j++)
        { c = editedText.charAt(j);
          if (c != ' ')
          { // character found
            foundAlreadyUsed = false;
            for (int k = 0; k < usedCharCount; k++)
              if (usedChars[k] == c)
              { foundAlreadyUsed = true;
                break;
              }
            if (!foundAlreadyUsed)
            { nextMnemonic = c;
              addUsedChar(nextMnemonic);
              break;
            }
          }
        }
        return nextMnemonic;
    }
        
    public void saveMark()
    // sets the current count as the point to whenever restoreCount(false) is called.
    { this.mark = getCount();
    }

    public void restoreCount(boolean removeMark)
    // sets the count back to the mark position, or to the zero position
    // (starting position) if removeMark is true. The mark itself is not changed.
    { if (removeMark)
        this.setCount(0);
      else
        this.setCount(getMark());
    }

    public void assignMnemonics(JPanel panelObj)
    { assignMnemonics((Container) panelObj);
    }

    public void assignMnemonics(JTabbedPane tabbedPaneObj)
    // This method not only assigns the mnemonics to the tabbed pane's tabs, 
    // but does it also to components in the tabbed pane.
    { int count = 0;
      Component comp = null;
      char charToUse = '?';
      
        count = tabbedPaneObj.getTabCount();
        for (int i = 0; i < count; i++)
        { charToUse = nextMnemonic(tabbedPaneObj.getTitleAt(i));
          tabbedPaneObj.setMnemonicAt(i, charToUse);
        }
        // Tab titles stay used. Each page starts again from this mark, so pages may share letters
        // with each other but never with a tab title.
        saveMark();
        for (int i = 0; i < count; i ++)
        { comp = tabbedPaneObj.getComponentAt(i);
          assignMnemonics((Container) comp);
          restoreCount(false);
        }
        return;
    }        
    /**
     * A full array shows up as the index exception; count is left unchanged when it is thrown.
     */
    private void addUsedChar(char mnemonicChar)
    // adds the character passed into it to the chars array.
    { int count = 0;
    
        count = getCount();
        try{ 
          this.chars[count] = mnemonicChar;
        }
        catch (ArrayIndexOutOfBoundsException aioeObj)
        { throw new CapacityOverflowException();
        }
        this.setCount(count + 1);
    }
    
    private int getMark()
    { return this.mark;
    }
    
    private char[] getChars()
    { return this.chars;
    }
    
    private int getCount()
    { return this.count;
    }
    
    /**
     * Lets the inner exception report the capacity.
     */
    static char[] getCharsOf(UniqueMnemonicGenerator uniqueMnemonicGeneratorObj)
    { return uniqueMnemonicGeneratorObj.getChars();
    }
    
    /**
     * Only labels with labelFor set, and buttons, get mnemonics. JPanel and Box children are
     * searched recursively; other containers are not entered.
     */
    private void assignMnemonics(Container container)
    // assigns the mnemonics to all components that may assume
    // mnemonics within a container.
    { Component[] subComps = null;
      char charToUse = '?';
      
        subComps = container.getComponents();
        for (int i = 0; i < subComps.length; i++)
        { if (subComps[i] instanceof JLabel)
          { // check if this label is descriptively labeling a component or if 
            // its used for informational purposes only. 
            if (((JLabel) subComps[i]).getLabelFor() != null)
            { // the label has been linked to a component and it needs to be 
              // checked for duplicate mnemonics.
              charToUse = nextMnemonic(((JLabel) subComps[i]).getText());
              // '?' means no character was found, so the label keeps its current mnemonic.
              if (charToUse != '?')
                ((JLabel) subComps[i]).setDisplayedMnemonic(charToUse);
            }
          }  
          else  
            if (subComps[i] instanceof AbstractButton)
            { charToUse = nextMnemonic(((AbstractButton) subComps[i]).getText());
              if (charToUse != '?')
                ((AbstractButton) subComps[i]).setMnemonic(charToUse);
            }
            else  
              if (subComps[i] instanceof JPanel)
              { assignMnemonics((Container) ((JPanel) subComps[i]));
              }
              else
                if (subComps[i] instanceof Box)
                  assignMnemonics((Box) subComps[i]);
        }
    }
    
    private void setCount(int countInt)
    { this.count  = countInt;
    }
    
    /**
     * Inner and non-static, so the message can read the enclosing generator's capacity.
     */
    private class CapacityOverflowException extends RuntimeException
    { 	  
    	
        public String getMessage()
        { return "The number of unique mnemonics exceeds the capacity specified (" + 
                 getCharsOf(UniqueMnemonicGenerator.this).length + ") for this Unique Mnemonic Generator.";
        }
    }
}
