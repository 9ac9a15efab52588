/*
 * Keeps up to twenty link selections in a ring of slots, with currentIndex as the cursor and
 * lastIndex as the newest recorded slot. New selections go through addSelection; undo and redo
 * replay a neighbouring slot by calling selectAt on its panel and set a flag while doing so. undo
 * and redo never move currentIndex themselves, only addSelection does, so a call to addSelection
 * reached during selectAt moves the cursor without overwriting the slot.
 */
package bellator.gui.info;

import renvoro.gui.component.link.LinkListPanel;

/*
 * Circular undo/redo history of link selections.
 */
public class NavigationHistory {
  private static final int MAX_SLOTS = 20;

/*------------------------------------------------------------ 
 *  
 * SelectionInfo
 *
 */
private class SelectionInfo {
  private LinkListPanel panel = null;
  private int selectIndex = -1;
  
  public String toString() {
    String result = panel.getClass().getName() +
                    ":" +
                    panel.getLinkAt(selectIndex).toString();
    return result;
  }
}

/*------------------------------------------------------------ 
 *  
 * Variables
 *
 */
private final SelectionInfo slots[] = new SelectionInfo[MAX_SLOTS];
private boolean locked = false;
private boolean redoing = false;
private boolean undoing = false;
private int currentIndex = -1;
private int lastIndex = -1;

protected boolean hasNext() {
  return (getCurrentIndex() != getLastIndex());
}

protected boolean hasPrevious() {
  int next = previousIndex();
  // An empty slot means no history there yet, for example at start, when currentIndex is -1 and
  // previousIndex wraps to 19.
  if (slots[next] == null) {
    return false;
  }
  
  // Stops the cursor from wrapping onto the newest entry: after 21 additions lastIndex is 0, so
  // stepping back from slot 1 is refused.
  return (next != getLastIndex());
}

protected void addSelection(LinkListPanel panel, int selectIndex) {
  int nextIndex = pickSlot();
  if (isLocked()) {
    return;
  }
   
  // A fresh selection overwrites the next slot and becomes the newest, which drops any redo
  // entries beyond it.
  if (!isRedoing() && !isUndoing()) {
    if (slots[nextIndex] == null) {
      slots[nextIndex] = new SelectionInfo();
    }

    slots[nextIndex].panel = panel;
    slots[nextIndex].selectIndex = selectIndex;
    setLastIndex(nextIndex);
  }
  setCurrentIndex(nextIndex);
}

protected boolean redo() {
  boolean result = false;
  if (hasNext()) {
    setRedoing(true);
    result = applySelection(nextIndex());
    setRedoing(false);
  }
  return result;
}

protected boolean undo() {
  boolean result = false;
  if (hasPrevious()) {
    setUndoing(true);
    result = applySelection(previousIndex());
    setUndoing(false);
  }
  return result;
}

private int getCurrentIndex() {
  return currentIndex;
}

private int getLastIndex() {
  return lastIndex;
}

private int nextIndex() {
  int result = getCurrentIndex() + 1;
  if (result >= MAX_SLOTS) {
    result = 0;
  }
  return result;
}

private int pickSlot() {
  return isUndoing()
           ? previousIndex()
           : nextIndex();
}

private int previousIndex() {
  int result = getCurrentIndex() - 1;
  if (result < 0) {
    result = MAX_SLOTS - 1;
  }
  return result;
}

private boolean isLocked() {
  return locked;
}

private boolean isRedoing() {
  return redoing;
}

private boolean isUndoing() {
  return undoing;
}

private boolean applySelection(int targetIndex) {
  LinkListPanel panel = null;
  boolean result = false;
  int selIndex = 0;
  if (slots[targetIndex] != null) {
    panel = slots[targetIndex].panel;
    selIndex = slots[targetIndex].selectIndex;
    panel.selectAt(selIndex);
    result = true;
  }

  return result;
}

private void setCurrentIndex(int cur) {
  currentIndex = cur;
}

private void setLastIndex(int last) {
  lastIndex = last;
}

private void setRedoing(boolean ch) {
  redoing = ch;
}

private void setUndoing(boolean cn) {
  undoing = cn;
}

}
