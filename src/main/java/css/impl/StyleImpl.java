/*
 * A style pairs an attach selector, deciding whether it binds to a component, with an activate
 * selector, deciding whether it is switched on there, plus a map of named values. Attaching
 * registers the style with the component's ComponentWrapper, hooks both selectors to the
 * component, activates when the activate selector matches, then offers the same component to every
 * sub-style. Sub-styles link back to their parent, which isActivatable follows upward. A weak map
 * remembers attached components so detachAll can undo them without keeping components alive.
 */
package css.impl;

import css.Selector;
import css.Style;
import css.Stylesheet;
import css.component.ComponentWrapper;
import css.selectors.CompositeSelector;
import css.selectors.TrueSelector;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;

import net.model3.collections.ListX;
import net.model3.collections.MapX;
import net.model3.collections.SetX;

public class StyleImpl  implements Style{
	Stylesheet _stylesheet;
	Selector _attach=TrueSelector.get();
	Selector _activate=TrueSelector.get();
	Map<String, Object> _values=MapX.create();
	/**
	 * Used as a weak set: values are always null, and an entry disappears once its component is
	 * otherwise unreachable.
	 */
	WeakHashMap<JComponent, Void> _attachedComponents=new WeakHashMap<JComponent, Void>();
	List<Style> _subStyles=ListX.create();
	List<Style> _descendantStyles=ListX.create();
	Style _parent;

	/**
	 * Sub-styles are offered the component only after this style attached, so a sub-style never
	 * binds where its parent's attach selector or the wrapper refused.
	 */
	public boolean attach(JComponent component) { 
		if(_attach.select(component)){			
			ComponentWrapper wrapper=ComponentWrapper.get(component);
			if(wrapper.attachStyle(this)){
				_attach.attach(component);
				_activate.attach(component);
				
				if(_activate.select(component)){
					wrapper.activate(this);
				}
				_attachedComponents.put(component, null);
				for(Style subStyle:_subStyles){
					subStyle.attach(component);
				}
				return true;
			}
		}
		
		return false;
	}
	public void detach(JComponent component) {
		ComponentWrapper.get(component).detachStyle(this);
		
		for(Selector s:ListX.create(_attach, _activate)){
			s.detach(component);
		}
		
		for(Style subStyle:_subStyles){
			subStyle.detach(component);
		}
		
		_attachedComponents.remove(component);
	}
	
	public void detachAll() {
		// detach removes the component from the weak map, so the loop runs over a set built from
		// its keys rather than the live key set.
		for(JComponent component:SetX.create(_attachedComponents.keySet())){
			detach(component);
			for(Style subStyle:_subStyles){
				subStyle.detach(component);
			}
		}
	}
	public Selector getAttach() {
		return _attach;
	}
	public void setAttach(Selector attach) {
		_attach = attach;
	}
	public Selector getActivate() {
		return _activate;
	}
	public void setActivate(Selector activate) {
		_activate = activate;
	}
	public void setStylesheet(Stylesheet stylesheet) {
		_stylesheet = stylesheet;
	}
	public Stylesheet getStylesheet() {
		return _stylesheet;
	}
	public Map<String, Object> getValues() {
		return _values;
	}
	
	public StyleImpl createSubStyle(){
		StyleImpl result=new StyleImpl();
		_subStyles.add(result);
		result.setParent(this);
		return result;
	}
	
	public List<Style> getSubStyles() {
		return _subStyles;
	}
	
	/**
	 * Widens the attach condition in place: a plain selector is first wrapped in a new
	 * CompositeSelector, while an existing composite is extended. Example: starting from the
	 * default TrueSelector, adding X and then Y gives one composite holding TrueSelector, X and Y.
	 */
	public void addAttach(Selector selector) {
		if(_attach==null){
			_attach=selector;
		}else{
			// combine the current attach selector with the new one
			CompositeSelector currentCompositeSelector;
			if(_attach instanceof CompositeSelector){
				currentCompositeSelector=(CompositeSelector)_attach;
			}else{
				currentCompositeSelector=new CompositeSelector();
				currentCompositeSelector.addSelector(_attach);
				_attach=currentCompositeSelector;
			}
			currentCompositeSelector.addSelector(selector);
		}
	}
	public Style getParent() {
		return _parent;
	}
	public void setParent(Style parent) {
		_parent = parent;
	}
	/**
	 * True only when this style's activate selector matches and each ancestor reached by parent
	 * links agrees; styles from createDescendantStyle get no parent, so their check stops at their
	 * own selector.
	 */
	public boolean isActivatable(JComponent component) { 
		if(getActivate().select(component)){
			if(getParent()!=null){
				return getParent().isActivatable(component);
			}
			return true;
		}
		return false;
		
	}
	public StyleImpl createDescendantStyle(){
		StyleImpl result=new StyleImpl();
		_descendantStyles.add(result);
		return result;
	}
	public List<Style> getDescendantStyles() {
		return _descendantStyles;
	}
	
	@Override 
	public String toString(){
		return super.toString();
	}
}
