package css.triggers;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * State is true from a mouse press until the release. Entering, leaving and clicks leave it
 * unchanged.
 */
public class MouseButtonTrackingListener extends TriggerComponentDelegateImpl implements MouseListener
{
  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  public void mousePressed(MouseEvent e)
  {
    setState(true);
  }

  public void mouseReleased(MouseEvent e)
  {
    setState(false);
  }
}
