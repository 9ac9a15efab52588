/*
 * Each static getter passes one fixed resource path to the inherited getIconResource and returns
 * the ImageIcon it yields, so adding an icon means adding a getter with its path. Paths that start
 * with preview/ or help/ name files in those subfolders, and the rest name top-level files. No
 * getter keeps state, so they can be called in any order.
 */
package priritec.system.manage;

import javax.swing.ImageIcon;

/**
 * ICON RETRIEVER
 * <P>
 * This class maps Icon resources to Java "ImageIcon" objects.
 * </P>
 * <P>If more icons are added to the standard set then they must be added to this class.
 * </P>
 *
 * @see ImageIcon
 */
public class IconRetriever extends BasicResourceManager {

	
	//===========================================================================
	//=== GET SYSTEM ICONS
	//===========================================================================

	public static ImageIcon getArrowLeftIcon() {
		// All four arrow getters read .png files from the preview/ subfolder, while most top-level
		// icons here are .gif files.
		return getIconResource("preview/arrowLeft.png");
	}

	public static ImageIcon getArrowLeftStopIcon() {
		return getIconResource("preview/arrowLeftStop.png");
	}

	public static ImageIcon getArrowRightIcon() {
		return getIconResource("preview/arrowRight.png");
	}

	public static ImageIcon getArrowRightStopIcon() {
		return getIconResource("preview/arrowRightStop.png");
	}
	
	public static ImageIcon getBackgroundColorIcon() {
		return getIconResource("colorBackground.gif");
	}
	
	public static ImageIcon getForegroundColorIcon() {
		return getIconResource("colorForeground.gif");
	}
	
	public static ImageIcon getExecuteIcon() {
		return getIconResource("execute.gif");
	}	
	
	public static ImageIcon getFileCloseIcon() {
		return getIconResource("fileClose.gif");
	}

	public static ImageIcon getFileFlushIcon() {
		return getIconResource("fileFlush.gif");
	}

	public static ImageIcon getFileNewIcon() {
		return getIconResource("fileNew.gif");
	}
	
	public static ImageIcon getFileOpenIcon() {
		return getIconResource("fileOpen.gif");
	}
	
	public static ImageIcon getFileSaveIcon() {
		return getIconResource("fileSave.gif");
	}
	
	public static ImageIcon getFontBiggerIcon() {
		return getIconResource("fontBigger.gif");
	}
	
	public static ImageIcon getFontSmallerIcon() {
		return getIconResource("fontSmaller.gif");
	}
	
	public static ImageIcon getHelpTopicIcon() {
		return getIconResource("help/helpTopic.gif");
	}
	
	/**
	 * The flag picks one of two help/ files: true loads helpTopic2_mac.png and false loads
	 * helpTopic_mac.png. Neither is the .gif that getHelpTopicIcon loads.
	 */
	public static ImageIcon getHelpTopicIcon_Mac(boolean large) {
		ImageIcon icon = null;
		
		if(large) {
			icon = getIconResource("help/helpTopic2_mac.png");
		}else {
			icon = getIconResource("help/helpTopic_mac.png");
		}
		
		return icon;
	}	
	
	public static ImageIcon getNullIcon() {
		return getIconResource("null.gif");
	}
	
	/**
	 * This loads the top-level print.png, a different resource from the one getPrinterSmallIcon
	 * loads.
	 */
	public static ImageIcon getPrintIcon() {
		return getIconResource("print.png");
	}	
	
	public static ImageIcon getPrinterIcon() {
		return getIconResource("printer.gif");
	}
	
	/**
	 * This shares the file name print.png with getPrintIcon, and only the preview/ prefix makes it
	 * load a different resource, so renaming either file affects just one getter.
	 */
	public static ImageIcon getPrinterSmallIcon() {
		return getIconResource("preview/print.png");
	}
	
	public static ImageIcon getPrintPreviewIcon() {
		return getIconResource("printPreview.png");
	}	
	
	public static ImageIcon getRefreshIcon() {
		return getIconResource("refresh.gif");
	}
	
	public static ImageIcon getRemoveIcon() {
		return getIconResource("remove.gif");
	}
	
	public static ImageIcon getRemoveButtonIcon() {
		return getIconResource("removeButton.gif");
	}
	
	public static ImageIcon getWindowMaximizeIcon() {
		return getIconResource("windowMaximize.gif");
	}
	
	public static ImageIcon getWindowMinimizeIcon() {
		return getIconResource("windowMinimize.gif");
	}
	
}
