/*
 * Per-component state holder a trigger consults: getState decides the match, and setWrapper links
 * it to the wrapper it restyles.
 */
package css.triggers;

import css.component.ComponentWrapper;

public interface TriggerComponentDelegate
{
  boolean getState();
  void setWrapper(ComponentWrapper wrapper);
}
