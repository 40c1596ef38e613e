package css.triggers;

import javax.swing.JComponent;

//Note: This grabs mouse events and does not have any way to distinguish, 
//right from left etc
public class MouseOverTrigger extends AbstractTrigger<MouseOverTrackingListener>
{
  public MouseOverTrigger(ActivationCondition condition)
  {
    super(condition);
  }
  
  @Override
  public void attach(JComponent component)
  {
    // Registers this trigger's per-component delegate. detach looks up the same delegate through
    // the equal key and removes it.
    component.addMouseListener(getDelegateForComponent(component));
  }
  
  @Override
  public void detach(JComponent component)
  {
    component.removeMouseListener(getDelegateForComponent(component));
  }
}
