package bellator.gui.info;

/**
 * Empty class used for access to private inner class constructors.
 */
class SelectionAccess
{


} // class SelectionAccess
