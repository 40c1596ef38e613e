/*
 * Matches a component only when both operands match; the right operand is not evaluated when the
 * left one fails.
 */
package css.selectors;

import css.Selector;

import javax.swing.JComponent;

public class AndSelector extends BinaryOperatorSelector
{
  public AndSelector(Selector left, Selector right)
  {
    super(left, right);
  }

  public boolean select(JComponent component)
  {
    return _leftOperand.select(component) && _rightOperand.select(component);
  }
}
