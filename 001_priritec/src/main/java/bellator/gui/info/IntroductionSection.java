/*
 * Supplies four link operations, each showing an info file by base name. The "Using This Demo"
 * entry picks a macOS-specific file when PlatformConstants.isMacOsX is set.
 */
package bellator.gui.info;

import javax.swing.BorderFactory;

import priritec.system.constant.PlatformConstants;

/**
 * InfoLinkSection that contains the introductory topics.
 */
public class IntroductionSection extends InfoDisplayBase
{
  public IntroductionSection (DocumentToolbar toolbar, InfoPanel host)
  {
    // The id "introduction" is the name InfoPanel2.initializeDisplay looks up; the title is empty.
    super ("introduction", "", toolbar, host);
    setBorder (BorderFactory.createEmptyBorder (10, 4, 0, 0));
  } // IntroductionSection()

  InfoOperation[] createOperations()
  {
    // The array order is the link order, so index 0 ("Welcome") is what initializeDisplay selects.
    final InfoOperation[] operations = new InfoOperation[4];
    String usingThisDemoFile = null;
    
    usingThisDemoFile = (PlatformConstants.isMacOsX
                      ? "Intro_UsingThisDemo_mac"
                      : "Intro_UsingThisDemo");
    operations[0] = new DisplayInfoFileOperation ("Welcome", "Intro_Welcome");
    operations[1] = new DisplayInfoFileOperation ("Using This Demo", usingThisDemoFile);
    operations[2] = new DisplayInfoFileOperation ("Core Capabilities", "Intro_CoreCapabilities");
    operations[3] = new DisplayInfoFileOperation ("What do I do next?", "Intro_WhatNext");
    return operations;
  } // createOperations()


} // class IntroductionSection
