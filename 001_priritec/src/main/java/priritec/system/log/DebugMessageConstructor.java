package priritec.system.log;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.Style;
import javax.swing.text.View;
import javax.swing.text.html.StyleSheet;

import priritec.system.utility.StringUtility;

public class DebugMessageConstructor
{
    // -- Protected Accessibilty Variables
    protected static final String  DEBUG_MESSAGE_PREFIX = "*** DEBUG: ";

	//  public static methods

	/**	Builds and returns a string listing the action map bindings
	 *	of the specified component.
	 */
	public static String buildActionMapMessage( JComponent j )
	{
		String  msg = "[*Component Action Map*]\n  " +
		              componentDescription(j, true);
		ActionMap am = j.getActionMap();
		Object[]  keys = am.allKeys();
		
		// allKeys returns null when neither this map nor any parent has bindings, and this check
		// leaves just the header in that case. Keys from parent maps are included.
		if (keys != null)
		{
			for (int i=0; i<keys.length; i++)
			{
				msg += "\n\t" + keys[i] + " -> " + am.get(keys[i]);
			}
		}

		return msg;
	}

	/**	Builds and returns a string describing the specified actions.
	 */
	public static String buildActionListMessage( Action[] a )
	{
		String  msg = "[*Action List*]\n  ";

		for (int i=0; i<a.length; i++)
		{
			msg += "\n\t" +  a[i].getValue(Action.NAME) + ": " +
			       "accellerator: " + a[i].getValue(Action.ACCELERATOR_KEY) +
			       ", " +
			       "description: " + a[i].getValue(Action.SHORT_DESCRIPTION);
		}

		return msg;
	}

	/**	Builds and returns a string listing all the registered listeners
	 *	for the specified component.
	 */
	public static String buildAllComponentListenersMessage( JComponent j )
	{
		// Each listener Class is resolved on first use and cached in its static field for later
		// calls. The twelve sections always appear in this order, each with a "Class:" line even
		// when no listeners are registered.
		return "[*All Component Listeners*]\n  " +
		           componentDescription(j, false) +
		           listenersOfClassMessage
		           (
		               j,
		               ((ancestorListenerClass == null)
		                   ? (ancestorListenerClass =
		                          classForName("javax.swing.event.AncestorListener"))
		                   : ancestorListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((componentListenerClass == null)
		                   ? (componentListenerClass =
		                          classForName("java.awt.event.ComponentListener"))
		                   : componentListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((containerListenerClass == null)
		                   ? (containerListenerClass =
		                          classForName("java.awt.event.ContainerListener"))
		                   : containerListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((focusListenerClass == null)
		                   ? (focusListenerClass =
		                          classForName("java.awt.event.FocusListener"))
		                   : focusListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((hierarchyBoundsListenerClass == null)
		                   ? (hierarchyBoundsListenerClass =
		                          classForName("java.awt.event.HierarchyBoundsListener"))
		                   : hierarchyBoundsListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((hierarchyListenerClass == null)
		                   ? (hierarchyListenerClass =
		                          classForName("java.awt.event.HierarchyListener"))
		                   : hierarchyListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((inputMethodListenerClass == null)
		                   ? (inputMethodListenerClass =
		                          classForName("java.awt.event.InputMethodListener"))
		                   : inputMethodListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((keyListenerClass == null)
		                   ? (keyListenerClass =
		                          classForName("java.awt.event.KeyListener"))
		                   : keyListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((mouseListenerClass == null)
		                   ? (mouseListenerClass =
		                          classForName("java.awt.event.MouseListener"))
		                   : mouseListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((mouseMotionListenerClass == null)
		                   ? (mouseMotionListenerClass =
		                          classForName("java.awt.event.MouseMotionListener"))
		                   : mouseMotionListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((propertyChangeListenerClass == null)
		                   ? (propertyChangeListenerClass =
		                          classForName("java.beans.PropertyChangeListener"))
		                   : propertyChangeListenerClass)
		           ) +
		           listenersOfClassMessage
		           (
		               j,
		               ((vetoableChangeListenerClass == null)
		                   ? (vetoableChangeListenerClass =
		                          classForName("java.beans.VetoableChangeListener"))
		                   : vetoableChangeListenerClass)
		           ) ;
	}

	/**	Builds and returns a string listing all the components contained
	 *	in the specified container and, recursively, in its descendents.
	 */
	public static String buildAllContainerComponentsMessage( Container c )
	{
		String  msg = "[*All Container Components*]\n  " + c;
		return appendContainerComponents(c, msg, 0);
	}

	/**	Builds and returns a string comprising a list of all preset system
	 *	properties.
	 */
	public static String buildAllSystemPropertiesMessage()
	{
		String     msg = null;

		// On failure the exception is logged and null is returned instead of a message.
		try
			{ msg = buildMapMessageSorted(System.getProperties(), "All System Properties"); }
		catch (Exception e)
			{ BasicLogManager.logException(e); }
		return msg;
	}

	/**	Builds and returns a string identifying the specified array.
	 */
	public static String buildArrayMessage( Object[] a, String arrayName )
	{
		// Capacity assumes 32 characters per element plus one slot for the header, and the buffer
		// grows if more is needed. For 4 elements that is 160.
		StringBuffer  b = new StringBuffer(32 * (a.length + 1));

		b.append("[*" + arrayName + " Array*] ");
		for (int i=0; i<a.length; i++)
		{
			b.append("\n  " + i + ".\t" + a[i]);
		}
		return b.toString();
	}

	/**	Builds and returns a string representation of the specified
	 *	attribute set.  The attributes contained in the set are assumed
	 *	to be simple attributeName-value pairs.
	 */
	public static String  buildAttributeSetMessage( AttributeSet as, String setName )
	{
		Enumeration  attrs = as.getAttributeNames();
		Object       key = null;
		String       msg = "[*" + setName + " Attribute Set*] " +
		                   as.getClass().getName();
		while (attrs.hasMoreElements())
		{
			key = attrs.nextElement();
			msg += "\n\t" + key + " [" + key.getClass().getName() +
			       "] = " + as.getAttribute(key);
		}
		return msg;
	}

	/**	Builds and returns a string listing all the registered listeners
	 *	of the specified class type for the specified component.
	 */
	public static String buildComponentListenersMessage( JComponent j, Class listenerClass )
	{
		return "[*Component Listeners*]\n  " + componentDescription(j, false) +
		            listenersOfClassMessage(j, listenerClass);
	}

	/**	Builds and returns a string listing all the components immediately
	 *	contained in the specified container.
	 */
	public static String buildContainerComponentsMessage( Container c )
	{
		Component[]  comps = c.getComponents();
		String       msg = "[*Container Components*]\n  " + c;

		for (int i=0; i<comps.length; i++)
		{
			msg += "\n\t" + componentDescription(comps[i], true);
		}

		return msg;
	}

	/**	Builds and returns a string for inclusion in a DEBUG message
	 *  to the log file.
	 */
	public static String buildDebugLogMessage( String message, boolean includeTrace )
	{
		return  computeDebugLogMessage(message, includeTrace).toString();
	}

	/**	Builds and returns a string representation of the specified
	 *  dictionary.
	 */
	public static String buildDictionaryMessage( Dictionary dict, String dictName )
	{
		Enumeration  keys = dict.keys();
		Object       key = null;
		StringBuffer b = new StringBuffer(256);

		b.append("[*" + dictName + " Dictionary*] ");
		while (keys.hasMoreElements())
		{
			key = keys.nextElement();
			b.append("\n\t" + key + " = " + dict.get(key));
		}
		return b.toString();
	}

	/**	Builds and returns a string representation of all the entries
	 *  in the specified dictionary having a key that begins with the
	 *  specified string.
	 */
	public static String buildDictionaryMessage( Dictionary dict, String dictName, String keyPrefix )
	{
		Enumeration  keys = dict.keys();
		Object       key = null;
		StringBuffer b = new StringBuffer(256);

		b.append("[*" + dictName + " Dictionary*] ");
		while (keys.hasMoreElements())
		{
			key = keys.nextElement();
			// Matching uses the key's toString, so non-string keys are compared by their text
			// form. The prefix test is case-sensitive.
			if (key.toString().startsWith(keyPrefix))
			{
				b.append("\n\t" + key + " = " + dict.get(key));
			}
		}
		return b.toString();
	}

	/**	Builds and returns a string representing all the elements
	 *  in the specified dictionary having a value that is an instance
	 *  of the specified class.
	 */
	public static String buildDictionaryMessage( Dictionary dict, String dictName, Class elementClass )
	{
		Enumeration  keys = dict.keys();
		Object       key = null;
		Object       element = null;
		StringBuffer b = new StringBuffer(256);

		b.append("[*" + dictName + " Dictionary*] ");
		while (keys.hasMoreElements())
		{
			key = keys.nextElement();
			// The value is fetched once and used for both the test and the output. isInstance also
			// accepts subclasses of elementClass.
			if (elementClass.isInstance(element = dict.get(key)))
			{
				b.append("\n\t" + key + " = " + element);
			}
		}
		return b.toString();
	}

	/**	Builds and returns a string comprising a list of all elements
	 *  contained within the specified document.
	 */
	public static String  buildDocumentElementsMessage( Document doc, boolean addAttributes )
	{
		String  msg = "[*Document Elements*]  " + doc + "\n";
		Element rootElem = doc.getDefaultRootElement();

		if (addAttributes)
		{
			msg = buildDocumentElementsAndAttributesMessage(msg, "", rootElem);
		}
		else
		{
			msg = buildDocumentElementsMessage(msg, "", rootElem);
		}

		return msg;
	}

	/**	Builds and returns a string comprising a list of the specified
	 *	element and, recursively, all its child elements.
	 */
	public static String  buildDocumentElementsMessage( String msg, String indent, Element elem )
	{
		Element elemChild = null;
		int     numChildren = elem.getElementCount();

		// This variant adds no separator of its own between elements. Each level of depth adds two
		// spaces of indent.
		msg += indent + elem;
		indent += "  ";
		for (int i=0; i<numChildren; i++)
		{
			msg = buildDocumentElementsMessage(msg, indent, elem.getElement(i));
		}
		return msg;
	}

	/**	Builds and returns a string comprising a list of the specified
	 *	element and, recursively, all its child elements.  This
	 *	message variant also includes all the attributes of each
	 *  element.
	 */
	public static String  buildDocumentElementsAndAttributesMessage( String msg, String indent, Element elem )
	{
		Enumeration  attrNames = null;
		Element      elemChild = null;
		AttributeSet attrSet = null;
		Object       attrName = null;
		int          numChildren = elem.getElementCount();

		// Each element starts on a new line, and its attributes follow one per line, indented
		// beyond the element.
		msg += "\n" + indent + elem;
		indent += "  ";
		attrSet = elem.getAttributes();
		attrNames = attrSet.getAttributeNames();
		while (attrNames.hasMoreElements())
		{
			attrName = attrNames.nextElement();
			msg += "  " + indent + attrName + " [" +
			       attrName.getClass().getName() + "] = " +
			       attrSet.getAttribute(attrName) + "\n";
		}
		for (int i=0; i<numChildren; i++)
		{
			msg = buildDocumentElementsAndAttributesMessage(msg, indent, elem.getElement(i));
		}
		return msg;
	}

	/**	Builds and returns a string comprising the full text
	 * 	of the specified document.
	 */
	public static String  computeDocumentTextMessage( Document doc )
	{
		String  msg = null;

		try
			{ msg = doc.getText(0, doc.getLength()); }
		catch (Exception e)
			{ msg = e.toString(); }
		return msg;
	}

	/**	Builds and returns a string listing an enumeration of elements.
	 */
	public static String buildEnumerationMessage( Enumeration elements, String enumName )
	{
		String  msg = "[*" + enumName + " Enumeration*] ";

		while (elements.hasMoreElements())
		{
			msg += "\n\t" + elements.nextElement();
		}

		return msg;
	}

	/**	Builds and returns a string listing all the keystroke binding
	 *	contained in the specified input map.  If useParent is true,
	 *	bindings inherited from parent maps are included.
	 */
	public static String buildInputMapMessage( InputMap im, boolean useParent )
	{
		// The header says "with" or "without" parent keys to match the bindings listed after it.
		return "[*Input Map - with" + ((useParent) ? "" : "out") +
		           " parent keys*]\n  " + inputMapEntries(im, useParent);
	}

	/**	Appends to the specified string the list of all the keystroke
	 *	bindings contained in the specified input map.  If useParent is
	 *	true, bindings inherited from parent maps are included.
	 */
	public static String buildInputMapMessage( InputMap im, boolean useParent, String message )
	{
		return  message + inputMapEntries(im, useParent);
	}

	/**	Builds and returns a string listing all the keystroke bindings
	 *	to the specified component.  If useParent is true, bindings
	 *	inherited from parents are included.
	 */
	public static String buildInputMapMessage( JComponent j, boolean useParent )
	{
		return "[*Component Input Map - with" + ((useParent) ? "" : "out") +
		           " parent keys*]\n  " + componentDescription(j, true) +
		           inputMapEntries(j.getInputMap(), useParent);
	}

	/**	Builds and returns a string listing all the keystroke bindings to
	 *	the specified component under all conditions.  If useParent is true,
	 *	bindings inherited from parents are included.
	 */
	public static String buildInputMapsMessage( JComponent j, boolean useParent )
	{
		// The three condition maps are listed in this order. With useParent false, only bindings
		// set directly on each map are shown.
		return "[*Component Input Map - with" + ((useParent) ? "" : "out") +
		           " parent keys*]\n  " + componentDescription(j, true) +
		           "\n    When Focused\n    =====================================" +
		           inputMapEntries(j.getInputMap(JComponent.WHEN_FOCUSED), useParent) +
		           "\n    When Ancestor Of Focused Component\n    =====================================" +
		           inputMapEntries(j.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT),
		                           useParent) +
		           "\n    When In Focused Window\n    =====================================" +
		           inputMapEntries(j.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW), useParent);
	}

	/**	Builds and returns a string listing all the keystroke bindings
	 *	contained in the specified component's key map.
	 */
	public static String buildKeymapMessage( JTextComponent tc )
	{
		String     msg = "[*Text Component Key Map*]\n  " + tc;
		Keymap     km = tc.getKeymap();
		KeyStroke[]  keys = km.getBoundKeyStrokes();

		for (int i=0; i<keys.length; i++)
		{
			msg += "\n\t" + keys[i] + " -> " +
			       km.getAction(keys[i]);
		}

		return msg;
	}

	/**	Builds and returns a string representation of the specified
	 *  map.  The entries in the map are assumed to be simple
	 *  keyName-value pairs.  The entries are sorted before
	 *  being added to the message.
	 */
	public static String buildMapMessageSorted( Map someMap, String mapName )
	{
		StringBuffer b = new StringBuffer(256);
		// Keys are copied to an array and sorted case-insensitively, so the listing does not
		// depend on the map's iteration order.
		Object[]     keys = someMap.keySet().toArray();
		 
		Arrays.sort(keys, StringUtility.caseInsensitiveComparator()); 
		b.append("[*" + mapName + " Map*] ");
		for (int i=0; i<keys.length; i++)
		{
			b.append("\n\t" + keys[i] + " = " + someMap.get(keys[i]));
		}
		return b.toString();
	}

	/**	Builds and returns a string listing the class ancestry of the
	 *	specified object.
	 */
	public static String buildObjectAncestryMessage( Object obj )
	{
		String         msg = null;
		Class          currentClass = null;
		Vector         ancestry = new Vector(5);
		String         indent = "";

		if (obj == null)
		{ msg = "[*Object Ancestry*]  null object"; }
		else
		{
			msg = "[*Object Ancestry*]  " + obj.toString();
			currentClass = obj.getClass();
			// Walks up the superclasses until java.lang.Object, which is never listed. An object
			// whose class is Object itself gets only the header line.
			while (currentClass != ((DebugMessageConstructor.objectClass == null)
					? (DebugMessageConstructor.objectClass =
							classForName("java.lang.Object"))
					: DebugMessageConstructor.objectClass))
			{
				ancestry.addElement(currentClass);
				currentClass = currentClass.getSuperclass();
			}

			// The vector holds the most-derived class first, so walking it backwards prints the
			// topmost superclass first. Each following line is indented two more spaces. For a
			// java.util.Vector the order is AbstractCollection, AbstractList, Vector.
			for (int i=ancestry.size()-1; i>=0; i--)
			{
				msg += "\n\t" + indent + ((Class)(ancestry.elementAt(i))).getName();
				indent += "  ";
			}
		}
		return msg;
	}

	/**	Builds and returns a string listing the constructors
	 *	and methods supported by the specified object.
	 *
	 *	@param	obj			The object whose class will be examined.
	 *	@param	declsOnly	If true the class information will only
	 *						include those values declared locally.
	 *						If false, the entire public class hierarchy
	 *						is included.
	 */
	public static String buildObjectClassInfoMessage( Object obj, boolean declsOnly )
	{
		Class         cls = null;
		Constructor[] constrs = null;
		Method[]      methods = null;
		String        msg = null;

		if (obj == null)
			{ msg = "[*Class Info*]  null object"; }
		else
		{
			cls = obj.getClass();
			// Declared members include non-public ones but come only from this class. Public
			// members include inherited ones.
			if (declsOnly)
			{
				constrs = cls.getDeclaredConstructors();
				methods = cls.getDeclaredMethods();
			}
			else
			{
				constrs = cls.getConstructors();
				methods = cls.getMethods();
			}

			msg = "[*Class Info*]\n  " + cls.getName() + " extends " +
				  cls.getSuperclass().getName() +
				  "\n    Constructors" + "\n    -------------";
			for (int i=0; i<constrs.length; i++)
			{
				msg += "\n\t" + constrs[i];
			}

			msg += "\n    Methods" + "\n    -------------";
			for (int i=0; i<methods.length; i++)
			{
				// Methods declared by java.lang.Object are left out, so the list shows only what
				// the class hierarchy adds.
				if (methods[i].getDeclaringClass() != ((DebugMessageConstructor.objectClass == null)
					? (DebugMessageConstructor.objectClass =
							classForName("java.lang.Object"))
					: DebugMessageConstructor.objectClass))
				{
					msg += "\n\t" + methods[i];
				}
			}
		}
	
		return msg;
	}

	/**	Builds and returns a string listing the constructors
	 *	and methods supported by the specified object,
	 *	provided the method's declaring class name begins with
	 *  the specified string.
	 *
	 *	@param	obj			The object whose class will be examined.
	 *	@param	declsOnly	If true the class information will only
	 *						include those values declared locally.
	 *						If false, the entire public class hierarchy
	 *						is included.
	 *	@param	prefix		The output is confined to those methods
	 *						having declaring classes whose names
	 *						start with this prefix.
	 */
	public static String buildObjectClassInfoMessage( Object obj, boolean declsOnly, String prefix )
	{
		Class         cls = null;
		Constructor[] constrs = null;
		Method[]      methods = null;
		String        msg = null;

		if (obj == null)
			{ msg = "[*Class Info*]  null object"; }
		else
		{
			cls = obj.getClass();
			if (declsOnly)
			{
				constrs = cls.getDeclaredConstructors();
				methods = cls.getDeclaredMethods();
			}
			else
			{
				constrs = cls.getConstructors();
				methods = cls.getMethods();
			}

			msg = "[*Class Info*]\n  " + cls.getName() + " extends " +
				  cls.getSuperclass().getName() +
				  "\n    Constructors" + "\n    -------------";
			for (int i=0; i<constrs.length; i++)
			{
				msg += "\n\t" + constrs[i];
			}

			msg += "\n    Methods" + "\n    -------------";
			for (int i=0; i<methods.length; i++)
			{
				// Filtering is by declaring class name. With declsOnly false, an inherited public
				// method shows only when its superclass name starts with the prefix. Constructors
				// are listed unfiltered.
				if (methods[i].getDeclaringClass().getName().startsWith(prefix))
				{
					msg += "\n\t" + methods[i];
				}
			}
		}
	
		return msg;
	}

	/**	Builds and returns a string identifying all the ancestor
	 *  components of the specified component.
	 */
	public static String  buildParentTreeMessage( Component c )
	{
		Vector    ancestry = new Vector(8);
		Container parent = c.getParent();
		Container current = null;
		String    msg = "[*Parent Tree*] " + c.toString();

		while (parent != null)
		{
			ancestry.addElement(parent);
			parent = parent.getParent();
		}
		// Ancestors are gathered child-first and printed backwards, so the top-level container
		// comes first and the component's own class last. These lines give class names only, while
		// the header uses the component's toString.
		for (int i=ancestry.size()-1; i>=0; i--)
		{
			msg += "\n\t" +
			       ((Container)(ancestry.elementAt(i))).getClass().getName();
		}

		msg += "\n\t" + c.getClass().getName();
		return msg;
	}

	/**	Builds and returns a string listing all currently showing frames.
	 */
	public static String buildShowingFramesMessage()
	{
		Frame[]   frames = Frame.getFrames();
		String    msg = "[*All Showing Frames*]";
		int       i = 0;

		for (i=0; i<frames.length; i++)
		{
			// getFrames also returns frames that are hidden or not yet shown, so only showing ones
			// are listed.
			if (frames[i].isShowing())
			{
				msg += "\n\t" + frames[i];
			}
		}

		return msg;
	}

	/**	Returns a string listing all the rules contained
	 *	in the specified style sheet.
	 */
	public static String buildStyleSheetMessage( StyleSheet ss )
	{
		Enumeration  styleNames = ss.getStyleNames();
		Object       currentAttrib = null;
		String       name = null;
		Style        s = null;
		StringBuffer b = new StringBuffer(256);
		String       msg = null;
		Enumeration  ruleNamesEnum = null;

		msg = "[*Style Sheet*] ";
		while (styleNames.hasMoreElements())
		{
			name = styleNames.nextElement().toString();
			// Each style name is looked up as a rule and printed as "name : {attr:value; ...}",
			// with all of its attributes on one line.
			s = ss.getRule(name);
			msg += "\n\t" + name + " : {" + "";
			ruleNamesEnum = s.getAttributeNames();
			while (ruleNamesEnum.hasMoreElements())
			{
				currentAttrib = ruleNamesEnum.nextElement();
				msg += currentAttrib + ":" +
					   s.getAttribute(currentAttrib) + "; ";
			}
			msg += "}";
		}

		return msg;
	}

	/**	Builds and returns a string listing all user defaults.
	 */
	public static String buildUIDefaultsMessage()
	{
		return buildDictionaryMessage(UIManager.getDefaults(), "User Default");
	}

	/**	Builds and returns a string listing the user defaults
	 *  keys that start with a specified string.
	 */
	public static String buildUIDefaultsMessage( String targetString )
	{
		return buildDictionaryMessage(UIManager.getDefaults(),
				targetString + " User Default", targetString);
	}

	/**	Builds and returns a string listing the user defaults
	 *  values are instances of the specified class.
	 */
	public static String buildUIDefaultsMessage( Class elementClass )
	{
		return buildDictionaryMessage(UIManager.getDefaults(),
				elementClass.getName() + " User Defaults", elementClass);
	}

	/**	Builds and returns a string identifying the contents 
	 * 	of the specified vector.
	 */
	public static String buildVectorMessage( Vector v, String vectorName )
	{
		String  msg = "[*" + vectorName + " Vector*] ";
		int     numElems = v.size();

		for (int i=0; i<numElems; i++)
		{
			msg += "\n  " + i + "\t" + v.elementAt(i);
		}

		return msg;
	}

	/**	Builds and returns a string listing the specified view and
	 *	its descendent views.
	 */
	public static String buildViewsMessage( View rootView, boolean includeAttributes )
	{
		StringBuffer  b = new StringBuffer((includeAttributes)
				? 1024
				: 512);

		b.append("[*Root View Views*]  " + rootView.getClass().getName() + "\n");
		return  appendViewTree(b, "", rootView, includeAttributes).toString();
	}

	public static String  buildViewsMessage( JTextComponent c, boolean includeAttributes )
	{
		StringBuffer  b = new StringBuffer((includeAttributes)
				? 1024
				: 512);
		// The root view comes from the component's UI delegate, so a delegate must be installed.
		View          rootView = c.getUI().getRootView(c);

		b.append("[*Text Component Views*]  " + c.getClass().getName() + "\n");
		return  appendViewTree(b, "", rootView, includeAttributes).toString();
	}

	public static String  buildViewsWithAttributesMessage( JTextComponent c )
	{
		StringBuffer  b = new StringBuffer(2048);
		View          rootView = c.getUI().getRootView(c);

		b.append("[*Text Component Views*]  " + c.getClass().getName() + "\n");
		return  appendViewAttributeTree(b, "", rootView).toString();
	}

	public static String  buildViewsWithTextMessage( JTextComponent c, Class viewClass, boolean nonContentOnly )
	{
		StringBuffer  b = new StringBuffer(1024);
		View          rootView = c.getUI().getRootView(c);

		b.append("[*Text Component Views*]  " + c.getClass().getName() + "\n");
		return  appendViewsOfClassText(c.getDocument(), b, "", rootView, viewClass, nonContentOnly).toString();
	}

	public static String  buildViewsWithTextMessage( JTextComponent c, String viewName, boolean nonContentOnly )
	{
		StringBuffer  b = new StringBuffer(1024);
		View          rootView = c.getUI().getRootView(c);

		b.append("[*Text Component Views*]  " + c.getClass().getName() + "\n");
		return  appendViewsNamedText(c.getDocument(), b, "", rootView, viewName, nonContentOnly).toString();
	}

	/**  Creates a string for inclusion in a DEBUG message
	 *   to the log file.  If the specified includeTrace parameter
	 *   is true, then a separator line and a trace string
	 *   are also included.
	 */
	protected static StringBuffer  computeDebugLogMessage( String message, boolean includeTrace )
	{
		StringBuffer  b = null;

		if (includeTrace)
		{
			// With a trace, the message starts on a fresh line and is followed by a separator line
			// and the trace text from BasicLogManager. Without one, it is the prefixed message
			// alone.
			b = new StringBuffer("\n" + DEBUG_MESSAGE_PREFIX + message +
							"\n================================================= \n" +
							BasicLogManager.getTraceString(3));
		}
		else
			{ b = new StringBuffer(DEBUG_MESSAGE_PREFIX + message); }

		return b;
	}


	//  private methods

	/**	Returns the string to be used in building a message containing
	 *	the list of keystrokes associated with bindings in the specified
	 *	input map.  If useParent is true, all the keystroke bindings
	 *	inherited from any parents are included in the list.  If false
	 *	only those bindings explicitly assigned to the specified map are
	 *	included.
	 */
	private static String inputMapEntries( InputMap im, boolean useParent )
	{
		StringBuffer  b = new StringBuffer(100);
		// allKeys includes bindings inherited from parent maps, while keys returns only this map's
		// own. Either may return null when nothing is bound, which yields an empty string.
		KeyStroke[]   s = (useParent) ? im.allKeys() : im.keys();
		String        m = null;

		if (s != null)
		{
			// Keystrokes are ordered with the StringUtility case-insensitive comparator, so the
			// listing does not follow the map's internal order.
			Arrays.sort(s, StringUtility.caseInsensitiveComparator());
			for (int i=0; i<s.length; i++)
			{
				m = KeyEvent.getKeyModifiersText(s[i].getModifiers());
				// Keys without modifiers print without a leading "+". Otherwise KeyEvent's
				// modifier text comes first, as in "Ctrl+C".
				if (m.length() > 0)
				{
					b.append("\n\t" + m + "+" +
							 KeyEvent.getKeyText(s[i].getKeyCode())
						   + " -> " + im.get(s[i]));
				}
				else
				{
					b.append("\n\t" +
							 KeyEvent.getKeyText(s[i].getKeyCode())
						   + " -> " + im.get(s[i]));
				}
			}
		}
		return b.toString();
	}

	/**	Appends to the specified message a description of the specified
	 *	view and its descendents, taking into account the level of
	 *	indentation specified by indent.
	 */
	private static StringBuffer appendViewTree( StringBuffer b, String indent, View v, boolean nonContentOnly )
	{
		View        child = null;
		int         numChildren = v.getViewCount();
		String      tagName = v.getElement().getName();

		b.append("\n" + indent + v.getClass().getName() + " [" + tagName + "]");
		indent += "  ";
		for (int i=0; i<numChildren; i++)
		{
			child = v.getView(i);
			// When the flag is true every child is walked. When it is false, children whose
			// element is named "content" are skipped along with their subtrees. buildViewsMessage
			// passes its includeAttributes argument here, so that argument decides this filtering
			// and the buffer size; this walk never prints attributes.
			if (nonContentOnly || (!((child.getElement().getName()).equals("content"))))
			{
				b = appendViewTree(b, indent, child, nonContentOnly);
			}
		}

		return b;
	}

	/**	Appends to the specified message a description of the specified
	 *	view and its descendents, taking into account the level of
	 *	indentation specified by indent.
	 */
	private static StringBuffer appendViewAttributeTree( StringBuffer b, String indent, View v )
	{
		AttributeSet  attrSet = null;
		Enumeration   attrNames = null;
		View          child = null;
		Object        attrName = null;
		int           numChildren = v.getViewCount();
		String        tagName = v.getElement().getName();

		b.append("\n" + indent + v.getClass().getName() + " [" + tagName + "]");
		indent += "  ";
		attrSet = v.getAttributes();
		if (attrSet != null)
		{
			attrNames = attrSet.getAttributeNames();
			while (attrNames.hasMoreElements())
			{
				attrName = attrNames.nextElement();
				b.append("\n  " + indent + attrName + " [" +
						attrName.getClass().getName() + "] = " +
						attrSet.getAttribute(attrName));
			}
		}
		for (int i=0; i<numChildren; i++)
		{
			child = v.getView(i);
			// Content children are always skipped here; no flag includes them.
			if (!((child.getElement().getName()).equals("content")))
			{
				b = appendViewAttributeTree(b, indent, child);
			}
		}

		return b;
	}

	/** Returns a message containing the document text
	 *  of the specified view and all its descendents, taking into
	 *  account the level of indentation specified by indent.
	 */
	private static StringBuffer appendViewsOfClassText( Document doc, StringBuffer b, String indent, View v, Class viewClass, boolean nonContentOnly )
	{
		View        child = null;
		int         numChildren = v.getViewCount();
		String      tagName = v.getElement().getName();

		b.append("\n" + indent + v.getClass().getName() + " [" + tagName + "]");
		indent += "  ";
		// isInstance means views of any subclass of viewClass also get their text printed.
		if (viewClass.isInstance(v))
		{
			b.append("\n  " + indent + viewText(doc, v));
		}

		for (int i=0; i<numChildren; i++)
		{
			child = v.getView(i);
			// Same content filtering as appendViewTree. A skipped child's subtree is not searched
			// for matching views either.
			if (nonContentOnly || (!((child.getElement().getName()).equals("content"))))
			{
				b = appendViewsOfClassText(doc, b, indent, child, viewClass, nonContentOnly);
			}
		}

		return b;
	}

	/** Returns a message containing the document text
	 *  of the specified view and all its descendents, taking into
	 *  account the level of indentation specified by indent.
	 */
	private static StringBuffer appendViewsNamedText( Document doc, StringBuffer b, String indent, View v, String viewName, boolean nonContentOnly )
	{
		View        child = null;
		int         numChildren = v.getViewCount();
		String      tagName = v.getElement().getName();

		b.append("\n" + indent + v.getClass().getName() + " [" + tagName + "]");
		indent += "  ";
		// Tag names are matched ignoring case. Text is printed for every matching view in the
		// subtree, not just the first.
		if (tagName.equalsIgnoreCase(viewName))
		{
			b.append("\n  " + indent + viewText(doc, v));
		}
		for (int i=0; i<numChildren; i++)
		{
			child = v.getView(i);
			if (nonContentOnly || (!((child.getElement().getName()).equals("content"))))
			{
				b = appendViewsNamedText(doc, b, indent, child, viewName, nonContentOnly);
			}
		}

		return b;
	}

	/**	Appends to the specified string a list of all the components included
	 *	in the specified container and its hierarchical descendents.  The
	 *	depth parameter defines the level of indentation that the list
	 *	is to be produced at.
	 */
	private static String appendContainerComponents
					(
						Container c,
						String    msg,
						int       depth
					)
	{
		Component[]  comps = c.getComponents();
		String       indent = "\n\t";

		// Indentation grows by one tab per level: depth 0 gives "\n\t" and depth 2 gives
		// "\n\t\t\t". Numbering restarts at 0 for each container's children.
		for (int i=1; i<=depth; i++)
		{
			indent += "\t";
		}
		for (int i=0; i<comps.length; i++)
		{
			msg += indent + i + ". " + componentDescription(comps[i], true);
			// Every Swing component is a Container, so this recursion reaches the whole subtree
			// and stops only at components with no children.
			if (comps[i] instanceof Container)
			{
				msg = appendContainerComponents((Container)comps[i], msg, depth + 1);
			}
		}
		return msg;
	}

	/**	Returns a string of the form:
	 *	-	"\n    Class: listenerClassName"
	 *  -   "\n\tlistenerClassName: component listener"
	 */
	private static String listenersOfClassMessage( JComponent j, Class listenerClass )
	{
		// getListeners accepts only EventListener subtypes; JComponent throws ClassCastException
		// for any other class.
		EventListener[]  currentListeners = j.getListeners(listenerClass);
		String           msg = "\n    Class: " + listenerClass.getName();

		for (int i=0; i<currentListeners.length; i++)
		{
			msg += "\n\t" + currentListeners[i].getClass().getName() + ": " +
					currentListeners[i];
		}
		
		return msg;
	}

	/**	Returns a string describing key component attributes.
	 */
	private static String componentDescription( Component c, boolean includeFocusAttribute )
	{
		// Builds the class name plus an optional bracketed summary. A button shows its text, or
		// its tool tip when the text is blank. A label always shows its text, even when that text
		// is null. The component name is used only when nothing else was shown. A focusable
		// JButton labelled "OK" gives "javax.swing.JButton [text=OK, focusable=yes]". An unnamed
		// JPanel with the focus flag gives "javax.swing.JPanel[focusable=no]", with no space
		// before the bracket.
		StringBuffer  b = new StringBuffer(80);
		String        s = null;
		boolean       showingAttributes = false;

		b.append(c.getClass().getName());
		if (c instanceof AbstractButton)
		{
			s = ((AbstractButton)c).getText();
			// Text made only of whitespace counts as absent, so the tool tip is tried next.
			if ((s != null) && (!s.trim().equals("")))
			{
				b.append(" [text=" + s);
				showingAttributes = true;
			}
			else
			{
				s = ((AbstractButton)c).getToolTipText();
				if ((s != null) && (!s.trim().equals("")))
				{
					b.append(" [tip=" + s);
					showingAttributes = true;
				}
			}
		}
		else if (c instanceof JLabel)
		{
			b.append(" [text=" + ((JLabel)c).getText());
			showingAttributes = true;
		}
		if ((!showingAttributes) && (c.getName() != null))
		{
			b.append(" [name=" + c.getName());
			showingAttributes = true;
		}
		if (includeFocusAttribute)
		{
			b.append((showingAttributes) ? ", " : "[");
			b.append("focusable=");
			b.append((c.isFocusable()) ? "yes" : "no");
			showingAttributes = true;
		}
		// The closing bracket is added only when some attribute opened one, so a bare class name
		// stays unbracketed.
		if (showingAttributes)
			{ b.append(']'); }

		return b.toString();
	}

	/** Returns the document text associated with the specified view.
	 */
	private static String viewText( Document doc, View v )
	{
		Element      elem = v.getElement();
		String       msg = null;
		// The text spans the view's whole element, so two views of one element print the same
		// text. A start offset of 10 and an end offset of 25 give a length of 15.
		int          offset = elem.getStartOffset();
		int          length = elem.getEndOffset() - offset;

		try
			{ msg = doc.getText(offset, length); }
		catch (BadLocationException e)
			{ msg = "****ERROR: " + e.toString(); }

		return msg;
	}

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping it
     * as the cause, so the lazy lookups can sit inside expressions.
     */
    static Class classForName( String className )
    {
        try { return Class.forName(className); } catch (ClassNotFoundException e) { throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e); }
    }

    /**
     * Class caches filled on first use; null means not yet looked up. Nothing synchronizes them,
     * so two threads may both resolve a class on first use and store the same result.
     */
    static Class ancestorListenerClass, componentListenerClass,
         containerListenerClass, focusListenerClass,
         hierarchyBoundsListenerClass, hierarchyListenerClass,
         inputMethodListenerClass, keyListenerClass, mouseListenerClass,
         mouseMotionListenerClass, propertyChangeListenerClass,
         vetoableChangeListenerClass, objectClass;
}
