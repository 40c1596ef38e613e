/*
 * Mouse listener delegate tracking hover: entering sets the state true, exiting sets it false, and
 * clicks, presses and releases are ignored.
 */
package css.triggers;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MouseOverTrackingListener extends TriggerComponentDelegateImpl implements MouseListener
{
  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
    setState(true);
  }

  public void mouseExited(MouseEvent e)
  {
    setState(false);
  }

  public void mousePressed(MouseEvent e)
  {
  }

  public void mouseReleased(MouseEvent e)
  {
  }
}
