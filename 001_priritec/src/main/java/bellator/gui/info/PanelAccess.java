package bellator.gui.info;

/**
 * Empty class used for access to private inner class constructors.
 */
class PanelAccess
{


} // class PanelAccess
