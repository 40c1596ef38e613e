/*
 * Matches when either operand matches; the right operand is checked only when the left one fails.
 */
package css.selectors;

import css.Selector;

import javax.swing.JComponent;

public class OrSelector extends BinaryOperatorSelector
{
  public OrSelector(Selector left, Selector right)
  {
    super(left, right);
  }

  public boolean select(JComponent component)
  {
    return _leftOperand.select(component) || _rightOperand.select(component);
  }
}
