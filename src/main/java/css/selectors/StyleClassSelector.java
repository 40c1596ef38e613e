/*
 * Matches components whose wrapper lists the given style class.
 */
package css.selectors;

import css.component.ComponentWrapper;

import javax.swing.JComponent;

public class StyleClassSelector extends AbstractSelector
{
  String _styleClass;

  public StyleClassSelector(String styleClass)
  {
    _styleClass = styleClass;
  }

  public boolean select(JComponent component)
  {
    ComponentWrapper wrapper = ComponentWrapper.get(component, false);
    // A component without a wrapper has no style classes here, so it never matches.
    if (wrapper == null)
      return false;

    if (wrapper.getStyleClasses().contains(_styleClass))
      return true;
    
    return false;
  }

  @Override
  public boolean isStaticOnly()
  {
    return false;
  }

}
