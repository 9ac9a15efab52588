package priritec.gui.utility;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class KeyBindingUtility
{
    
    private KeyBindingUtility()
    {
        //this constructor is not intended to be called.
    }
    
    /**
     * Modifiers 0: the action fires only for the bare key, not with Shift, Ctrl or Alt held.
     */
    public static void bindKey(
      JComponent lowestComponent,
      String actionName,
      int vkcode,
      AbstractAction abstractActionObj
       )
    // Maps an action to a simple key press.
    { KeyStroke keyStroke;
      
        keyStroke = KeyStroke.getKeyStroke(vkcode,0);
        bindKeyStroke(lowestComponent,actionName,keyStroke,abstractActionObj);
    }

    public static void bindKeyWithModifiers(
      JComponent lowestComponent,
      String actionName,
      int vkcode,
      int modifiers,
      AbstractAction abstractActionObj
       )
    // Maps an action to a keystroke having SOME modifiers.
    { KeyStroke keyStroke;
    
        keyStroke = KeyStroke.getKeyStroke(vkcode,modifiers);
        bindKeyStroke(lowestComponent,actionName,keyStroke,abstractActionObj);
    }
    
    /**
     * WHEN_FOCUSED: the binding applies only while lowestComponent itself has focus. The input map
     * ties the keystroke to actionName, and the action map ties that name to the action. Reusing a
     * name replaces the action for every keystroke mapped to it.
     */
    public static void bindKeyStroke(
      JComponent lowestComponent,
      String actionName,
      KeyStroke keyStroke,
      AbstractAction abstractActionObj
       )
    // Maps an action to a keystroke.
    { InputMap im;
      ActionMap am;
    
        im = lowestComponent.getInputMap(JComponent.WHEN_FOCUSED);
        am = lowestComponent.getActionMap();

        im.put(keyStroke, actionName);
        am.put(actionName,abstractActionObj);   
    }
    
    public static void disableAncestorKey(JComponent component,int vkcode)
    // disables the specified key on the specified component 
    // AND all of its descendant components.
    { KeyStroke s;
    
        s = KeyStroke.getKeyStroke(vkcode,0);
        disableAncestorKeyStroke(component,s);
    }
    
    /**
     * This map applies while any descendant has focus. The entry hides any look-and-feel binding
     * for this keystroke in the same map, and "<<No Action>>" is given no action here.
     */
    public static void disableAncestorKeyStroke(JComponent component,KeyStroke keyStrokeObj)
    // disables the specified keyStroke on the specified component 
    // AND all of its descendant components.
    { InputMap im;
    
        im = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        im.put(keyStrokeObj,"<<No Action>>");
    }
    
    public static void disableKey(JComponent component,int vkcode)
    // disables the specified key on the specified component.
    { KeyStroke s;
    
        s = KeyStroke.getKeyStroke(vkcode,0);
        disableKeyStroke(component,s);
    }
    
    public static void disableKeyStroke(JComponent component,KeyStroke keyStrokeObj)
    // disables the specified keyStroke on the specified component. (Should not be used on 
    // a component that is displaying a popup list box like JComboBox.)
    { InputMap im;
    
        im = component.getInputMap(JComponent.WHEN_FOCUSED);
        im.put(keyStrokeObj,"<<No Action>>");
    }
    
    public static void disableComboBoxKeys(JComboBox comboBox)
    // disables certain keys that may cause undesirable behavior when used in a JComboBox subclass.
    {
        // The editor component may not be a text component, so text keys are disabled only when it
        // is one.
        Component jc = comboBox.getEditor().getEditorComponent();
        disableNavigationKeys((JComponent) comboBox);
        if (jc instanceof JTextComponent)
          disableTextKeys((JTextComponent) jc, true);
    }
    
    public static void disableNavigationKeys(JComponent component)
    // disables the 4 navigation keys.
    {
        disableAncestorKey(component, KeyEvent.VK_PAGE_DOWN);
        disableAncestorKey(component, KeyEvent.VK_PAGE_UP);
        disableAncestorKey(component, KeyEvent.VK_HOME);
        disableAncestorKey(component, KeyEvent.VK_END);
    }
    
    public static void disableTextKeys(
      JTextComponent component,
      boolean includeHomeAndEndKeys
       )
    // disables certain keys that may cause undesirable behavior while in a JTextComponent subclass.
    { InputMap im;
    
        // Only the plain key presses are mapped; these keys with Shift or Ctrl keep their usual
        // behavior.
        im = component.getInputMap(JComponent.WHEN_FOCUSED);
        im.put(KeyStroke.getKeyStroke("pressed PAGE_DOWN"),"<<No Action>>");
        im.put(KeyStroke.getKeyStroke("pressed PAGE_UP"),"<<No Action>>");
        if (includeHomeAndEndKeys)
        { im.put(KeyStroke.getKeyStroke("pressed HOME"),"<<No Action>>");
          im.put(KeyStroke.getKeyStroke("pressed END"),"<<No Action>>");
        }  
    }
    
    /**
     * Only the input map changes. The key does nothing unless comp's action map already holds an
     * action under that name.
     */
    public static void mapKeyToAction(JComponent comp, KeyStroke k, String action) {
    	comp.getInputMap(JComponent.WHEN_FOCUSED).put(k, action);
    	
    
    }
}
