/*
 * Base for selectors: attach and detach do nothing by default, and or/and wrap this selector with
 * another into a combined selector.
 */
package css.selectors;

import css.Selector;

import javax.swing.JComponent;

public abstract class AbstractSelector implements Selector
{
  public void attach(JComponent component)
  {
  }

  public void detach(JComponent component)
  {
  }
  public Selector or(Selector selector)
  {
    return new OrSelector(this, selector);
  }
  public Selector and(Selector selector)
  {
    return new AndSelector(this, selector);
  }
}
