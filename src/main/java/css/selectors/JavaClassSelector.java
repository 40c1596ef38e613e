/*
 * Matches components by Java type; the result depends only on the component's class, so it reports
 * itself static.
 */
package css.selectors;

import javax.swing.JComponent;

import net.model3.lang.ClassX;

public class JavaClassSelector extends AbstractSelector
{
  final Class<?> _clazz;

  public JavaClassSelector(Class<?> clazz)
  {
    _clazz = clazz;
  }

  public boolean select(JComponent component)
  {
    return ClassX.isAssignable(_clazz, component.getClass());
  }

  @Override
  public boolean isStaticOnly()
  {
    return true;
  }

}
