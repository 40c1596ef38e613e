/*
 * Shared base for two-operand selectors: holds both operands and forwards attach and detach to
 * each, so listeners that either side needs get installed and removed together.
 */
package css.selectors;

import css.Selector;

import javax.swing.JComponent;

public abstract class BinaryOperatorSelector extends AbstractSelector
{
  Selector _leftOperand;
  Selector _rightOperand;
  
  public BinaryOperatorSelector(Selector left, Selector right)
  {
    _leftOperand = left;
    _rightOperand = right;
  }

  @Override
  public void attach(JComponent component)
  {
    _leftOperand.attach(component);
    _rightOperand.attach(component);
  }

  @Override
  public void detach(JComponent component)
  {
    _leftOperand.detach(component);
    _rightOperand.detach(component);
  }

  @Override
  public boolean isStaticOnly()
  {
    // The combination is static only when both sides are; one dynamic operand makes it dynamic.
    return _leftOperand.isStaticOnly() && _rightOperand.isStaticOnly();
  }

}
