/*
 * Matches components whose name equals the given string; while attached it listens to the name
 * property so that a rename makes the component's wrapper reapply its styles.
 */
package css.selectors;

import css.component.ComponentWrapper;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class ComponentNameSelector extends AbstractSelector
{
  /**
   * One listener instance serves every attached component, so detach removes exactly what attach
   * added.
   */
  PropertyChangeListener _listener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
     ComponentWrapper.get((Component)evt.getSource()).reapplyStyles();
    }
  };
  
  String _name;

  public ComponentNameSelector(String name)
  {
    _name = name;
  }

  public boolean select(JComponent component)
  {
    // A null component name never matches, since equals is called on the stored name.
    if (_name.equals(component.getName()))
      return true;
    return false;
  }

  @Override
  public boolean isStaticOnly()
  {
    return false;
  }

  @Override
  public void attach(JComponent component)
  {
    component.addPropertyChangeListener("name", _listener);
  }

  @Override
  public void detach(JComponent component)
  {
    component.removePropertyChangeListener("name", _listener);
  }

}
