package priritec.system.log;

import java.awt.Component;
import java.awt.Container;
import java.util.Dictionary;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * <p>A class that contains useful utilities that can be used to aid the
 * process of debugging or of logging debug information.</p>
 * 
 * <p>Particular methods in this class may be of special use during testing of 
 * GUI components.</p>
 */
public class BasicDebugger
{
    /**
     * Logs the contents of the <i>ActionMap</i> installed in the given
     * Swing component (if any).
     * 
     * @param swingComponent a Swing component
     */
    public static void logActionMap(JComponent swingComponent)
    {
        // Every method here builds its text in DebugMessageConstructor and writes it with
        // BasicLogManager.logDebugMessage. That goes to the ordinary log stream, so the log must
        // already be open. If no log is open, the write fails and is reported in an error dialog.
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildActionMapMessage(swingComponent));
    }

    /**
     * Logs the AWT component listeners of every Swing <code>JComponent</code> 
     * that is currently in the given container.
     * 
     * @param container the container with objects to check
     */
    public static void logAllComponentListeners(JComponent container)
    {
        // Covers only the components currently in the container; components added later are not
        // included.
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildAllComponentListenersMessage(container));
    }
    
    /**
     * Logs all of the contained components of the given container.
     *  
     * @param container the container, or root node of subtree
     */
    public static void logAllContainerComponents(Container container)
    {
        // Logs the whole subtree under the given container, unlike logContainerComponents.
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildAllContainerComponentsMessage(container));
    }

    /**
     * Logs all of the system properties currently defined. This method is 
     * useful for displaying platform-specific system default values.
     */
    public static void logAllSystemProperties()
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildAllSystemPropertiesMessage());
    }
    
    /**
     * Logs/displays the contents of the given array.
     * 
     * @param a     an array
     * @param label a label (or <code>null</code>)
     */
    public static void logArray(Object[] a, String label)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildArrayMessage(a, label));
    }
    
    /**
     * Logs the AWT component listeners of the given Swing component of the
     * indicated <i>listenerClass</i>.
     * 
     * @param component     a Swing component
     * @param listenerClass the class of the listeners desired
     */
    public static void logComponentListeners(JComponent component, Class listenerClass)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildComponentListenersMessage(component, listenerClass));
    }
    
    /**
     * Logs all of the contained components of the given container.
     * 
     * @param container the container whose components are logged
     */
    public static void logContainerComponents(Container container)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildContainerComponentsMessage(container));
    }

    /**
     * Logs the contents of a dictionary (almost always for 
     * debugging purposes).
     * 
     * @param d     a dictionary
     * @param label a label (or <code>null</code>)
     */
    public static void logDictionary(Dictionary d, String label)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildDictionaryMessage(d, label));
    }
    
    /**
     * Logs the given exception to the log file.
     * 
     * @param t the throwable to log
     */
    public static void logException(Throwable t)
    {
        // Unlike the other methods here, this goes through BasicLogManager.logException(t). That
        // also shows the exception in a dialog, and it hands the exception to abortStart if the
        // log manager has not been initialized.
        BasicLogManager.logException(t);
    }

    /**
     * Logs the contents of the given input map (almost always for 
     * debugging purposes).
     * 
     * @param inputMap a Swing input map
     * @param verbose  whether to log additional detail
     */
    public static void logInputMap(InputMap inputMap, boolean verbose)
    {
        // This overload takes the map itself; the one below takes a component.
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildInputMapMessage(inputMap, verbose));
    }
    
    /**
     * Logs the contents of the <i>InputMap</i> installed in the given
     * Swing component (if any). 
     * 
     * @param swingComponent a swing component
     * @param verbose  whether to log additional detail
     */
    public static void logInputMap(JComponent swingComponent, boolean verbose)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildInputMapMessage(swingComponent, verbose));
    }

    /**
     * Logs the contents of the <i>InputMap</i>s installed in the given 
     * Swing component (if any). 
     * 
     * @param swingComponent a swing component
     * @param verbose  whether to log additional detail
     */
    public static void logInputMaps(JComponent swingComponent, boolean verbose)
    {
        // The plural form logs every input map of the component, not just one.
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildInputMapsMessage(swingComponent, verbose));
    }

    /**
     * Logs the contents of the <i>Keymap</i> installed in the given
     * Swing text component (if any).
     * 
     * @param component a swing text component
     */
    public static void logKeymap(JTextComponent component)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildKeymapMessage(component));
    }
    
    /**
     * Logs the given message to a "debug" log file. If <code>traceStack</code>
     * is <code>true</code> then debug trace information is appended to the 
     * message. Useful for debugging code; should be <b>avoided in code that
     * is actually deployed to end users</b>.
     * 
     * @param message    the message to be logged
     * @param traceStack whether to append a debug stack trace to the 
     *                   message
     */
    public static void logMessage(String message, boolean traceStack)
    {
        // The stack trace is added to the text before logging, so it appears in the same log entry
        // as the message.
        String debugMessage = DebugMessageConstructor.computeDebugLogMessage(message, traceStack).toString();
        BasicLogManager.logDebugMessage(debugMessage);
    }

    /**
     * Logs the given message to a "debug" log file. If <code>searchText</code>
     * is found in the message (case-insensitive), then the
     * debug trace stack is automatically appended to the message. 
     * Useful for debugging code; should be <b>avoided in code that
     * is actually deployed to end users</b>.
     * 
     * @param message    the message to be logged
     * @param searchText text to match with the message (case-insensitive)
     */
    public static void logMessage(String message, String searchText)
    {
        // Neither argument may be null. Both are upper-cased so the test ignores case, and an
        // empty searchText always matches, so the trace is always appended.
        boolean traceStack = (message.toUpperCase().indexOf(searchText.toUpperCase()) >= 0);
        String debugMessage = DebugMessageConstructor.computeDebugLogMessage(message, traceStack).toString();
        BasicLogManager.logDebugMessage(debugMessage);
    }

    /**
     * Logs the given message to a "debug" log file (appended as is).
     * Should be <b>avoided in code that is actually deployed to end users</b>.
     * 
     * @param message the message to be logged
     */
    public static void logMessageAsIs(String message)
    {
        // Nothing is added except the line separator that the log manager writes after every
        // message.
        BasicLogManager.logDebugMessage(message);
    }

    /**
     * Logs the class ancestry of the given object 
     * (useful whenever an object's class hierarchy is in question).
     * 
     * @param object the object whose ancestry is desired
     */
    public static void logObjectAncestry(Object object)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildObjectAncestryMessage(object));
    }

    /**
     * Logs class information about the given object 
     * (useful whenever an object's class hierarchy is in question).
     * 
     * @param object        the object to examine
     * @param logInterfaces whether to include any interfaces implemented
     *                      by the class
     */
    public static void logObjectClassInfo(Object object, boolean logInterfaces)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildObjectClassInfoMessage(object, logInterfaces));
    }
    
    /**
     * Logs the parent objects from the given component to the 
     * outermost containing frame.
     * 
     * @param component the component for which the parent tree is desired
     */
	public static void logParentTree(Component component)
	{
	    BasicLogManager.logDebugMessage(DebugMessageConstructor.buildParentTreeMessage(component));
	}

	/**
	 * Logs a list of all of the frames showing. Useful for finding a parent
	 * frame belonging to a particular class.
	 */
	public static void logShowingFrames()
	{
	    BasicLogManager.logDebugMessage(DebugMessageConstructor.buildShowingFramesMessage());
	}

	/**
	 * Logs the <code>UIDefaults</code> object currently in effect.
	 */
	public static void logUIDefaults()
	{
	    BasicLogManager.logDebugMessage(DebugMessageConstructor.buildUIDefaultsMessage());
	}

    /**
     * Logs/displays the contents of the given vector.
     * 
     * @param v     a vector
     * @param label a label (or <code>null</code>)
     */
    public static void logVector(Vector v, String label)
    {
        BasicLogManager.logDebugMessage(DebugMessageConstructor.buildVectorMessage(v, label));
    }

}
