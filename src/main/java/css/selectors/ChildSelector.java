/*
 * Matches a component by testing its ancestors against a parent selector, climbing the container
 * chain from the immediate parent upward.
 */
package css.selectors;

import css.Selector;

import java.awt.Container;

import javax.swing.JComponent;

public class ChildSelector extends AbstractSelector
{
  Selector _parentSelector;
  boolean _directDescendantsOnly;

  public ChildSelector(Selector parentSelector, boolean directDescendantsOnly)
  {
    _parentSelector = parentSelector;
    _directDescendantsOnly = directDescendantsOnly;
  }

  @Override
  public boolean isStaticOnly()
  {
    return false;
  }

  public boolean select(JComponent component)
  {
    return doSelect(component.getParent());
  }

  /**
   * Returns false at the top of the hierarchy, true at the first matching JComponent ancestor, and
   * false after one level when only direct children count.
   */
  boolean doSelect(Container container)
  {
    if (container == null)
      return false;
    // Containers that are not JComponents cannot be tested, but the climb still passes through
    // them.
    if (container instanceof JComponent && _parentSelector.select((JComponent) container))
      return true;

    if (_directDescendantsOnly)
      return false;

    return doSelect(container.getParent());
  }

}
