package priritec.system.utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Provide utility and helper methods for doing common things
 * that deal with serialization in Java.
 *
 */
public class SerializationUtility {


	//===========================================================================
	//=== API METHODS
	//===========================================================================

	/** 
	 * Deep copy of an Serializable object.  This method provides an easy way of creating brand new 
	 * independent copies of complex object instances (with all of their nested objects) without having
	 * to implement clone() for each type and inner type.
	 * </P>
	 * A serializable object may be any object except for : a primitive type, static data member, or 
	 * anything else that is declared transient.
	 * 
	 * <P>Code Sample for using this:</P>
	 * <UL>
	 *  <pre>
	 *     CustInfo original = obj;
	 *     CustInfo copy = (CustInfo) SerializationUtility.deepCopy(original);
	 * <P><B>NOTE:</B>Cloning calls the user defined method clone(), however Serializing doesn't. 
	 *                If you don't want init-istantiated values to be maintained, you can mark 
	 *                those members as transient.
	 * </UL></pre>
	 * 
	 */
	public static Object deepCopy(Serializable object) throws Exception {
		// Every object reachable from the argument must be Serializable, or writeObject throws
		// NotSerializableException. The buffer grows past 256 bytes as needed.
		ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(256);
		ObjectOutputStream objOutStream = null;
		ByteArrayInputStream byteInStream = null;
		ObjectInputStream objInStream = null;
		Object newObjectInstance = null;
		
		objOutStream = new ObjectOutputStream(byteOutStream);
		objOutStream.writeObject(object);
		byteInStream = new ByteArrayInputStream(byteOutStream.toByteArray());
		objInStream = new ObjectInputStream(byteInStream);
		// Objects are rebuilt from the bytes. References shared inside the graph stay shared in
		// the copy, and transient fields come back with their default values.
		newObjectInstance = objInStream.readObject();
		
		byteOutStream.close();
		byteInStream.close();
		objOutStream.close();
		objInStream.close();
		
		// The caller casts the result back to the original type.
		return newObjectInstance;
	}
	
}
