/*
 * Combines any number of selectors with logical AND in insertion order, forwarding attach and
 * detach to every member.
 */
package css.selectors;

import css.Selector;

import java.util.List;

import javax.swing.JComponent;

import net.model3.collections.ListX;

public class CompositeSelector extends AbstractSelector
{
  final List<Selector> _selectors = ListX.create();

  public void addSelector(Selector selector)
  {
    _selectors.add(selector);
  }

  public boolean select(JComponent component)
  {
    // Stops at the first member that fails; with no members added, every component matches.
    for (Selector selector : _selectors)
    {
      if (!selector.select(component))
        return false;
    }
    return true;
  }

  @Override
  public void attach(JComponent component)
  {
    for (Selector selector : _selectors)
    {
      selector.attach(component);
    }
  }

  @Override
  public void detach(JComponent component)
  {
    for (Selector selector : _selectors)
    {
      selector.detach(component);
    }
  }

  @Override
  public boolean isStaticOnly()
  {
    // Static only when each member is static; an empty composite counts as static.
    for (Selector selector : _selectors)
    {
      if (!selector.isStaticOnly())
        return false;
    }
    return true;
  }

}
