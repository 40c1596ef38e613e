/*
 * Singleton selector that matches every component and never changes, hence static; obtain it
 * through get because the constructor is private.
 */
package css.selectors;

import javax.swing.JComponent;

public final class TrueSelector extends AbstractSelector
{
  public static TrueSelector _instance = new TrueSelector();
  
  public static TrueSelector get()
  {
    return _instance;
  }
  
  private TrueSelector()
  {
  }
  
  @Override
  public boolean select(JComponent component)
  {
    return true;
  }

  @Override
  public boolean isStaticOnly()
  {
    return true;
  }

}
