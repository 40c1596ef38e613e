/*
 * Basic delegate keeping a boolean that starts false and restyling its wrapper when that value
 * changes.
 */
package css.triggers;

import css.component.ComponentWrapper;

public class TriggerComponentDelegateImpl implements TriggerComponentDelegate
{
  boolean _state = false;
  ComponentWrapper _wrapper;
  
  public ComponentWrapper getWrapper()
  {
    return _wrapper;
  }

  public void setWrapper(ComponentWrapper wrapper)
  {
    _wrapper = wrapper;
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    // Only a real change restyles, so repeated events with the same value do nothing; setWrapper
    // must have been called before the first change.
    if (_state != state)
    {
      _state = state;
      _wrapper.reapplyStyles();
    }
  }
}
