/*
 * Focus listener delegate whose state is true while the component holds focus, restyling on each
 * gain or loss.
 */
package css.triggers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusTrackingListener extends TriggerComponentDelegateImpl implements FocusListener
{
  public void focusGained(FocusEvent e)
  {
    setState(true);
  }

  public void focusLost(FocusEvent e)
  {
    setState(false);
  }
}
