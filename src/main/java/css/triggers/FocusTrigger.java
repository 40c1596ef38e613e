/*
 * Attach registers the component's delegate as a focus listener; detach looks up that same
 * delegate through the wrapper attribute and removes it.
 */
package css.triggers;

import javax.swing.JComponent;

public class FocusTrigger extends AbstractTrigger<FocusTrackingListener>
{
  public FocusTrigger(ActivationCondition condition)
  {
    super(condition);
  }
 
  @Override
  public void attach(JComponent component)
  {
    component.addFocusListener(getDelegateForComponent(component));
  }
  
  @Override
  public void detach(JComponent component)
  {
    component.removeFocusListener(getDelegateForComponent(component));
  }
}
