package jpdf.manage;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.AttributeSet;

import priritec.system.constant.PlatformConstants;

/**
 * Manages Print Service lookups and allows the unregistration of services.
 * See the {@link PrintServiceLookup} class for the base functionality.
 */
public final class PrintServiceRegistry {

	/**
	 * The names of any unregistered services.
	 */
	private static final String[] unregisteredServiceNames = new String[7];

	/**
	 * Unregistered service count
	 */
	private static int unregisteredCount =0;

	/**
	 * A private constructor to prevent instantiation.
	 */
	private PrintServiceRegistry() {}

	/**
     * Determines the name of the print service with the longest name.
     * @return the print service name.
     */
    public static final String getLongestPrintServiceName() {
    	// Only registered services are considered. With none, the result is "". On equal lengths
    	// the first one found wins.
    	PrintService[] printServices = lookupPrintServices(null, null);
    	String returnValue = "";
    	int len=0;
    	for (int i=0; i<printServices.length; i++) {
    		String name = printServices[i].getName();
    		if (name.length() > len) {
    			len = name.length();
    			returnValue = name;
    		}
    	}
    	return returnValue;
    }
    
    /**
     * Retrieves the number of print services.
     * @return the number.
     */
    public static final int getPrintServiceCount() {
    	return lookupPrintServices(null, null).length;
    }

	/**
	 * Has the specified print service been unregistered?
	 * @param p the print service, may be null.
	 * @return true if the service name has been unregistered.
	 */
	public static boolean isUnregistered(PrintService p) {
		String name = null;
		int len = 0;
		if (p == null) {
			return false;
		}
		name = p.getName();
		len = getUnregisteredCount();
		for (int i=0; i<len; i++) {
			// getName() is compared untrimmed against the stored trimmed name.
			if (name.equals(unregisteredServiceNames[i])) {
				return true;
			}
		}
		return false;
	}

    /**
     * Determines the default print service taking into account whether it has been unregistered.
     * @return the print service, or null.
     */
    public static final PrintService lookupDefaultPrintService() {
    	PrintService returnValue = PrintServiceLookup.lookupDefaultPrintService();
    	// check if the default has been unregistered and select another if it has
    	if (returnValue != null && isUnregistered(returnValue)) {
    		// This may be null if every service has been unregistered.
    		returnValue = getFirstRegisteredPrintService();
    	}
    	if (returnValue == null) {
    		// return the first service registered
	    	if (PlatformConstants.isLinux) {
				PrintService trialPrintServices[] = lookupPrintServices(null, null);
	    		if (trialPrintServices != null && trialPrintServices.length >0) {
	    			returnValue = trialPrintServices[0];
	    		}
	    	}
    	}
    	return returnValue;
    }

    /**
     * Determines the print services which are capable of handling one of the specified document flavors.
     * Only MultiDocPrintServices will be returned.
     * See the {@link PrintServiceLookup} class for a description of this method.
     * @see PrintServiceLookup#lookupMultiDocPrintServices(DocFlavor[], AttributeSet)
     */
    public static final MultiDocPrintService[] lookupMultiDocPrintServices(final DocFlavor[] flavors, final AttributeSet attributes) {
		final MultiDocPrintService[] printServices = PrintServiceLookup.lookupMultiDocPrintServices(flavors, attributes);
        // The cast holds: when forMultiDoc is true, filterUnregistered builds a
        // MultiDocPrintService[], and when nothing is removed it returns the lookup's own array.
        return (MultiDocPrintService[]) filterUnregistered(printServices, true);
    }

    /**
     * Looks up a registered print service by its name.
     * @param printServiceName the name of the print service.
     * @return the print service, or null.
     */
    public static PrintService lookupPrintService(final String printServiceName) {
		final PrintService[] printServices = lookupPrintServices(null, null);
		return findServiceByName(printServiceName, printServices);
    }

    /**
     * Looks up a print service by its name, including unregistered services.
     * @see #lookupPrintService(String)
     */
    public static PrintService lookupPrintServiceEvenIfUnregisted(final String printServiceName) {
		// This uses the unfiltered lookup, so unregistered services are found too.
		final PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
		return findServiceByName(printServiceName, printServices);
    }

    /**
     * Determines the print services which are capable of handling one of the specified document flavors.
     * See the {@link PrintServiceLookup} class for a description of this method.
     * @see PrintServiceLookup#lookupPrintServices(DocFlavor, AttributeSet)
     */
    public static final PrintService[] lookupPrintServices(
					final DocFlavor flavor, 
					final AttributeSet attributes) {
		final PrintService[] printServices = PrintServiceLookup.lookupPrintServices(flavor, attributes);
        return filterUnregistered(printServices, false);
    }

	/**
	 * See the {@link PrintServiceLookup} class for a description of this method.
	 * @see PrintServiceLookup#registerService(PrintService)
	 */
	public static void registerService(final PrintService service) {
		PrintServiceLookup.registerService(service);
	}

	/**
	 * Prevents the specified print service from being selected.
	 * If the specified print service is the default printer, then the default printer will change.
	 * @param printServiceName the name of the print service to unregister.
	 * @see #isUnregistered(PrintService)
	 */
	public static void unregisterPrintService(final String printServiceName) {
		getFirstRegisteredPrintService();
    	int unregisteredIndex = getUnregisteredCount();
		// Stored trimmed. Unregistering the same name twice uses two slots.
		final String name = printServiceName.trim();
		if (unregisteredIndex < unregisteredServiceNames.length) {
			unregisteredServiceNames[unregisteredIndex] = name;		
			unregisteredIndex++;
			setUnregisteredCount(unregisteredIndex);
		}
		// If the default is the service just unregistered, the first still registered service
		// becomes the default. If none remain, the default is left unchanged.
		if (name.equals(PrintManager.getDefaultPrintService().getName().trim())) {
			final PrintService defaultNowService = getFirstRegisteredPrintService(); 
			if (defaultNowService != null) {
				PrintManager.setDefaultPrintService(defaultNowService);
			}
		}
	}

	private static PrintService findServiceByName(
			final String printServiceName, 
			final PrintService[] printServices) {
		PrintService returnValue = null;
		// Both sides are trimmed, so " Office " matches "Office". The name must not be null. The
		// first match wins.
		final String name = printServiceName.trim();
		for (int i=0; i<printServices.length; i++) {
			if (printServices[i].getName().trim().equals(name)) {
				returnValue = printServices[i];
				break;
			}
		}
		return returnValue;
	}

	private static PrintService getFirstRegisteredPrintService() {
		PrintService defaultNowService = null;
		final PrintService[] trialPrintServices = PrintServiceLookup.lookupPrintServices(null, null);
		for (int i=0; i<trialPrintServices.length; i++) {
			if (! isUnregistered(trialPrintServices[i])) {
				defaultNowService = trialPrintServices[i];
				break;
			}
		}
		return defaultNowService;
	}

	/**
	 * Retrieves the unregistered count
	 * @return the count
	 */
	private static int getUnregisteredCount() {
		return unregisteredCount;
	}

	private static PrintService[] filterUnregistered(
			final PrintService[] sourceArray, 
			final boolean forMultiDoc) {
		PrintService[] returnValue = null;
		int toRemove = 0;
		int index = 0;
		int len = getUnregisteredCount();
		// When nothing is unregistered, or nothing matches, the lookup's array is returned without
		// a copy.
		if (len == 0) {
			return sourceArray;
		}
		if (sourceArray == null) {
			return sourceArray;
		}
		len = sourceArray.length;
		if (len == 0) {
			return sourceArray;
		}
		// count printers to remove
		for (int i=0; i<len; i++) {
			if (isUnregistered(sourceArray[i])) {
				toRemove++;
			}
		}
		if (toRemove == 0) {
			return sourceArray;
		}
		if (forMultiDoc) {
			returnValue = new MultiDocPrintService[sourceArray.length-toRemove];
		} else {
			returnValue = new PrintService[sourceArray.length-toRemove];
		}
		// If every service was removed, an empty array is returned.
		if (returnValue.length > 0) {
			for (int i=0; i<len; i++) {
				if (! isUnregistered(sourceArray[i])) {
					returnValue[index] = sourceArray[i];
					index++;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Specifies the unregistered count
	 * @param unregsiteredCount the count
	 */
	private static void setUnregisteredCount(int unregsiteredCount) {
		PrintServiceRegistry.unregisteredCount = unregsiteredCount;
	}

	static {
		if (PlatformConstants.isLinux) {
	        final PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
			// if no print services are found, register the default one
	        if (printServices.length == 0) {
	        	final PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
	        	if (defaultService != null) {
	        		PrintServiceLookup.registerService(defaultService);
	        		System.out.println("\n  >>>[PrintServiceRegistry] Register Default Printer: " + defaultService.getName());
	        	}
	        }
		}
	}
}
