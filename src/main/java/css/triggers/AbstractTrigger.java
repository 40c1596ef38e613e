/*
 * Base for selectors driven by runtime state: each trigger keeps one delegate per component,
 * stored as an attribute on the component's wrapper, and a component matches when the delegate's
 * current state equals the state the activation condition asks for. Subclasses register that
 * delegate as an event listener, and the delegate updates its state and asks the wrapper to
 * restyle. The delegate is created reflectively on first lookup.
 */
package css.triggers;

import css.component.ComponentWrapper;
import css.selectors.AbstractSelector;

import javax.swing.JComponent;

import net.model3.lang.ClassX;

public abstract class AbstractTrigger<T extends TriggerComponentDelegate> extends AbstractSelector
{
  public enum ActivationCondition
  {
    ActivateOnTrue, ActivateOnFalse
  };

  boolean _stateNeededToActivate;

  public AbstractTrigger(ActivationCondition condition)
  {
    // ActivateOnTrue stores true and ActivateOnFalse stores false; select compares the delegate's
    // state with this value.
    _stateNeededToActivate = condition == ActivationCondition.ActivateOnTrue;
  }

  @Override
  public boolean select(JComponent component)
  {
    return getDelegateForComponent(component).getState() == _stateNeededToActivate;
  }

  public T getDelegateForComponent(JComponent component)
  {
    ComponentWrapper wrapper = ComponentWrapper.get(component);
    // The key combines this trigger with the component, so two triggers on one component get
    // separate delegates while repeated lookups by one trigger find the same delegate.
    ComponentWrapperAttributeKey key = new ComponentWrapperAttributeKey(component);
    T delegate = wrapper.getAttribute(key);

    // On first lookup the delegate is linked to the wrapper before being stored, so its later
    // state changes can reach reapplyStyles.
    if (delegate == null)
    {
      delegate = createDelegate(component);
      delegate.setWrapper(wrapper);
      wrapper.setAttribute(key, delegate);
    }
    
    return delegate;
  }
  
  public T createDelegate(JComponent component)
  {
    // Builds the delegate from the parameterized type ClassX reports for the runtime class, for
    // example FocusTrackingListener for FocusTrigger.
    return (T)ClassX.newInstance(ClassX.getParameterizedType(getClass()));
  }

  class ComponentWrapperAttributeKey
  {
    public int hashCode()
    {
      final int prime = 31;
      int result = 1;
      // The hash mixes the owning trigger with the component, matching the two fields compared in
      // equals.
      result = prime * result + getOuterType().hashCode();
      result = prime * result + ((_component == null) ? 0 : _component.hashCode());
      return result;
    }

    public boolean equals(Object obj)
    {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      ComponentWrapperAttributeKey other = (ComponentWrapperAttributeKey) obj;
      if (!getOuterType().equals(other.getOuterType()))
        return false;
      if (_component == null)
      {
        if (other._component != null)
          return false;
      }
      else if (!_component.equals(other._component))
      {
        return false;
      }
      return true;
    }

    private ComponentWrapperAttributeKey(JComponent component)
    {
      _component = component;
    }

    private AbstractTrigger<T> getOuterType()
    {
      return AbstractTrigger.this;
    }

    JComponent _component;
  }

  @Override
  public boolean isStaticOnly()
  {
    return false;
  }
}
