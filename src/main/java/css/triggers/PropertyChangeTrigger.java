/*
 * Selector that always matches but, while attached, restyles a component whenever one of the named
 * properties changes. A single listener receives every property change and checks the name against
 * the current set.
 */
package css.triggers;

import css.component.ComponentWrapper;
import css.selectors.AbstractSelector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.swing.JComponent;

import net.model3.collections.SetX;

public class PropertyChangeTrigger extends AbstractSelector
{
  Set<String> _properties = SetX.create();

  public PropertyChangeTrigger(String... properties)
  {
    for (String prop : properties)
    {
      addProperty(prop);
    }
  }

  public boolean select(JComponent component)
  {
    return true;
  }

  PropertyChangeListener _propertyChangeListener = new PropertyChangeListener()
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (_properties.contains(evt.getPropertyName()))
      {
        ComponentWrapper.get((JComponent) evt.getSource()).reapplyStyles();
      }
    }
  };

  public void addProperty(String attribute)
  {
    _properties.add(attribute);
  }

  public void setProperties(Set<String> attributes)
  {
    // The given set replaces the current one by reference, so the listener filters with it at once
    // and later addProperty calls write into it.
    _properties = attributes;
  }
  
  @Override
  public void attach(JComponent component)
  {
    // Removing first means repeated attach calls on the same component still leave the listener
    // registered only once.
    component.removePropertyChangeListener(_propertyChangeListener);
    component.addPropertyChangeListener(_propertyChangeListener);
  }

  @Override
  public void detach(JComponent component)
  {
    component.removePropertyChangeListener(_propertyChangeListener);
  }

  @Override
  public boolean isStaticOnly()
  {
    return false;
  }

}
